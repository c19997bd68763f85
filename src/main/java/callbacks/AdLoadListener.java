/*
 * Receives the outcome of an interstitial load and stores it on the screen picked by kind, using
 * the same numbering as AdCallbackListener. On success it sets the screen's interstitialAd and
 * attaches an AdCallbackListener built from this listener, which later reads owner through it. On
 * failure it logs the message and sets interstitialAd to null. For kind 2, MyBeginVision, both
 * outcomes also set interstitialLoading to false, the flag BeginStartTask checks before it starts
 * another load.
 */
package callbacks;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import app.elradex.bibleharpagospel.vision.view.LetterBibleVison;
import app.elradex.bibleharpagospel.vision.view.LetterHymnalVison;
import app.elradex.bibleharpagospel.vision.view.MyBeginVision;
import app.elradex.bibleharpagospel.vision.view.PresentionBibleHarpaVision;
import app.elradex.bibleharpagospel.vision.view.QuizVision;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Locale;

public final class AdLoadListener extends InterstitialAdLoadCallback {
    /**
     * 0 LetterBibleVison, 1 LetterHymnalVison, 2 MyBeginVision, 3 PresentionBibleHarpaVision, and
     * any other value QuizVision. Owner must be of that type, or the casts throw.
     */
    public final int kind;

    // The activity receiving the loaded ad; its concrete type depends on `kind`.
    public final AppCompatActivity owner;

    /**
     * A new instance is created for each load request, so each loaded ad is tied to the listener
     * that requested it.
     */
    public AdLoadListener(AppCompatActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadError) {
        switch (kind) {
            case 0:
                Log.i("TAG", loadError.getMessage());
                ((LetterBibleVison) owner).interstitialAd = null;
                String.format("domain: %s, code: %d, message: %s", new Object[]{loadError.getDomain(), loadError.getCode(), loadError.getMessage()});
                break;
            case 1:
                Log.i("TAG", loadError.getMessage());
                ((LetterHymnalVison) owner).interstitialAd = null;
                String.format("domain: %s, code: %d, message: %s", new Object[]{loadError.getDomain(), loadError.getCode(), loadError.getMessage()});
                break;
            case 2:
                Log.i("MyBeginVision", loadError.getMessage());
                ((MyBeginVision) owner).interstitialAd = null;
                ((MyBeginVision) owner).interstitialLoading = false;
                Locale locale = Locale.US;
                break;
            case 3:
                Log.i("TAG", loadError.getMessage());
                ((PresentionBibleHarpaVision) owner).interstitialAd = null;
                String.format("domain: %s, code: %d, message: %s", new Object[]{loadError.getDomain(), loadError.getCode(), loadError.getMessage()});
                break;
            default:
                Log.i("TAG", loadError.getMessage());
                ((QuizVision) owner).interstitialAd = null;
                String.format("domain: %s, code: %d, message: %s", new Object[]{loadError.getDomain(), loadError.getCode(), loadError.getMessage()});
                break;
        }
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        switch (kind) {
            case 0:
                ((LetterBibleVison) owner).interstitialAd = interstitialAd;
                Log.e("TAG", "onAdLoaded");
                // Passing this, not the activity, is what lets AdCallbackListener reach the screen
                // through owner.
                interstitialAd.setFullScreenContentCallback(new AdCallbackListener(this, 0));
                break;
            case 1:
                ((LetterHymnalVison) owner).interstitialAd = interstitialAd;
                Log.e("TAG", "onAdLoaded");
                interstitialAd.setFullScreenContentCallback(new AdCallbackListener(this, 1));
                break;
            case 2:
                ((MyBeginVision) owner).interstitialAd = interstitialAd;
                ((MyBeginVision) owner).interstitialLoading = false;
                Log.i("MyBeginVision", "onAdLoaded");
                interstitialAd.setFullScreenContentCallback(new AdCallbackListener(this, 2));
                break;
            case 3:
                ((PresentionBibleHarpaVision) owner).interstitialAd = interstitialAd;
                Log.e("TAG", "onAdLoaded");
                interstitialAd.setFullScreenContentCallback(new AdCallbackListener(this, 3));
                break;
            default:
                ((QuizVision) owner).interstitialAd = interstitialAd;
                Log.e("TAG", "onAdLoaded");
                // Any kind of 4 or more becomes 4 here, which AdCallbackListener also routes to
                // its QuizVision branch.
                interstitialAd.setFullScreenContentCallback(new AdCallbackListener(this, 4));
                break;
        }
    }
}
