/*
 * Completion listener for MobileAds.initialize. Index picks one screen class and reads one of its
 * static fields into a local variable, and nothing else is done with that value.
 */
package callbacks;

import androidx.appcompat.widget.Toolbar;

import app.elradex.bibleharpagospel.vision.view.BookBibleVision;
import app.elradex.bibleharpagospel.vision.view.LetterBibleVison;
import app.elradex.bibleharpagospel.vision.view.LetterHymnalVison;
import app.elradex.bibleharpagospel.vision.view.ListBaseVision;
import app.elradex.bibleharpagospel.vision.view.MyBeginVision;
import app.elradex.bibleharpagospel.vision.view.PaoDiarioVision;
import app.elradex.bibleharpagospel.vision.view.PresentionBibleHarpaVision;
import app.elradex.bibleharpagospel.vision.view.QuizVision;
import app.elradex.bibleharpagospel.vision.view.SplashBibleHarpaVision;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Reads a static field of the activity chosen by {@code index}. */
public final class ViewStaticsLoader implements OnInitializationCompleteListener {

    /**
     * Set by the start tasks: BookStartTask 0, LetterStartTask 1, HymnalStartTask 2, ListStartTask
     * 3, BeginStartTask 4. Values 5 to 7 select PaoDiarioVision, PresentionBibleHarpaVision and
     * QuizVision.
     */
    public final int index;

    public ViewStaticsLoader(int index) {
        this.index = index;
    }

    public final void onInitializationComplete() {
        // Each start task reads the same field itself in phase 0 before passing this listener.
        switch (index) {
            case 0:
                int favoriteNone = BookBibleVision.FAVORITE_NONE;
                break;
            case 1:
                String[] requiredPermissions = LetterBibleVison.STORAGE_PERMISSIONS;
                break;
            case 2:
                String[] storagePermissions = LetterHymnalVison.storagePermissions;
                break;
            case 3:
                Toolbar toolbar = ListBaseVision.toolbar;
                break;
            case 4:
                int beginRequestCode = MyBeginVision.REQUEST_CODE;
                break;
            case 5:
                int paoRequestCode = PaoDiarioVision.REQUEST_CODE;
                break;
            case 6:
                int presentionRequestCode = PresentionBibleHarpaVision.REQUEST_CODE;
                break;
            case 7:
                int quizRequestCode = QuizVision.REQUEST_CODE;
                break;
            // Any index other than 0 to 7 reads SplashBibleHarpaVision.REQUEST_CODE.
            default:
                int splashRequestCode = SplashBibleHarpaVision.REQUEST_CODE;
                break;
        }
    }
}
