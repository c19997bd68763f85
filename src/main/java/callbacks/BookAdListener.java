/*
 * Handles two results for BookBibleVision: the update from the consent form and the closing of the
 * Ad Inspector.
 */
package callbacks;

import android.util.Log;
import android.widget.Toast;

import app.elradex.bibleharpagospel.vision.view.BookBibleVision;

import com.google.android.gms.ads.AdInspectorError;
import com.google.android.gms.ads.OnAdInspectorClosedListener;
import com.google.android.ump.FormError;

public final class BookAdListener implements consent.ConsentUpdateListener, OnAdInspectorClosedListener {
    public final BookBibleVision vision;

    public BookAdListener(BookBibleVision vision) {
        this.vision = vision;
    }

    @Override
    public void onConsentUpdate(FormError error) {
        BookBibleVision vision = this.vision;
        if (error != null) {
            int i = BookBibleVision.FAVORITE_NONE;
            Log.e("SplashBibleHarpaVision", error.getErrorCode() + ": " + error.getMessage());
        }
        // Runs even after an error, so ads still start whenever the stored consent allows ad
        // requests.
        if (vision.consentInformation.information.canRequestAds()) {
            vision.startAds();
        }
        if (vision.consentInformation.isPrivacyOptionsRequired()) {
            // Invalidating makes the activity rebuild its options menu, so the menu can reflect
            // the privacy options requirement.
            vision.invalidateOptionsMenu();
        }
    }

    @Override
    public void onAdInspectorClosed(AdInspectorError loadListener) {
        int i = BookBibleVision.FAVORITE_NONE;
        BookBibleVision vision = this.vision;
        if (loadListener != null) {
            // Only an error produces a toast; 0 is Toast.LENGTH_SHORT.
            Toast.makeText(vision, loadListener.message, 0).show();
        }
    }
}
