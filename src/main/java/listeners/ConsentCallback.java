/*
 * Finishes consent gathering for three screens. Each branch logs a given error, starts the
 * screen's ads when its ConsentManager information allows ad requests, and calls
 * invalidateOptionsMenu when privacy options are required. The branches differ only in the
 * activity type, the log tag and the ad start method: startAds for LetterBibleVison and initAds
 * for the others. The ad check runs even when error is non-null.
 */
package listeners;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import app.elradex.bibleharpagospel.vision.view.LetterBibleVison;
import app.elradex.bibleharpagospel.vision.view.LetterHymnalVison;
import app.elradex.bibleharpagospel.vision.view.ListBaseVision;

import com.google.android.ump.FormError;

/**
 * kind selects the activity cast: 15 LetterBibleVison, 16 LetterHymnalVison, and any other value
 * ListBaseVision. A mismatched activity throws ClassCastException inside the callback.
 */
public final class ConsentCallback implements consent.ConsentUpdateListener {
    public final int kind;
    public final AppCompatActivity activity;

    public ConsentCallback(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Logs the error only when one is given. It starts ads only if the consent information allows
     * requests, and rebuilds the options menu when privacy options are required.
     */
    @Override
    public void onConsentUpdate(FormError error) {
        switch (kind) {
            case 15: {
                LetterBibleVison vision = (LetterBibleVison) activity;
                if (error != null) {
                    Log.e("SplashBibleHarpaVision", error.getErrorCode() + ": " + error.getMessage());
                }
                // Checked even after an error, so a failed update or form still starts ads
                // whenever canRequestAds is true.
                if (vision.consentInformation.information.canRequestAds()) {
                    vision.startAds();
                }
                // invalidateOptionsMenu makes the activity rebuild its options menu, so the
                // privacy entry can appear.
                if (vision.consentInformation.isPrivacyOptionsRequired()) {
                    vision.invalidateOptionsMenu();
                }
                return;
            }
            case 16: {
                LetterHymnalVison vision = (LetterHymnalVison) activity;
                if (error != null) {
                    Log.e("MyActivity", error.getErrorCode() + ": " + error.getMessage());
                }
                if (vision.consentInformation.information.canRequestAds()) {
                    vision.initAds();
                }
                if (vision.consentInformation.isPrivacyOptionsRequired()) {
                    vision.invalidateOptionsMenu();
                }
                return;
            }
            default: {
                ListBaseVision vision = (ListBaseVision) activity;
                if (error != null) {
                    // The list screen logs under the same tag as the LetterBibleVison branch.
                    Log.e("SplashBibleHarpaVision", error.getErrorCode() + ": " + error.getMessage());
                }
                if (vision.consentInformation.information.canRequestAds()) {
                    vision.initAds();
                }
                if (vision.consentInformation.isPrivacyOptionsRequired()) {
                    vision.invalidateOptionsMenu();
                }
                return;
            }
        }
    }
}
