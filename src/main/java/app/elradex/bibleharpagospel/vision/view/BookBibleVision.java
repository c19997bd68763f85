/*
 * Lists Bible books as collapsible sections, each holding one entry per chapter, built from the
 * paired books and bookRange string arrays and handed to a BookAdapter hosted by this activity.
 * Banner ads start only when two stored preferences both allow them, after ConsentManager gathers
 * consent, and startAds runs at most once per activity. The options menu opens a popup whose
 * privacy item shows only when consent was set up and privacy options are required.
 */
package app.elradex.bibleharpagospel.vision.view;

import adapter.BookAdapter;

import com.google.android.gms.ads.RequestConfiguration;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

import androidx.activity.EdgeToEdge;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.elradex.bibleharpagospel.R;

import androidx.appcompat.app.AppCompatActivity;

import model.BookSection;
import model.BookChapter;

import com.google.android.gms.ads.MobileAds;

import consent.ConsentManager;

import callbacks.BookAdListener;
import callbacks.BookStartTask;
import callbacks.MenuItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class BookBibleVision extends AppCompatActivity {
    public static final int FAVORITE_NONE = 0;
    public final int titleResId = R.string.app_name;
    public RecyclerView recyclerView;
    public ArrayList sections;
    public FrameLayout bannerContainer;
    /**
     * Flipped by the first startAds call, so a later call from another path does not configure ads
     * or start the task twice.
     */
    public final AtomicBoolean adsStarted = new AtomicBoolean(false);
    /**
     * Stays null when the preference check in onCreate returns early, which is why the options
     * menu tests it before use.
     */
    public ConsentManager consentInformation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 30 up, EdgeToEdge.enable is called. Older versions get a fixed portrait orientation
        // instead.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            EdgeToEdge.enable(this);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_book);
        recyclerView = findViewById(R.id.recyclerBooks);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        sections = new ArrayList<>();
        // The two arrays are read by the same index, so bookRange needs at least as many entries
        // as books or the loop throws ArrayIndexOutOfBoundsException.
        String[] aBooks = getResources().getStringArray(R.array.books);
        String[] aBookRange = getResources().getStringArray(R.array.bookRange);
        for (int i = 0; i < aBooks.length; i++) {
            ArrayList chapters = new ArrayList<>();
            // Each bookRange entry is split at the dash and the part after it is the chapter
            // count: a hypothetical "AB-3" gives range 3 and chapters "1", "2", "3". An entry
            // without a dash or with a non-numeric count throws.
            int range = Integer.parseInt(aBookRange[i].split("-")[1]);
            // Entries at indexes 0 to 38 get the old_testament icon and every later one gets
            // new_testament; the section and its chapters share the icon.
            int icon = i < 39 ? R.drawable.old_testament : R.drawable.new_testament;
            for (int c = 1; c <= range; c++) {
                String chapterNumber = "" + c;
                String bookName = aBooks[i];
                String bookAbbrev = aBookRange[i].split("-")[0];
                BookChapter oChapter = new BookChapter();
                oChapter.number = chapterNumber;
                oChapter.iconRes = icon;
                oChapter.book = bookName;
                chapters.add(oChapter);
            }
            BookSection section = new BookSection();
            section.title = aBooks[i];
            section.iconRes = icon;
            section.chapterCount = range;
            section.chapters = chapters;
            // Sections start collapsed, so only titles show until the adapter expands one.
            section.expanded = false;
            sections.add(section);
        }
        BookAdapter ba = new BookAdapter();
        // The adapter holds this same sections list rather than a copy, and gets the activity as
        // its host.
        ba.items = sections;
        ba.host = this;
        recyclerView.setAdapter(ba);
        bannerContainer = (FrameLayout) findViewById(R.id.banner_container);
        final SharedPreferences preferences = getSharedPreferences("Preferences", Context.MODE_PRIVATE);
        final boolean forbidden = preferences
                .getBoolean("ads_removed", true);
        final boolean admob = preferences.getBoolean("banner_admob", false);
        // Ads continue only when ads_removed (default true) and banner_admob (default false) are
        // both true. With neither key stored, banner_admob reads false and onCreate returns here
        // without touching consent or ads.
        if (!forbidden || !admob)
            return;
        Log.e("SplashBibleHarpaVision", "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        consentInformation = ConsentManager.getInstance(getApplicationContext());
        // The listener receives this activity once consent gathering finishes.
        consentInformation.gatherConsent(this, new BookAdListener(this));

        // Checked right away as well, so a consent state stored in an earlier session lets ads
        // start without waiting for the listener.
        if (consentInformation.information.canRequestAds()) {
            startAds();
        }
    }

    public void startAds() {
        // getAndSet is atomic: the first caller turns false into true and proceeds, and every
        // later caller sees true and returns.
        if (adsStarted.getAndSet(true)) {
            return;
        }

        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        ArrayList testList = new ArrayList();
        testList.clear();
        if (testDeviceIds != null) {
            testList.addAll(testDeviceIds);
        }
        // The configuration is set globally on MobileAds before the start task runs, so it applies
        // to the requests that task makes.
        RequestConfiguration configuration = new RequestConfiguration(testList);

        MobileAds.setRequestConfiguration(configuration);
        // BookStartTask runs on its own thread, keeping ad start-up off the main thread.
        new Thread(new BookStartTask(this, 0)).start();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_principal, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The popup is anchored to the view whose id equals the selected menu item's id.
        View popupMenuV = findViewById(item.getItemId());
        PopupMenu popup = new PopupMenu(BookBibleVision.this, popupMenuV);
        popup.getMenuInflater().inflate(R.menu.popup_menu_bible, popup.getMenu());
        // the consent manager only exists when banner ads are enabled
        popup.getMenu().findItem(R.id.privacy_settings).setVisible(consentInformation != null && consentInformation.isPrivacyOptionsRequired());

        popup.show();
        // The listener is attached right after show, before any tap can reach the popup, and
        // receives this activity with mode 0.
        popup.setOnMenuItemClickListener(new MenuItemClickListener(this, 0));
        return super.onOptionsItemSelected(item);
    }
}
