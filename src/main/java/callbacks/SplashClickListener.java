/*
 * Handles two buttons on the splash screen, chosen by mode. Mode 0 reveals the conditions view,
 * marks the screen initialized, hides the progress bar, stops the countdown, and shares the date
 * with extra app info. Any other mode stops the countdown, opens PresentionBibleHarpaVision, and
 * finishes the splash so back does not return to it.
 */
package callbacks;

import android.content.Intent;
import android.view.View;

import app.elradex.bibleharpagospel.BibleHarpaApplication;
import app.elradex.bibleharpagospel.R;
import app.elradex.bibleharpagospel.vision.view.PresentionBibleHarpaVision;
import app.elradex.bibleharpagospel.vision.view.SplashBibleHarpaVision;

import share.ShareHelper;

public final class SplashClickListener implements View.OnClickListener {

    public final int mode;
    public final SplashBibleHarpaVision vision;

    public SplashClickListener(SplashBibleHarpaVision vision, int mode) {
        this.mode = mode;
        this.vision = vision;
    }

    public final void onClick(View v) {
        SplashBibleHarpaVision vision = this.vision;
        switch (mode) {
            case 0 -> {
                vision.findViewById(R.id.agreeconditions).setVisibility(View.VISIBLE);
                vision.initialized = true;
                vision.progressBar.setVisibility(View.GONE);
                // Cancelling here keeps the countdown from moving on while the conditions view is
                // shown.
                vision.countDownTimer.cancel();
                new ShareHelper(vision);
                // The shared text is the screen's date string, a line break, then
                // BibleHarpaApplication.extraInfo.
                ShareHelper.share(vision.getDateString() + "\n" + BibleHarpaApplication.extraInfo);
            }
            default -> {
                int launchMode = SplashBibleHarpaVision.launchMode;
                // Stops the countdown, so it does not open the home a second time when it ends.
                vision.countDownTimer.cancel();
                vision.startActivity(new Intent(vision, PresentionBibleHarpaVision.class));
                // Finishing removes the splash from the back stack after the next screen is
                // started.
                vision.finish();
            }
        }
    }
}
