package callbacks;

import ads.AdHelper;

import app.elradex.bibleharpagospel.vision.view.MyBeginVision;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Phase 0 initializes MobileAds and posts phase 1 to the UI thread;
 * phase 1 hands the ad unit and container of MyBeginVision to {@link AdHelper}
 * and loads an interstitial ad unless one is loading, loaded or skipped.
 */
public final class BeginStartTask implements Runnable {
    public final int phase;
    public final MyBeginVision vision;

    public BeginStartTask(MyBeginVision vision, int phase) {
        this.phase = phase;
        this.vision = vision;
    }

    @Override
    public final void run() {
        MyBeginVision vision = this.vision;
        switch (phase) {
            // Phase 0 may run off the UI thread, and phase 1 is reposted to the UI thread.
            case 0:
                int i = MyBeginVision.REQUEST_CODE;
                MobileAds.initialize(vision, new ViewStaticsLoader(4));
                vision.runOnUiThread(new BeginStartTask(vision, 1));
                break;
            default:
                AdHelper.loadBanner(vision,
                        vision.getString(vision.bannerResId), vision.bannerContainer);
                // Loads only when no request is in flight, no ad is held and skipInterstitial is
                // false. The flag is set before load() so a second phase 1 run cannot start a
                // parallel request. AdLoadListener kind 2 clears it on both load and failure.
                if (!vision.interstitialLoading && vision.interstitialAd == null && !vision.skipInterstitial) {
                    vision.interstitialLoading = true;
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(vision, vision.getString(vision.interstitialResId), adRequest, new AdLoadListener(vision, 2));
                }
                break;
        }
    }
}
