package callbacks;

import ads.AdHelper;

import app.elradex.bibleharpagospel.vision.view.LetterBibleVison;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Phase 0 initializes MobileAds and posts phase 1 to the UI thread;
 * phase 1 hands the ad unit and container of LetterBibleVison to {@link AdHelper}
 * and loads an interstitial ad.
 */
public final class LetterStartTask implements Runnable {
    public final int phase;
    public final LetterBibleVison vision;

    public LetterStartTask(LetterBibleVison vision, int phase) {
        this.phase = phase;
        this.vision = vision;
    }

    @Override
    public final void run() {
        LetterBibleVison vision = this.vision;
        switch (phase) {
            // Same two-phase order as the other start tasks. The interstitial load in phase 1 also
            // runs on the UI thread.
            case 0:
                String[] permissions = LetterBibleVison.STORAGE_PERMISSIONS;
                MobileAds.initialize(vision, new ViewStaticsLoader(1));
                vision.runOnUiThread(new LetterStartTask(vision, 1));
                break;
            default:
                AdHelper.loadBanner(vision,
                        vision.getString(vision.titleResId2), vision.bannerContainer);
                // A fresh request is built for every load. Kind 0 must stay paired with
                // LetterBibleVison because AdLoadListener casts owner by kind. messageResId is the
                // same string that AdCallbackListener kind 0 reloads with.
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(vision, vision.getString(vision.messageResId), adRequest, new AdLoadListener(vision, 0));
                break;
        }
    }
}
