/*
 * Handles two callbacks for PaoDiarioVision: the ad inspector closing and a consent update. A
 * closed inspector shows its error message as a short toast when an error is given. A consent
 * update logs any form error. It then checks the consent state again, starting ads if they may be
 * requested and refreshing the options menu if privacy options are required. Both checks run even
 * when an error was reported.
 */
package callbacks;

import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.AdInspectorError;
import com.google.android.gms.ads.OnAdInspectorClosedListener;

import app.elradex.bibleharpagospel.vision.view.PaoDiarioVision;

import com.google.android.ump.FormError;

public final class PaoDiarioListener implements consent.ConsentUpdateListener, OnAdInspectorClosedListener {

    public final PaoDiarioVision vision;

    public PaoDiarioListener(PaoDiarioVision v1) {
        this.vision = v1;
    }

    @Override
    public void onAdInspectorClosed(AdInspectorError info) {
        int triggersNewLauncher = PaoDiarioVision.launchMode;
        PaoDiarioVision vision = this.vision;
        vision.getClass();

        if (info != null)
            Toast.makeText(vision, info.message, 0).show();
    }

    @Override
    public void onConsentUpdate(FormError error) {
        PaoDiarioVision vision = this.vision;
        if (error != null) {
            int triggersNewLauncher = PaoDiarioVision.launchMode;
            vision.getClass();

            String owner = "SplashBibleHarpaVision";
            // Logged as "code: message" under the splash screen's tag.
            Log.e(owner, error.getErrorCode() + ": " + error.getMessage());
        }
        // Checked after an error too, so a failed form still lets ads start when consent already
        // permits them.
        if (vision.consentInformation.information.canRequestAds())
            vision.initializeAds();
        if (vision.consentInformation.isPrivacyOptionsRequired())
            vision.invalidateOptionsMenu();
    }
}
