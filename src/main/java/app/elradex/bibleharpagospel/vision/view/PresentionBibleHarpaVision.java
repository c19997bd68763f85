/*
 * Home screen set-up in onCreate: attaches HomeFragment to home_container, loads the background
 * image in an AssetLoadTask, asks for the notification permission on API 33 and up, and, when both
 * ad flags allow it, gathers consent through PresentionListener and initializes ads once. The
 * permission answer also goes to a PresentionListener, through onActivityResult with a Boolean.
 */
package app.elradex.bibleharpagospel.vision.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

import app.elradex.bibleharpagospel.BibleHarpaApplication;
import app.elradex.bibleharpagospel.R;
import app.menu.AssetLoadTask;
import app.menu.HomeFragment;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import callbacks.MenuItemClickListener;
import callbacks.PresentionListener;
import callbacks.PresentionTask;

import compat.Permissions;

import consent.ConsentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Home screen: shows HomeFragment over the background image, asks for the notification
 * permission and starts the ads path only when both preference flags allow it.
 */
public class PresentionBibleHarpaVision extends AppCompatActivity {
    public static int launchMode = 0;
    public static final int REQUEST_CODE = 1;
    public InterstitialAd interstitialAd;
    // The screen a category click opens, started after the interstitial is dismissed.
    public Intent nextIntent;
    public final int interstitialUnitRes = 2131951728;
    public final int bannerUnitRes = 2131951653;
    public FrameLayout bannerContainer;
    public ConsentManager consentInformation;
    /**
     * Atomic because initializeAds may run from onCreate and from the consent listener; getAndSet
     * lets only the first call through.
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
        setContentView(R.layout.activity_presention);

        new HomeFragment(this).attach(this, (ViewGroup) findViewById(R.id.home_container));

        // Kind 3 sets the image on the view home_background (2131361880).
        new AssetLoadTask(BibleHarpaApplication.imagePath + ".jpg", 3, this).execute(new String[0]);

        // POST_NOTIFICATIONS exists from API 33; the answer arrives in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 33
                && Permissions.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            // The single permission sits at index 0, which is the index onRequestPermissionsResult
            // reads.
            requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQUEST_CODE);
        }

        bannerContainer = findViewById(R.id.banner_container);
        // Same rule as the splash: "ads_removed" true (its default) and "banner_admob" true
        // (default false).
        if (getSharedPreferences("Preferences", MODE_PRIVATE).getBoolean("ads_removed", true) && getSharedPreferences("Preferences", MODE_PRIVATE).getBoolean("banner_admob", false)) {
            Log.e("PresentionBibleHarpaVision", "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
            // Created only on this path, so consentInformation stays null when ads are off and the
            // privacy item stays hidden.
            consentInformation = ConsentManager.getInstance(getApplicationContext());
            // PresentionListener receives the consent result; initializeAds ignores a second call
            // that comes from there.
            consentInformation.gatherConsent(this, new PresentionListener(this));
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

        // Kind 3 is the home's value for MenuItemClickListener; the countdown uses 1 and the daily
        // bread 2.
        popup.setOnMenuItemClickListener(new MenuItemClickListener(this, 3));

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes are ignored; REQUEST_CODE is the only code this screen's permission
        // request uses.
        if (requestCode == REQUEST_CODE) {
            // An interrupted request delivers empty arrays, which count as denied here; example:
            // {PERMISSION_GRANTED} gives true, while {} or {PERMISSION_DENIED} gives false.
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            // A new listener is made for each answer; it is the same class that receives the
            // consent result in onCreate.
            new PresentionListener(this).onActivityResult(Boolean.valueOf(granted));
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
        // The configuration is set before the task thread starts, so it is in place when the task
        // runs.
        MobileAds.setRequestConfiguration(new RequestConfiguration(testList));

        // PresentionTask runs off the main thread, then loads the banner and the interstitial.
        new Thread(new PresentionTask(this, 0)).start();
    }
}
