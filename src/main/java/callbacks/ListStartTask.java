package callbacks;

import androidx.appcompat.widget.Toolbar;

import ads.AdHelper;

import app.elradex.bibleharpagospel.vision.view.ListBaseVision;

import com.google.android.gms.ads.MobileAds;

/**
 * Phase 0 initializes MobileAds and posts phase 1 to the UI thread;
 * phase 1 hands the ad unit and container of ListBaseVision to {@link AdHelper}.
 */
public final class ListStartTask implements Runnable {
    public final int phase;
    public final ListBaseVision vision;

    public ListStartTask(ListBaseVision vision, int phase) {
        this.phase = phase;
        this.vision = vision;
    }

    @Override
    public final void run() {
        ListBaseVision vision = this.vision;
        switch (phase) {
            // Phase 0 may run off the UI thread. Phase 1 is reposted because it touches views.
            case 0:
                Toolbar toolbar = ListBaseVision.toolbar;
                MobileAds.initialize(vision, new ViewStaticsLoader(3));
                vision.runOnUiThread(new ListStartTask(vision, 1));
                break;
            default:
                // This screen loads only a banner, from themeResId into adContainer. No
                // interstitial is requested here.
                AdHelper.loadBanner(vision,
                        vision.getString(vision.themeResId), vision.adContainer);
                break;
        }
    }
}
