/*
 * Receives ad inspector and consent callbacks for SplashBibleHarpaVision. A closed inspector shows
 * its error message as a short toast when one is given. A consent update logs any form error under
 * the splash tag. It then checks the consent state again: ads start if they may be requested, and
 * the options menu is rebuilt if privacy options are required.
 */
package callbacks;

import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.AdInspectorError;
import com.google.android.gms.ads.OnAdInspectorClosedListener;

import app.elradex.bibleharpagospel.vision.view.SplashBibleHarpaVision;

import com.google.android.ump.FormError;

public final class SplashListener implements consent.ConsentUpdateListener, OnAdInspectorClosedListener {

    public final SplashBibleHarpaVision vision;

    public SplashListener(SplashBibleHarpaVision v1) {
        this.vision = v1;
    }

    @Override
    public void onAdInspectorClosed(AdInspectorError info) {
        int launchMode = SplashBibleHarpaVision.launchMode;
        SplashBibleHarpaVision vision = this.vision;
        vision.getClass();

        if (info != null)
            Toast.makeText(vision, info.message, 0).show();
    }

    @Override
    public void onConsentUpdate(FormError error) {
        SplashBibleHarpaVision vision = this.vision;
        if (error != null) {
            int launchMode = SplashBibleHarpaVision.launchMode;
            vision.getClass();

            String owner = "SplashBibleHarpaVision";
            Log.e(owner, error.getErrorCode() + ": " + error.getMessage());
        }
        // Runs whether or not an error was reported, so existing consent can still start ads.
        if (vision.consentInformation.information.canRequestAds())
            vision.initializeAds();
        if (vision.consentInformation.isPrivacyOptionsRequired())
            vision.invalidateOptionsMenu();
    }
}
