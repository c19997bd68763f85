package callbacks;

import android.util.Log;
import android.widget.Toast;

import ads.AdFailure;
import ads.AdFailureListener;

import app.elradex.bibleharpagospel.vision.view.PaoDiarioVision;

import com.google.android.gms.internal.consent_sdk.zzj;

/**
 * Reports ad failures and consent updates for the daily bread screen.
 */
public final class PaoDiarioListener implements consent.ConsentUpdateListener, AdFailureListener {

    public final PaoDiarioVision vision;

    public PaoDiarioListener(PaoDiarioVision v1) {
        this.vision = v1;
    }

    @Override
    public void showError(AdFailure info) {
        int triggersNewLauncher = PaoDiarioVision.launchMode;
        PaoDiarioVision vision = this.vision;
        // getClass() throws NullPointerException here if no screen was supplied.
        vision.getClass();

        if (info != null)
            Toast.makeText(vision, info.message, 0).show();
    }

    @Override
    public void onConsentUpdate(k3.h error) {
        PaoDiarioVision vision = this.vision;
        // A consent error is only logged; ads are still requested below when consent already
        // allows it.
        if (error != null) {
            int triggersNewLauncher = PaoDiarioVision.launchMode;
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
