/*
 * Two-stage ad start-up for QuizVision. The first stage initializes the ads SDK with a
 * ViewStaticsLoader of kind 7 and posts the second stage to the UI thread. The second stage shows
 * the banner and starts loading an interstitial, which is reported to an AdLoadListener of kind 4.
 */
package callbacks;


import app.elradex.bibleharpagospel.vision.view.QuizVision;


import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.AdRequest;

/**
 * Kind 0 runs MobileAds.initialize and then posts kind 1; any other kind loads the banner and an
 * interstitial.
 */
public final class QuizTask implements Runnable {

    public final int kind;
    public final QuizVision vision;

    public QuizTask(QuizVision v1, int k2) {
        this.kind = k2;
        this.vision = v1;
    }

    public final void run() {
        QuizVision vision = this.vision;
        switch (kind) {
            case 0  -> {
                int launchMode = QuizVision.launchMode;
                vision.getClass();
                MobileAds.initialize(vision, new ViewStaticsLoader(7));
                vision.runOnUiThread(new QuizTask(vision, 1));
            }
            default -> {
                // Banner unit id and container both come from the quiz screen.
                ads.AdHelper.loadBanner(vision, vision.getString(vision.bannerUnitRes), vision.bannerContainer);
                AdRequest request = new AdRequest.Builder().build();

                String resource = vision.getString(vision.interstitialUnitRes);

                // The interstitial unit id is resolved from the screen's resource just above; kind
                // 4 picks the listener's quiz branch.
                InterstitialAd.load(vision, resource, request, new AdLoadListener(vision, 4));
            }
        }
    }
}
