package app.elradex.bibleharpagospel;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.q_2;

import app.listeners.ScreenTimer;

import g.i;

/**
 * Short splash before the daily message: after 3 s ScreenTimer kind 0 opens MyBeginVision and
 * finishes this screen.
 */
public class SplashBeginVision extends i {
    public ScreenTimer countDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            q_2.a(this);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_splash_begin);

        // 3000L is in milliseconds.
        countDownTimer = new ScreenTimer(this, 3000L, 0);
        countDownTimer.start();
    }
}
