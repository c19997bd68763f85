package callbacks;

import android.util.Log;
import android.widget.Toast;

import ads.AdFailure;
import ads.AdFailureListener;

import app.elradex.bibleharpagospel.vision.view.SplashBibleHarpaVision;

import com.google.android.gms.internal.consent_sdk.zzj;

/**
 * Reports ad failures and consent updates for the splash screen.
 */
public final class SplashListener implements consent.ConsentUpdateListener, AdFailureListener {

    public final SplashBibleHarpaVision vision;

    public SplashListener(SplashBibleHarpaVision v1) {
        this.vision = v1;
    }

    @Override
    public void showError(AdFailure info) {
        int launchMode = SplashBibleHarpaVision.launchMode;
        SplashBibleHarpaVision vision = this.vision;
        vision.getClass();

        // A null failure shows nothing.
        if (info != null)
            Toast.makeText(vision, info.message, 0).show();
    }

    @Override
    public void onConsentUpdate(k3.h error) {
        SplashBibleHarpaVision vision = this.vision;
        // A consent error is only logged; ads are still requested below when consent already
        // allows it.
        if (error != null) {
            int launchMode = SplashBibleHarpaVision.launchMode;
            vision.getClass();

            String owner = "SplashBibleHarpaVision";
            Log.e(owner, error.a + ": " + error.b);
        }
        if (((zzj) vision.consentInformation.information).canRequestAds())
            vision.initializeAds();
        // Rebuilds the options menu so it reflects that privacy options are required.
        if (vision.consentInformation.isPrivacyOptionsRequired())
            vision.invalidateOptionsMenu();
    }
}
