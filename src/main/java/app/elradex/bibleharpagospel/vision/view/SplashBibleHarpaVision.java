/*
 * Splash screen that, on creation, starts a five-second ScreenTimer, starts background ad and
 * asset work, and fills in the app title, today's date and a greeting for the hour. Ads are set up
 * only when the stored preferences allow it. Consent is then gathered through ConsentManager, and
 * initializeAds runs when ads may be requested; a guard makes its setup happen once per activity
 * even if it is reached again. The options menu opens a popup whose privacy item depends on the
 * same consent manager.
 */
package app.elradex.bibleharpagospel.vision.view;

import worker.InitAdsTask;

import consent.ConsentManager;

import app.listeners.ScreenTimer;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;

import app.elradex.bibleharpagospel.BibleHarpaApplication;
import app.elradex.bibleharpagospel.R;

import app.menu.AssetLoadTask;

import com.google.android.gms.ads.MobileAds;

import callbacks.SplashListener;
import callbacks.MenuItemClickListener;
import callbacks.SplashClickListener;
import callbacks.SplashTask;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import com.google.android.gms.ads.RequestConfiguration;

public class SplashBibleHarpaVision extends AppCompatActivity {
    public ConsentManager consentInformation;
    public ScreenTimer countDownTimer;
    public FrameLayout adContainer;
    public ProgressBar progressBar;
    public final int THEME = 2131951653;
    public final AtomicBoolean mobileAdsInitializeCalled = new AtomicBoolean(false);
    public boolean mTimerStarted = false;
    // Set when the wait is stopped by hand; the countdown then cancels itself on its next tick.
    public boolean initialized = false;
    public static int launchMode = 0;
    public static final int REQUEST_CODE = 1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 30 the layout goes edge to edge; older versions are locked to portrait instead.
        if (Build.VERSION.SDK_INT >= 30) {
            EdgeToEdge.enable(this);
        } else {
            SplashBibleHarpaVision.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        }
        setContentView(R.layout.activity_splash2);

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        countDownTimer = new ScreenTimer(this, 5000L, 2);
        countDownTimer.start();
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        progressBar.setProgress(0);
        Runnable inittask = new InitAdsTask(0, 6,  this);
        new Thread(inittask).start();

        TextView tv = (TextView) findViewById(R.id.txt_title);
        tv.setText(BibleHarpaApplication.title);

        TextView dz = (TextView) findViewById(R.id.txt_subtitle);

        dz.setText(getDateString());

        TextView hello = (TextView) findViewById(R.id.textHello);
        Calendar c = Calendar.getInstance();
        // Hour buckets: 0–5 madrugada, 6–11 dia, 12–17 tarde, 18–23 noite. Every hour from 0 to 23
        // falls in one of them, so the initial "Bom dia" is always overwritten, e.g. 14 h → "Boa
        // tarde".
        int timeOfDay = c.get(Calendar.HOUR_OF_DAY);
        String res = "Bom dia";
        if (timeOfDay >= 0 && timeOfDay <= 5) {
            res = "Boa madrugada";
        } else if (timeOfDay >= 6 && timeOfDay < 12) {
            res = "Bom dia";
        } else if (timeOfDay >= 12 && timeOfDay < 18) {
            res = "Boa tarde";
        } else if (timeOfDay >= 18 && timeOfDay <= 23) {
            res = "Boa noite";
        }
        hello.setText(res);
        String v = BibleHarpaApplication.imageUrl + ".jpg";
        String url = BibleHarpaApplication.imageUrl;
        String[] ddomain = url.split("/");
        String domainv = ddomain[2];
        ImageView img = (ImageView) findViewById(R.id.imagemid);
        final String urli = v;
        new AssetLoadTask(urli, 4, this).execute(new String[0]);

        findViewById(R.id.think_story).setOnClickListener(new SplashClickListener(this, 0));
        findViewById(R.id.btn_share).setOnClickListener(new SplashClickListener(this, 1));

        adContainer = findViewById(R.id.ad_view_container);
        // Ads need ads_removed true (the default when unset) and banner_admob true;
        // SubscriptionVision writes ads_removed false after a verified purchase, which skips this
        // whole block.
        if (getSharedPreferences("Preferences", MODE_PRIVATE).getBoolean("ads_removed", true) && getSharedPreferences("Preferences", MODE_PRIVATE).getBoolean("banner_admob", false)) {
            // Log the Mobile Ads SDK version.
            Log.e("SplashBibleHarpaVision", "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
            consentInformation = ConsentManager.getInstance(getApplicationContext());
            consentInformation.gatherConsent(
                    this,
                    new SplashListener(this));
            // When consent does not yet allow requests, nothing is initialized here.
            if (consentInformation.information.canRequestAds()) {
                initializeAds();
            }
            }

        }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_principal, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The popup anchors to the view whose id matches the tapped item's id.
        View menuItemView = findViewById(item.getItemId());
        PopupMenu popup = new PopupMenu(this, menuItemView);
        popup.getMenuInflater().inflate(R.menu.items, popup.getMenu());
        // The consent manager only exists when ads are enabled
        popup.getMenu().findItem(R.id.privacy_settings).setVisible(consentInformation != null && consentInformation.isPrivacyOptionsRequired());
        popup.show();

        popup.setOnMenuItemClickListener(new MenuItemClickListener(this, 4));

        return super.onOptionsItemSelected(item);
    }


    public final void initializeAds() {
        // getAndSet flips the flag atomically, so only the first caller on any thread continues;
        // later calls return at once.
        if (mobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }
            ArrayList <String> teste = new ArrayList<>();
            String deviceId = "ABCDEF012345";
            List<String> testDeviceIds = Arrays.asList(deviceId);
            teste.clear();
            if (testDeviceIds != null) {
                teste.addAll(testDeviceIds);
            }


            // The one-entry device id list is applied as the request configuration before
            // SplashTask starts on its own thread.
            MobileAds.setRequestConfiguration(new RequestConfiguration(teste));

            Runnable initAdstask = new SplashTask(this, 0);
            new Thread(initAdstask).start();



    }

    public final String getDateString() {

        // Both arrays are indexed by Calendar fields, so week_days needs seven entries starting
        // with Sunday, and month_names needs twelve starting with January.
        String[] wdex = this.getResources().getStringArray(R.array.week_days);
        String[] monthx = this.getResources().getStringArray(R.array.month_names);

        int month = Calendar.getInstance().get(Calendar.MONTH);
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        int dayofWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        int yearx = Calendar.getInstance().get(Calendar.YEAR);
        final String dateStr = this.getResources().getString(R.string.task_date);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, hence the -1, while MONTH is already 0-based;
        // e.g. a Tuesday gives 3 → wdex[2]. task_date must take four string placeholders: weekday,
        // day, month and year.
        return String.format(dateStr, wdex[dayofWeek - 1], String.valueOf(day), monthx[month], String.valueOf(yearx));
    }
}
