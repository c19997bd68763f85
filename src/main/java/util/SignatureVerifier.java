/*
 * Verifies a purchase signature in three stages. Empty inputs are rejected first, then the public
 * key is decoded and parsed, then the signature is decoded and checked with SHA1withRSA over the
 * signed data's bytes. A bad key raises IOException, a bad signature gives false, and a missing
 * algorithm becomes a RuntimeException.
 */
package util;

import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks a purchase's signature against the app's RSA public key (SHA1withRSA).
 */
public final class SignatureVerifier {

    /**
     * True only when signature is a valid base64 SHA1withRSA signature of signedData under the
     * X.509 key in base64PublicKey. Empty inputs give false; a key that cannot be decoded throws
     * IOException.
     */
    public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) throws IOException {
        if (TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature))
            return false;
        PublicKey key;
        try {
            // A malformed base64 string raises IllegalArgumentException, which the catch below
            // turns into IOException, as it does for an unparsable key spec.
            byte[] keyBytes = Base64.decode(base64PublicKey, Base64.DEFAULT);
            key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        } catch (IllegalArgumentException | InvalidKeySpecException e) {
            // The cause's text is appended to the message; the exception itself is not chained.
            throw new IOException("Invalid key: " + e);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
        byte[] signatureBytes;
        try {
            signatureBytes = Base64.decode(signature, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            // A signature that is not valid base64 counts as a failed check, not an error.
            return false;
        }
        try {
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            // getBytes() with no charset uses the platform default, which is UTF-8 on Android.
            verifier.update(signedData.getBytes());
            return verifier.verify(signatureBytes);
        } catch (InvalidKeyException | SignatureException e) {
            // A key unusable for verification and a malformed signature both count as a mismatch.
            return false;
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
