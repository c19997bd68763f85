/*
 * Runs the ad start-up for a PaoDiarioVision in two stages, with the second stage on the UI
 * thread.
 */
package callbacks;

import app.elradex.bibleharpagospel.vision.view.PaoDiarioVision;

import com.google.android.gms.ads.MobileAds;

/**
 * Kind 0 runs MobileAds.initialize and then posts kind 1; any other kind loads the banner.
 */
public final class PaoDiarioTask implements Runnable {

    public final int kind;
    public final PaoDiarioVision vision;

    public PaoDiarioTask(PaoDiarioVision v1, int k2) {
        this.kind = k2;
        this.vision = v1;
    }

    public final void run() {
        PaoDiarioVision vision = this.vision;
        switch (kind) {
            case 0  -> {
                int triggersNewLauncher = PaoDiarioVision.launchMode;
                vision.getClass();
                MobileAds.initialize(vision, new ViewStaticsLoader(5));
                // The banner load touches views, so the second stage is posted with runOnUiThread
                // and does not run on the thread that ran kind 0.
                vision.runOnUiThread(new PaoDiarioTask(vision, 1));
            }
            default -> {
                // The banner unit id is read from the screen's string resource and the banner goes
                // into its banner container.
                ads.AdHelper.loadBanner(vision, vision.getString(vision.bannerUnitRes), vision.bannerContainer);
            }
        }
    }
}
