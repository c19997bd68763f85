package callbacks;

import android.util.Log;

import app.elradex.bibleharpagospel.vision.view.LetterBibleVison;
import app.elradex.bibleharpagospel.vision.view.LetterHymnalVison;
import app.elradex.bibleharpagospel.vision.view.MyBeginVision;
import app.elradex.bibleharpagospel.vision.view.PresentionBibleHarpaVision;
import app.elradex.bibleharpagospel.vision.view.QuizVision;

import java.util.Locale;

/**
 * kind selects the owner cast: 0 LetterBibleVison, 1 LetterHymnalVison, 2 MyBeginVision, 3
 * PresentionBibleHarpaVision, and any other value QuizVision. A mismatched owner throws
 * ClassCastException inside the callback.
 */
public final class AdLoadListener extends K1.b_2 {
    public final int kind;

    // The activity receiving the loaded ad; its concrete type depends on `kind`.
    public final g.i owner;

    public AdLoadListener(g.i owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * A failed load clears the owner's ad field, so the show paths see null and skip. loadError
     * must not be null because its message is read first.
     */
    @Override
    public final void onAdFailedToLoad(x1.n_2 loadError) {
        switch (kind) {
            case 0:
                Log.i("TAG", loadError.b);
                ((LetterBibleVison) owner).backCallback = null;
                String.format("domain: %s, code: %d, message: %s", new Object[]{loadError.c, loadError.a, loadError.b});
                break;
            case 1:
                Log.i("TAG", loadError.b);
                ((LetterHymnalVison) owner).databaseHelper = null;
                String.format("domain: %s, code: %d, message: %s", new Object[]{loadError.c, loadError.a, loadError.b});
                break;
            case 2:
                Log.i("MyBeginVision", loadError.b);
                ((MyBeginVision) owner).interstitialAd = null;
                ((MyBeginVision) owner).interstitialLoading = false;
                Locale locale = Locale.US;
                break;
            case 3:
                Log.i("TAG", loadError.b);
                ((PresentionBibleHarpaVision) owner).interstitialAd = null;
                String.format("domain: %s, code: %d, message: %s", new Object[]{loadError.c, loadError.a, loadError.b});
                break;
            default:
                Log.i("TAG", loadError.b);
                ((QuizVision) owner).interstitialAd = null;
                String.format("domain: %s, code: %d, message: %s", new Object[]{loadError.c, loadError.a, loadError.b});
                break;
        }
    }

    /**
     * Stores the loaded ad on the owner. It attaches an AdCallbackListener with the same kind,
     * given this listener, so the dismiss and failure handlers can reach the same owner.
     */
    @Override
    public final void onAdLoaded(Object interstitialAd) {
        switch (kind) {
            case 0:
                K1.a_2 loaded = (K1.a_2) interstitialAd;
                ((LetterBibleVison) owner).backCallback = loaded;
                Log.e("TAG", "onAdLoaded");
                loaded.setFullScreenContentCallback(new AdCallbackListener(this, 0));
                break;
            case 1:
                K1.a_2 loaded2 = (K1.a_2) interstitialAd;
                ((LetterHymnalVison) owner).databaseHelper = loaded2;
                Log.e("TAG", "onAdLoaded");
                loaded2.setFullScreenContentCallback(new AdCallbackListener(this, 1));
                break;
            case 2:
                K1.a_2 loaded3 = (K1.a_2) interstitialAd;
                ((MyBeginVision) owner).interstitialAd = loaded3;
                ((MyBeginVision) owner).interstitialLoading = false;
                Log.i("MyBeginVision", "onAdLoaded");
                loaded3.setFullScreenContentCallback(new AdCallbackListener(this, 2));
                break;
            case 3:
                K1.a_2 loaded4 = (K1.a_2) interstitialAd;
                ((PresentionBibleHarpaVision) owner).interstitialAd = loaded4;
                Log.e("TAG", "onAdLoaded");
                loaded4.setFullScreenContentCallback(new AdCallbackListener(this, 3));
                break;
            default:
                K1.a_2 loaded5 = (K1.a_2) interstitialAd;
                ((QuizVision) owner).interstitialAd = loaded5;
                Log.e("TAG", "onAdLoaded");
                loaded5.setFullScreenContentCallback(new AdCallbackListener(this, 4));
                break;
        }
    }
}
