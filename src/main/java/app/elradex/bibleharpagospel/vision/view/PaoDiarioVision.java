/*
 * Daily bread screen: onCreate fills the date and text views once from the current Calendar, so
 * they do not change if the screen stays open past midnight. The ads path works as on the other
 * screens: consent is gathered with a PaoDiarioListener and ads are initialized once, guarded by
 * mobileAdsInitializeCalled. The options popup shows the privacy item only when a consent manager
 * exists and requires it.
 */
package app.elradex.bibleharpagospel.vision.view;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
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

import callbacks.MenuItemClickListener;
import callbacks.PaoDiarioListener;
import callbacks.PaoDiarioTask;

import consent.ConsentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Daily bread screen: today's date and one devotional text, picked by the day of the year from
 * R.array.pao_diario_texts. Ads start only when both preference flags allow them.
 */
public class PaoDiarioVision extends AppCompatActivity {
    /**
     * Null unless both ad flags are set; onOptionsItemSelected checks for that.
     */
    public ConsentManager consentInformation;
    public FrameLayout bannerContainer;
    public final int bannerUnitRes = 2131951653;
    public final AtomicBoolean mobileAdsInitializeCalled = new AtomicBoolean(false);
    public static int launchMode = 0;
    public static final int REQUEST_CODE = 1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 30 is Build.VERSION_CODES.R, the same edge-to-edge cut-off the other screens use.
        if (Build.VERSION.SDK_INT >= 30) {
            EdgeToEdge.enable(this);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_pao_diario);

        ((TextView) findViewById(R.id.pao_date)).setText(getDateString());
        ((TextView) findViewById(R.id.pao_text)).setText(getDailyText());

        bannerContainer = findViewById(R.id.banner_container);
        // Same rule as the splash: "ads_removed" true (its default) and "banner_admob" true
        // (default false); otherwise consentInformation stays null.
        if (getSharedPreferences("Preferences", MODE_PRIVATE).getBoolean("ads_removed", true) && getSharedPreferences("Preferences", MODE_PRIVATE).getBoolean("banner_admob", false)) {
            Log.e("PaoDiarioVision", "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
            consentInformation = ConsentManager.getInstance(getApplicationContext());
            consentInformation.gatherConsent(this, new PaoDiarioListener(this));
            // Consent kept from an earlier session may already allow requests.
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
        // The popup is anchored to the view whose id matches the selected menu item.
        View menuItemView = findViewById(item.getItemId());
        PopupMenu popup = new PopupMenu(this, menuItemView);
        popup.getMenuInflater().inflate(R.menu.items, popup.getMenu());
        // The consent manager only exists when ads are enabled
        popup.getMenu().findItem(R.id.privacy_settings).setVisible(consentInformation != null && consentInformation.isPrivacyOptionsRequired());
        popup.show();
        // Kind 2 is this screen's value for MenuItemClickListener; the countdown uses 1 and the
        // home 3.
        popup.setOnMenuItemClickListener(new MenuItemClickListener(this, 2));
        return super.onOptionsItemSelected(item);
    }

    /**
     * getAndSet makes the body run at most once per activity instance, whether reached from
     * onCreate or from the consent callback.
     */
    public final void initializeAds() {
        if (mobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        ArrayList<String> testList = new ArrayList<>();
        // The ids are copied into a fresh ArrayList, the list type RequestConfiguration is given
        // here.
        testList.addAll(testDeviceIds);
        MobileAds.setRequestConfiguration(new RequestConfiguration(testList));
        // PaoDiarioTask runs off the main thread.
        new Thread(new PaoDiarioTask(this, 0)).start();
    }

    /**
     * DAY_OF_YEAR runs from 1, so day 1 reads the first text and the list repeats after its
     * last entry.
     */
    public final String getDailyText() {
        String[] texts = getResources().getStringArray(R.array.pao_diario_texts);
        int dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // Example: day 40 with 31 texts reads index 39 % 31 = 8, the ninth text; with 365 texts,
        // day 366 of a leap year wraps to index 0. An empty array makes the modulo throw
        // ArithmeticException.
        return texts[(dayOfYear - 1) % texts.length];
    }

    /**
     * Weekday, day, month and year in the R.string.task_date pattern, as on the splash screen.
     * DAY_OF_WEEK runs 1 (Sunday) to 7, hence the -1; MONTH is already 0-based.
     */
    public final String getDateString() {
        String[] weekDays = getResources().getStringArray(R.array.week_days);
        String[] months = getResources().getStringArray(R.array.month_names);
        Calendar c = Calendar.getInstance();
        // Example: a Sunday gives DAY_OF_WEEK 1 and weekDays[0]; March gives MONTH 2 and
        // months[2]. week_days needs seven entries and month_names twelve, in those orders, or the
        // index goes out of range. Day and year are passed as strings, so all four arguments of
        // the pattern are strings.
        return String.format(getString(R.string.task_date), weekDays[c.get(Calendar.DAY_OF_WEEK) - 1],
                String.valueOf(c.get(Calendar.DAY_OF_MONTH)), months[c.get(Calendar.MONTH)], String.valueOf(c.get(Calendar.YEAR)));
    }
}
