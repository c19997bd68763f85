package callbacks;

import ads.AdHelper;

import app.elradex.bibleharpagospel.vision.view.LetterHymnalVison;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Phase 0 initializes MobileAds and posts phase 1 to the UI thread;
 * phase 1 hands the ad unit and container of LetterHymnalVison to {@link AdHelper}
 * and loads an interstitial ad.
 */
public final class HymnalStartTask implements Runnable {
    public final int phase;
    public final LetterHymnalVison vision;

    public HymnalStartTask(LetterHymnalVison vision, int phase) {
        this.phase = phase;
        this.vision = vision;
    }

    @Override
    public final void run() {
        LetterHymnalVison vision = this.vision;
        switch (phase) {
            // Same two-phase order as the other start tasks. The banner and interstitial work in
            // phase 1 runs on the UI thread.
            case 0:
                String[] permissions = LetterHymnalVison.storagePermissions;
                MobileAds.initialize(vision, new ViewStaticsLoader(2));
                vision.runOnUiThread(new HymnalStartTask(vision, 1));
                break;
            default:
                AdHelper.loadBanner(vision,
                        vision.getString(vision.themeResId), vision.adContainer);
                // Kind 1 must stay paired with LetterHymnalVison. interstitialUnitRes is the same unit
                // string that AdCallbackListener kind 1 reloads with after dismissal.
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(vision, vision.getString(vision.interstitialUnitRes), adRequest, new AdLoadListener(vision, 1));
                break;
        }
    }
}
