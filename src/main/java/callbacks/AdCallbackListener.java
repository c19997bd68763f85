/*
 * Handles full-screen events of an interstitial ad for one of five screens, chosen by kind: 0
 * LetterBibleVison, 1 LetterHymnalVison, 2 MyBeginVision, 3 PresentionBibleHarpaVision, and any
 * other value QuizVision. The screen is reached through owner, which must be the AdLoadListener
 * that loaded the ad, and whose own owner is cast to the screen type for the same kind. On
 * dismissal most kinds clear the screen's interstitialAd and start a new load whose listener will
 * set it again. Kind 2 calls proceed instead, and kind 3 also starts nextIntent. Show events only
 * log.
 */
package callbacks;

import android.util.Log;

import app.elradex.bibleharpagospel.vision.view.LetterBibleVison;
import app.elradex.bibleharpagospel.vision.view.LetterHymnalVison;
import app.elradex.bibleharpagospel.vision.view.MyBeginVision;
import app.elradex.bibleharpagospel.vision.view.PresentionBibleHarpaVision;
import app.elradex.bibleharpagospel.vision.view.QuizVision;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Created by AdLoadListener.onAdLoaded, which passes itself and its own kind.
 */
public final class AdCallbackListener extends FullScreenContentCallback {
    /**
     * Must equal the kind of the AdLoadListener in owner, or the casts below throw
     * ClassCastException.
     */
    public final int kind;
    // The AdLoadListener that received the interstitial ad.
    public final InterstitialAdLoadCallback owner;

    public AdCallbackListener(InterstitialAdLoadCallback owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (kind) {
            case 0:
                // Two casts: owner to AdLoadListener, then its owner field to the screen type for
                // kind 0.
                LetterBibleVison view = (LetterBibleVison) ((AdLoadListener) owner).owner;
                // An interstitial can be shown only once, so the used ad is dropped before a
                // replacement is requested.
                view.interstitialAd = null;
                AdRequest adRequest = new AdRequest.Builder().build();
                // Kind 0 must match here too, so the next onAdLoaded stores the new ad on this
                // same screen and attaches a new callback of kind 0.
                InterstitialAd.load(view, view.getString(view.messageResId), adRequest, new AdLoadListener(view, 0));
                break;
            case 1:
                LetterHymnalVison view2 = (LetterHymnalVison) ((AdLoadListener) owner).owner;
                view2.interstitialAd = null;
                AdRequest adRequest2 = new AdRequest.Builder().build();
                InterstitialAd.load(view2, view2.getString(view2.interstitialUnitRes), adRequest2, new AdLoadListener(view2, 1));
                break;
            case 2:
                MyBeginVision startFragment = (MyBeginVision) ((AdLoadListener) owner).owner;
                startFragment.interstitialAd = null;
                Log.d("TAG", "The ad was dismissed.");
                // This screen gets no reload; dismissal moves on through proceed.
                startFragment.proceed();
                break;
            case 3:
                PresentionBibleHarpaVision presention = (PresentionBibleHarpaVision) ((AdLoadListener) owner).owner;
                presention.interstitialAd = null;
                AdRequest adRequest3 = new AdRequest.Builder().build();
                // The reload is started before leaving. The same owner is then read again to open
                // the screen held in nextIntent.
                InterstitialAd.load(presention, presention.getString(presention.interstitialUnitRes), adRequest3, new AdLoadListener(presention, 3));
                PresentionBibleHarpaVision presention2 =
                        (PresentionBibleHarpaVision) ((AdLoadListener) owner).owner;
                presention2.startActivity(presention2.nextIntent);
                break;
            // Covers kind 4, which AdLoadListener passes from its default branch, and any other
            // value.
            default:
                QuizVision view3 = (QuizVision) ((AdLoadListener) owner).owner;
                view3.interstitialAd = null;
                AdRequest adRequest4 = new AdRequest.Builder().build();
                InterstitialAd.load(view3, view3.getString(view3.interstitialUnitRes), adRequest4, new AdLoadListener(view3, 4));
                break;
        }
    }

    /**
     * After a show failure the ad field is cleared and nothing is reloaded. The screen stays
     * without an ad until a start task or a later dismissal loads one. Kinds 2 and 3 still
     * go on to the next screen, as after a dismissal.
     */
    @Override
    public final void onAdFailedToShowFullScreenContent() {
        switch (kind) {
            case 0:
                ((LetterBibleVison) ((AdLoadListener) owner).owner).interstitialAd = null;
                Log.e("TAG", "The ad failed to show.");
                break;
            case 1:
                ((LetterHymnalVison) ((AdLoadListener) owner).owner).interstitialAd = null;
                Log.e("TAG", "The ad failed to show.");
                break;
            case 2:
                ((MyBeginVision) ((AdLoadListener) owner).owner).interstitialAd = null;
                Log.d("TAG", "The ad failed to show.");
                ((MyBeginVision) ((AdLoadListener) owner).owner).proceed();
                break;
            case 3:
                ((PresentionBibleHarpaVision) ((AdLoadListener) owner).owner).interstitialAd = null;
                Log.e("TAG", "The ad failed to show.");
                ((PresentionBibleHarpaVision) ((AdLoadListener) owner).owner).startActivity(
                        ((PresentionBibleHarpaVision) ((AdLoadListener) owner).owner).nextIntent);
                break;
            default:
                ((QuizVision) ((AdLoadListener) owner).owner).interstitialAd = null;
                Log.e("TAG", "The ad failed to show.");
                break;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Every branch only logs; kind 2 uses debug level and the rest use error level.
        switch (kind) {
            case 0:
                Log.e("TAG", "The ad was shown.");
                break;
            case 1:
                Log.e("TAG", "The ad was shown.");
                break;
            case 2:
                Log.d("TAG", "The ad was shown.");
                break;
            case 3:
                Log.e("TAG", "The ad was shown.");
                break;
            default:
                Log.e("TAG", "The ad was shown.");
                break;
        }
    }
}
