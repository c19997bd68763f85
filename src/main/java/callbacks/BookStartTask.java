package callbacks;

import ads.AdHelper;

import app.elradex.bibleharpagospel.vision.view.BookBibleVision;

import com.google.android.gms.ads.MobileAds;

/**
 * Phase 0 initializes MobileAds and posts phase 1 to the UI thread;
 * phase 1 hands the ad unit and container of BookBibleVision to {@link AdHelper}.
 */
public final class BookStartTask implements Runnable {
    public final int phase;
    public final BookBibleVision vision;

    public BookStartTask(BookBibleVision vision, int phase) {
        this.phase = phase;
        this.vision = vision;
    }

    @Override
    public final void run() {
        BookBibleVision vision = this.vision;
        switch (phase) {
            // Phase 0 may run off the UI thread. The banner work is reposted through runOnUiThread
            // because it touches views.
            case 0:
                int i = BookBibleVision.FAVORITE_NONE;
                MobileAds.initialize(vision, new ViewStaticsLoader(0));
                vision.runOnUiThread(new BookStartTask(vision, 1));
                break;
            default:
                // The string from titleResId is passed as the ad unit, and the banner goes into
                // bannerContainer.
                AdHelper.loadBanner(vision,
                        vision.getString(vision.titleResId), vision.bannerContainer);
                break;
        }
    }
}
