/*
 * Ad start-up for the splash screen; unlike the presentation and quiz tasks, no interstitial is
 * requested here.
 */
package callbacks;

import app.elradex.bibleharpagospel.vision.view.SplashBibleHarpaVision;

import com.google.android.gms.ads.MobileAds;

/**
 * Kind 0 runs MobileAds.initialize and then posts kind 1; any other kind loads the banner.
 */
public final class SplashTask implements Runnable {

    public final int kind;
    public final SplashBibleHarpaVision vision;

    public SplashTask(SplashBibleHarpaVision v1, int k2) {
        this.kind = k2;
        this.vision = v1;
    }

    public final void run() {
        SplashBibleHarpaVision vision = this.vision;
        switch (kind) {
            case 0  -> {
                int launchMode = SplashBibleHarpaVision.launchMode;
                vision.getClass();
                MobileAds.initialize(vision, new ViewStaticsLoader(8));
                // The second stage goes to the UI thread because it adds a banner to a view.
                vision.runOnUiThread(new SplashTask(vision, 1));
            }
            default -> {
                // The ad unit id is read from the string resource held in the screen's THEME
                // field, and the banner goes into adContainer.
                ads.AdHelper.loadBanner(vision, vision.getString(vision.THEME), vision.adContainer);
            }
        }
    }
}
