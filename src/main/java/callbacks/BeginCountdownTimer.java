/*
 * Counts down over a given time, ticking every 50 ms, and writes the remaining seconds into a
 * label while keeping the remaining milliseconds on the begin screen. When time runs out it marks
 * the screen ready, shows its next view, and then either shows the loaded interstitial or opens
 * the next screen directly.
 */
package callbacks;

import android.os.CountDownTimer;
import android.widget.TextView;

import app.elradex.bibleharpagospel.vision.view.MyBeginVision;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class BeginCountdownTimer extends CountDownTimer {

    public final MyBeginVision vision;
    public final TextView label;

    public BeginCountdownTimer(MyBeginVision v1, long time, TextView lbl) {
        super(time, 50L);
        this.vision = v1;
        label = lbl;
    }

    public final void onFinish() {
        vision.ready = true;
        label.setText("Pronto!");
        vision.nextView.setVisibility(0);
        InterstitialAd ad = vision.interstitialAd;
        if (ad != null) {
            ad.show(vision);
        } else {
            // With no interstitial loaded the next screen opens here; with one, this method does
            // not open it.
            vision.openNext();
        }
    }

    public final void onTick(long timeLeft) {
        vision.remainingMillis = timeLeft;
        // Adds one to the whole seconds, so 2950 ms shows 3, 999 ms shows 1 and exactly 3000 ms
        // shows 4.
        String only_seconds = "Segundos restantes: " + (1L + timeLeft / 1000L);
        label.setText(only_seconds);
    }
}
