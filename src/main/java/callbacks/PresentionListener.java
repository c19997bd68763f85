/*
 * Collects three callbacks for PresentionBibleHarpaVision: the ad inspector closing, consent
 * updates, and the result of the notification permission request. The consent path logs any form
 * error. It then separately starts ads when requesting them is allowed and refreshes the options
 * menu when privacy options are required. The permission result only shows a toast saying whether
 * notifications were granted.
 */
package callbacks;

import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import app.elradex.bibleharpagospel.vision.view.PresentionBibleHarpaVision;

import com.google.android.gms.ads.AdInspectorError;
import com.google.android.gms.ads.OnAdInspectorClosedListener;
import com.google.android.ump.FormError;

public final class PresentionListener implements consent.ConsentUpdateListener, ActivityResultCallback, OnAdInspectorClosedListener {

    public final PresentionBibleHarpaVision vision;

    public PresentionListener(PresentionBibleHarpaVision v1) {
        this.vision = v1;
    }

    @Override
    public void onAdInspectorClosed(AdInspectorError info) {
        int launchMode = PresentionBibleHarpaVision.launchMode;
        PresentionBibleHarpaVision vision = this.vision;
        vision.getClass();

        if (info != null)
            Toast.makeText(vision, info.message, 0).show();
    }

    @Override
    public void onConsentUpdate(FormError error) {
        PresentionBibleHarpaVision vision = this.vision;
        if (error != null) {
            int launchMode = PresentionBibleHarpaVision.launchMode;
            vision.getClass();

            String owner = "SplashBibleHarpaVision";
            Log.e(owner, error.getErrorCode() + ": " + error.getMessage());
        }
        // Evaluated even after an error, so ads can still start when earlier consent allows
        // requests.
        if (vision.consentInformation.information.canRequestAds()) {
            vision.initializeAds();
        }
        // Invalidating the menu makes the screen rebuild it against the current privacy options
        // state.
        if (vision.consentInformation.isPrivacyOptionsRequired()) {
            vision.invalidateOptionsMenu();
        }
    }


    @Override
    public void onActivityResult(Object boa_ou_ma) {
        // Expects a non-null Boolean, since it is unboxed by the test below.
        Boolean isGranted = (Boolean) boa_ou_ma;

        int launchMode = PresentionBibleHarpaVision.launchMode;
        PresentionBibleHarpaVision vision = this.vision;
        vision.getClass();

        if (isGranted) {
            Toast.makeText(vision, "Notifications permission granted", 0).show();
        } else {
            // The denial message uses the long toast duration (1), the grant message the short one
            // (0).
            Toast.makeText(vision, "FCM can't post notifications without POST_NOTIFICATIONS permission", 1).show();
        }
    }
}
