/*
 * A count-down timer whose kind picks the screen it drives. Kind 0 ticks silently, and at the end
 * it opens MyBeginVision and finishes its SplashBeginVision owner. Kind 1 comes from the quiz
 * constructor: it writes the seconds left each tick, and at the end it closes a question that is
 * still active. Any other kind moves from SplashBibleHarpaVision to PresentionBibleHarpaVision at
 * the end, unless a tick finds the screen initialized and cancels the timer, which skips onFinish.
 */
package app.listeners;

import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.TextView;

import app.elradex.bibleharpagospel.SplashBeginVision;
import app.elradex.bibleharpagospel.vision.view.MyBeginVision;
import app.elradex.bibleharpagospel.vision.view.PresentionBibleHarpaVision;
import app.elradex.bibleharpagospel.vision.view.QuizVision;
import app.elradex.bibleharpagospel.vision.view.SplashBibleHarpaVision;

import androidx.appcompat.app.AppCompatActivity;

public final class ScreenTimer extends CountDownTimer {
    public final int kind;
    public final AppCompatActivity owner;

    /**
     * Ticks every 50 ms. kind decides which owner subclass onTick and onFinish cast to, so owner
     * must match it.
     */
    public ScreenTimer(AppCompatActivity owner, long millisInFuture, int kind) {
        super(millisInFuture, 50L);
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Always kind 1: 30 s in all, with one tick per second to update the quiz's timer text.
     */
    public ScreenTimer(QuizVision quizVision) {
        super(30000L, 1000L);
        this.kind = 1;
        this.owner = quizVision;
    }

    private final void ignoreTick(long j) {
    }

    @Override
    public final void onFinish() {
        // The owner is cast by kind, so a mismatched owner throws ClassCastException here when
        // time runs out.
        switch (this.kind) {
            case 0:
                SplashBeginVision splashBeginVision = (SplashBeginVision) this.owner;
                splashBeginVision.startActivity(new Intent(splashBeginVision, MyBeginVision.class));
                splashBeginVision.finish();
                return;
            case 1:
                QuizVision quizVision = (QuizVision) this.owner;
                // Nothing happens once questionActive is false.
                if (quizVision.questionActive) {
                    // Calls showResult with 2, disables all four options and shows the next button
                    // (0 is View.VISIBLE).
                    quizVision.showResult(2);
                    quizVision.optionA.setEnabled(false);
                    quizVision.optionB.setEnabled(false);
                    quizVision.optionC.setEnabled(false);
                    quizVision.optionD.setEnabled(false);
                    quizVision.nextButton.setVisibility(0);
                    return;
                }
                return;
            default:
                SplashBibleHarpaVision splashBibleHarpaVision = (SplashBibleHarpaVision) this.owner;
                // 8 is View.GONE, which hides the progress bar before the next screen starts.
                splashBibleHarpaVision.progressBar.setVisibility(8);
                splashBibleHarpaVision.startActivity(new Intent(splashBibleHarpaVision, PresentionBibleHarpaVision.class));
                splashBibleHarpaVision.finish();
                return;
        }
    }

    @Override
    public final void onTick(long j) {
        switch (this.kind) {
            case 0:
                // Kind 0 has no per-tick work and only waits for onFinish.
                return;
            case 1:
                QuizVision quizVision = (QuizVision) this.owner;
                TextView textView = quizVision.timerText;
                // Whole seconds left, rounded down. For example 9,400 ms gives 9 and shows
                // "00:09", and 25,000 ms shows "00:25".
                long j2 = j / 1000;
                quizVision.getClass();
                textView.setText(j2 > 9 ? "00:" + j2 : "00:0" + j2);
                return;
            default:
                SplashBibleHarpaVision splashBibleHarpaVision = (SplashBibleHarpaVision) this.owner;
                // cancel stops later ticks and also onFinish, so the move to the next screen is
                // skipped once initialized is true.
                if (splashBibleHarpaVision.initialized) {
                    splashBibleHarpaVision.countDownTimer.cancel();
                    return;
                }
                return;
        }
    }
}
