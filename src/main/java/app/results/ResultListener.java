/*
 * Receives the dismissal of a consent form and routes it by kind to one receiver. Kind 0 passes
 * the error on to a ResultCallback. Kinds 1, 3, 4 and higher show the error message in a short
 * toast when there is one. Kind 2 also shows the toast, and then restarts MyBeginVision's
 * countdown if a start is still pending.
 */
package app.results;

import android.os.CountDownTimer;
import android.widget.TextView;
import android.widget.Toast;

import app.elradex.bibleharpagospel.R;
import app.elradex.bibleharpagospel.vision.view.BookBibleVision;
import app.elradex.bibleharpagospel.vision.view.MyBeginVision;
import app.elradex.bibleharpagospel.vision.view.PaoDiarioVision;
import app.elradex.bibleharpagospel.vision.view.PresentionBibleHarpaVision;
import app.elradex.bibleharpagospel.vision.view.SplashBibleHarpaVision;

import callbacks.BeginCountdownTimer;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ResultListener implements ConsentForm.OnConsentFormDismissedListener {
    public final int kind;
    public final Object target;

    public ResultListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onConsentFormDismissed(FormError error) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ((ResultCallback) obj).onResult(error);
                return;
            case 1:
                int i = BookBibleVision.FAVORITE_NONE;
                BookBibleVision bookBibleVision = (BookBibleVision) obj;
                bookBibleVision.getClass();
                if (error != null) {
                    // 0 is Toast.LENGTH_SHORT. A null error shows nothing.
                    Toast.makeText(bookBibleVision, error.getMessage(), 0).show();
                    return;
                }
                return;
            case 2:
                int i2 = MyBeginVision.launchMode;
                MyBeginVision myBeginVision = (MyBeginVision) obj;
                if (error != null) {
                    Toast.makeText(myBeginVision, error.getMessage(), 0).show();
                }
                // Restarts only when the screen is not stopped and a start is still pending.
                // pendingStart is cleared first, so a second dismissal does not restart the timer
                // again.
                if (!myBeginVision.stopped && myBeginVision.pendingStart) {
                    myBeginVision.pendingStart = false;
                    // Resumes from the saved remaining time, not the full length. For example,
                    // 3,000 ms left gives a new 3-second countdown.
                    long j = myBeginVision.remainingMillis;
                    CountDownTimer countDownTimer = myBeginVision.countDownTimer;
                    // The old timer is cancelled before it is replaced, so two countdowns never
                    // tick at once.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // counterTextView must be in the activity's current layout, or findViewById
                    // passes null to the timer.
                    myBeginVision.countDownTimer = new BeginCountdownTimer(myBeginVision, j, (TextView) myBeginVision.findViewById(R.id.counterTextView));
                    myBeginVision.countDownTimer.start();
                    return;
                }
                return;
            case 3:
                int i3 = PaoDiarioVision.launchMode;
                PaoDiarioVision paoDiarioVision = (PaoDiarioVision) obj;
                paoDiarioVision.getClass();
                if (error != null) {
                    Toast.makeText(paoDiarioVision, error.getMessage(), 0).show();
                    return;
                }
                return;
            case 4:
                int i4 = PresentionBibleHarpaVision.launchMode;
                PresentionBibleHarpaVision presentionBibleHarpaVision = (PresentionBibleHarpaVision) obj;
                presentionBibleHarpaVision.getClass();
                if (error != null) {
                    Toast.makeText(presentionBibleHarpaVision, error.getMessage(), 0).show();
                    return;
                }
                return;
            // Every kind above 4 ends up here and needs a SplashBibleHarpaVision.
            default:
                int i5 = SplashBibleHarpaVision.launchMode;
                SplashBibleHarpaVision splashBibleHarpaVision = (SplashBibleHarpaVision) obj;
                splashBibleHarpaVision.getClass();
                if (error != null) {
                    Toast.makeText(splashBibleHarpaVision, error.getMessage(), 0).show();
                    return;
                }
                return;
        }
    }
}
