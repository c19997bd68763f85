package callbacks;

import ads.AdLoadRequest;

import app.elradex.bibleharpagospel.vision.view.QuizVision;

import builders.SharedBuilder;

import com.google.android.gms.ads.MobileAds;

/**
 * Kind 0 runs MobileAds.b and then posts kind 1; any other kind loads the banner and an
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
                MobileAds.b(vision, new ViewStaticsLoader(7));
                // Posted through runOnUiThread because the banner step touches the banner
                // container view.
                vision.runOnUiThread(new QuizTask(vision, 1));
            }
            default -> {
                banner.BannerLoader.load(vision, vision.getString(vision.bannerUnitRes), vision.bannerContainer);
                SharedBuilder builder = new SharedBuilder(26);
                AdLoadRequest request = new AdLoadRequest(builder);

                String resource = vision.getString(vision.interstitialUnitRes);

                // Kind 4 routes the loaded interstitial back to the quiz screen.
                interstitial.FullScreenAd.load(vision, resource, request, new AdLoadListener(vision, 4));
            }
        }
    }
}
