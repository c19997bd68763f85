package callbacks;

import android.util.Log;
import android.widget.Toast;

import app.elradex.bibleharpagospel.vision.view.BookBibleVision;

import com.google.android.gms.internal.consent_sdk.zzj;

public final class BookAdListener implements consent.ConsentUpdateListener, ads.AdFailureListener {
    public final BookBibleVision vision;

    public BookAdListener(BookBibleVision vision) {
        this.vision = vision;
    }

    /**
     * Logs the error only when one is given. It starts ads only if the consent information allows
     * requests. It rebuilds the options menu when privacy options are required.
     */
    @Override
    public void onConsentUpdate(k3.h error) {
        BookBibleVision vision = this.vision;
        if (error != null) {
            int i = BookBibleVision.FAVORITE_NONE;
            Log.e("SplashBibleHarpaVision", error.a + ": " + error.b);
        }
        if (((zzj) vision.consentInformation.information).canRequestAds()) {
            vision.startAds();
        }
        if (vision.consentInformation.isPrivacyOptionsRequired()) {
            vision.invalidateOptionsMenu();
        }
    }

    /**
     * A null argument does nothing. Otherwise its message is shown as a short toast (0 is
     * Toast.LENGTH_SHORT).
     */
    @Override
    public void showError(ads.AdFailure loadListener) {
        int i = BookBibleVision.FAVORITE_NONE;
        BookBibleVision vision = this.vision;
        if (loadListener != null) {
            Toast.makeText(vision, loadListener.message, 0).show();
        }
    }
}
