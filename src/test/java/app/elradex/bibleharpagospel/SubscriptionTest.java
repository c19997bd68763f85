/*
 * Tests of the subscription screen reached from home's opening modal, and of
 * SignatureVerifier.verifyPurchase. The screen test checks the plan labels and cancelled
 * purchases. It then checks that a purchase signed with a fresh key is rejected without removing
 * ads, and that restore does nothing. The verifier test checks, rule by rule, when a Base64 key,
 * purchase JSON and Base64 SHA1withRSA signature verify, return false or throw. ownKey and sign
 * make signatures that verify only against their own new key, never against the app's
 * R.string.pax.
 */
package app.elradex.bibleharpagospel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import app.elradex.bibleharpagospel.vision.view.SplashBibleHarpaVision;
import app.elradex.bibleharpagospel.vision.view.SubscriptionVision;

import com.android.billingclient.api.Purchase;

import java.io.IOException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import util.SignatureVerifier;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {
    /**
     * A purchase record: product week_pub, token tok-1, state 0 and acknowledged. It is all ASCII,
     * so the byte encoding used for signing makes no difference.
     */
    static final String JSON = "{\"productId\":\"week_pub\",\"purchaseToken\":\"tok-1\",\"purchaseState\":0,\"acknowledged\":true}";

    static KeyPair ownKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // Each call makes a new 2048-bit pair, so two calls give unrelated keys.
        generator.initialize(2048);
        return generator.generateKeyPair();
    }

    static String sign(KeyPair key, String data) throws Exception {
        // The same algorithm verifyPurchase checks with, so only the key or the data can make
        // verification fail.
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(key.getPrivate());
        signer.update(data.getBytes());
        return Base64.getEncoder().encodeToString(signer.sign());
    }

    @Test
    public void subscriptionFromHomeModalSellsAndRestoresNothing() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashBibleHarpaVision.class).setup().get();
        // Five seconds is enough for the splash's timed hand-off to home.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Intent homeIntent = shadowOf(splash).getNextStartedActivity();
        // Builds whatever class the hand-off started, from its own intent.
        Activity home = Robolectric.buildActivity(Class.forName(homeIntent.getComponent().getClassName()).asSubclass(Activity.class), homeIntent).setup().get();
        Dialog modal = ShadowDialog.getLatestDialog();
        // status_ads is unset, so home shows its opening modal, and its restore button closes it
        // and opens the subscription screen.
        modal.findViewById(R.id.restore).performClick();
        assertFalse(modal.isShowing());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SubscriptionVision.class.getName(), next.getComponent().getClassName());
        SubscriptionVision sub = Robolectric.buildActivity(SubscriptionVision.class, next).setup().get();
        // Clears the started-activity record, so the later null checks reflect only what the
        // subscription screen starts.
        shadowOf(home).clearNextStartedActivities();

        // The exact text is checked, with its line breaks and trailing spaces: price 0,00 on every
        // plan, trials of 3, 7 and 15 days, and discounts of 16% and 75%.
        assertEquals("Semanal \n0,00\n3 dias grátis ", sub.weeklyButton.getText().toString());
        assertEquals("Mensal\nDesc. 16% \n0,00\n7 dias grátis ", sub.monthlyButton.getText().toString());
        assertEquals("Anual \nDesc. 75% \n0,00\n15 dias grátis ", sub.yearlyButton.getText().toString());
        for (android.widget.Button button : new android.widget.Button[]{sub.weeklyButton, sub.monthlyButton, sub.yearlyButton}) {
            // Resetting before each click makes the count of one mean exactly one cancellation
            // toast per button.
            ShadowToast.reset();
            button.performClick();
            assertEquals(1, ShadowToast.shownToastCount());
            assertEquals("Compra cancelada", ShadowToast.getTextOfLatestToast());
        }

        // The purchase is signed with a key the app does not hold, so verification fails.
        sub.billingClient.deliverPurchase(new Purchase(JSON, sign(ownKey(), JSON)));
        assertEquals("Erro:- Compra inválida", ShadowToast.getTextOfLatestToast());
        // With a default of true, this passes only if the rejected purchase never stored
        // ads_removed as false.
        assertTrue(sub.getSharedPreferences("Preferences", 0).getBoolean("ads_removed", true));
        assertNull(shadowOf(sub).getNextStartedActivity());
        assertFalse(sub.isFinishing());

        ShadowToast.reset();
        // With nothing to restore, there is no toast, no navigation and no change to ads_removed.
        sub.restoreButton.performClick();
        assertEquals(0, ShadowToast.shownToastCount());
        assertNull(shadowOf(sub).getNextStartedActivity());
        assertTrue(sub.getSharedPreferences("Preferences", 0).getBoolean("ads_removed", true));
    }

    @Test
    public void signatureRules() throws Exception {
        KeyPair own = ownKey();
        // The X.509-encoded public key in Base64, the form verifyPurchase takes as its key
        // argument.
        String ownPublic = Base64.getEncoder().encodeToString(own.getPublic().getEncoded());
        String pax = RuntimeEnvironment.getApplication().getString(R.string.pax);
        String signature = sign(own, JSON);
        // Verification passes only with the matching key, unchanged data and its signature.
        // Changing tok-1 to tok-2 is enough to fail it.
        assertTrue(SignatureVerifier.verifyPurchase(ownPublic, JSON, signature));
        assertFalse(SignatureVerifier.verifyPurchase(ownPublic, JSON.replace("tok-1", "tok-2"), signature));
        assertFalse(SignatureVerifier.verifyPurchase(pax, JSON, signature));
        // An empty key, data or signature gives false, and so does a signature that is not valid
        // Base64 ("%%%"), with no exception.
        assertFalse(SignatureVerifier.verifyPurchase("", JSON, signature));
        assertFalse(SignatureVerifier.verifyPurchase(pax, "", signature));
        assertFalse(SignatureVerifier.verifyPurchase(pax, JSON, ""));
        assertFalse(SignatureVerifier.verifyPurchase(pax, JSON, "%%%"));
        try {
            // A string that decodes as Base64 but is not an encoded key throws IOException instead
            // of returning false.
            SignatureVerifier.verifyPurchase("bm90IGEga2V5", JSON, signature);
            fail();
        } catch (IOException expected) {
        }
    }
}
