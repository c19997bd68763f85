/*
 * Countdown gate between the notification and the daily bread: onCreate starts a
 * BeginCountdownTimer at once and, only when both preference flags allow it, gathers consent and
 * initializes ads, which onCreate or onConsentUpdate may trigger. onStop and onStart pause and
 * resume the count through pendingStart and remainingMillis, while ready tells onStop there is
 * nothing left to pause. openNext and the nextView click both end in proceed, which opens
 * PaoDiarioVision and finishes this screen.
 */
package app.elradex.bibleharpagospel.vision.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

import app.elradex.bibleharpagospel.R;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.ump.FormError;

import callbacks.BeginCountdownTimer;
import callbacks.BeginStartTask;
import callbacks.MenuItemClickListener;

import consent.ConsentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Opened by the daily notification: counts down a few seconds, then shows the interstitial when
 * one is loaded and moves on to PaoDiarioVision.
 */
public class MyBeginVision extends AppCompatActivity implements consent.ConsentUpdateListener {
    public static int launchMode = 0;
    public static final int REQUEST_CODE = 1;
    // Set between onStop and onStart.
    public boolean stopped = false;
    // Set when the countdown was cancelled mid-count and must resume from remainingMillis.
    public boolean pendingStart = false;
    // 5000L is in milliseconds; BeginCountdownTimer lowers it on each tick.
    public long remainingMillis = 5000L;
    /**
     * Replaced on each resume; it is always a BeginCountdownTimer built from remainingMillis.
     */
    public CountDownTimer countDownTimer;
    // Set by the countdown when it ends.
    public boolean ready = false;
    public View nextView;
    public InterstitialAd interstitialAd;
    public boolean interstitialLoading = false;
    public boolean skipInterstitial = false;
    public final int bannerResId = 2131951653;
    public final int interstitialResId = 2131951728;
    public FrameLayout bannerContainer;
    public boolean timerFinished = false;
    public boolean timerCancelled = false;
    public ConsentManager consentInformation;
    /**
     * Atomic because initializeAds can be reached from onCreate and from the consent callback;
     * only the first caller gets through.
     */
    public final AtomicBoolean mobileAdsInitializeCalled = new AtomicBoolean(false);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            EdgeToEdge.enable(this);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_my_begin);

        // Hidden until the countdown says "Pronto!".
        nextView = findViewById(R.id.nextView);
        nextView.setVisibility(View.GONE);
        // A click skips the rest of the countdown and goes straight to proceed.
        nextView.setOnClickListener(v -> proceed());

        // The timer starts before the ad check, so the count runs whether or not ads are enabled.
        countDownTimer = new BeginCountdownTimer(this, remainingMillis, (TextView) findViewById(R.id.counterTextView));
        countDownTimer.start();

        bannerContainer = findViewById(R.id.banner_container);
        final SharedPreferences preferences = getSharedPreferences("Preferences", Context.MODE_PRIVATE);
        // Ads start only when "ads_removed" is true (its default) and "banner_admob" is true
        // (default false).
        if (!preferences.getBoolean("ads_removed", true) || !preferences.getBoolean("banner_admob", false)) {
            // Leaving here keeps consentInformation null, which onOptionsItemSelected relies on to
            // hide the privacy item.
            return;
        }
        Log.e("MyBeginVision", "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        consentInformation = ConsentManager.getInstance(getApplicationContext());
        // The activity itself is the listener, so the result arrives in onConsentUpdate.
        consentInformation.gatherConsent(this, this);
        // Consent kept from an earlier session may already allow requests.
        if (consentInformation.information.canRequestAds()) {
            initializeAds();
        }
    }

    @Override
    public void onConsentUpdate(FormError error) {
        // A consent error is only logged.
        if (error != null) {
            Log.e("MyBeginVision", error.getErrorCode() + ": " + error.getMessage());
        }
        // If onCreate already initialized ads, this second call returns at once inside
        // initializeAds.
        if (consentInformation.information.canRequestAds()) {
            initializeAds();
        }
        // Rebuilds the options menu so it reflects that privacy options are required.
        if (consentInformation.isPrivacyOptionsRequired()) {
            invalidateOptionsMenu();
        }
    }

    /**
     * getAndSet makes the body run at most once per activity instance.
     */
    public final void initializeAds() {
        if (mobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }
        ArrayList<String> testList = new ArrayList<>();
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        testList.clear();
        if (testDeviceIds != null) {
            testList.addAll(testDeviceIds);
        }
        // The test-device list is handed to the SDK before the task thread starts.
        MobileAds.setRequestConfiguration(new RequestConfiguration(testList));
        // BeginStartTask phase 0 runs off the main thread and posts phase 1 (banner and
        // interstitial) back to it.
        new Thread(new BeginStartTask(this, 0)).start();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart also runs right after onCreate; pendingStart is false then, so the timer from
        // onCreate is not restarted.
        stopped = false;
        // Resumes a countdown that onStop cancelled, from the time that was left.
        if (pendingStart) {
            pendingStart = false;
            if (countDownTimer != null) {
                // The old timer is cancelled first so two timers never count down on the same text
                // view.
                countDownTimer.cancel();
            }
            // Example: stopped with 3200 ms left, the new timer counts from 3200 ms, not from the
            // initial 5000 ms.
            countDownTimer = new BeginCountdownTimer(this, remainingMillis, (TextView) findViewById(R.id.counterTextView));
            countDownTimer.start();
        }
    }

    @Override
    public void onStop() {
        stopped = true;
        // A countdown still running is cancelled; remainingMillis keeps the time left.
        if (!ready && countDownTimer != null) {
            countDownTimer.cancel();
            pendingStart = true;
        }
        super.onStop();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_principal, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The popup is anchored to the view whose id matches the selected menu item.
        View menuItemView = findViewById(item.getItemId());
        PopupMenu popup = new PopupMenu(this, menuItemView);
        popup.getMenuInflater().inflate(R.menu.items, popup.getMenu());
        // The consent manager only exists when ads are enabled
        boolean privacyVisible = consentInformation != null && consentInformation.isPrivacyOptionsRequired();
        popup.getMenu().findItem(R.id.privacy_settings).setVisible(privacyVisible);
        // The privacy item cancels a running countdown (MenuItemClickListener kind 1), and the
        // form's result (ResultListener kind 2) resumes it only when a start is pending.
        if (privacyVisible && !ready) {
            // Set before the popup opens, because the cancel happens later in the click listener;
            // with ready true the count is over and nothing is resumed.
            pendingStart = true;
        }
        popup.show();

        popup.setOnMenuItemClickListener(new MenuItemClickListener(this, 1));

        return super.onOptionsItemSelected(item);
    }

    /**
     * Called when the countdown ends without a loaded interstitial.
     */
    public final void openNext() {
        timerFinished = true;
        proceed();
    }

    /**
     * Opens the daily bread and closes this screen; no interstitial is loaded after this.
     */
    public final void proceed() {
        timerFinished = true;
        skipInterstitial = true;
        startActivity(new Intent(this, PaoDiarioVision.class));
        // Finishing here means Back from the daily bread does not return to the countdown.
        finish();
    }
}
