/*
 * Splash screen: shows activity_splash_begin and starts a ScreenTimer of kind 0, which moves on to
 * MyBeginVision when it ends.
 */
package app.elradex.bibleharpagospel;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

import app.listeners.ScreenTimer;

/**
 * Short splash before the daily message: after 3 s ScreenTimer kind 0 opens MyBeginVision and
 * finishes this screen.
 */
public class SplashBeginVision extends AppCompatActivity {
    public ScreenTimer countDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 30 the layout draws edge to edge; older versions are locked to portrait
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            EdgeToEdge.enable(this);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_splash_begin);

        // 3000L is in milliseconds.
        countDownTimer = new ScreenTimer(this, 3000L, 0);
        countDownTimer.start();
    }
}
