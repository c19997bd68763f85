/*
 * Shows one list screen whose contents depend on the "typehymn" extra: bundled hymn names,
 * database hymns, choruses, dictionary letter ranges or search results, favourites, a cached list,
 * or name ranges and meanings from a raw text file. onCreate installs the toolbar as the action
 * bar, builds items for the type and hands that same list to BibleListAdapter on a RecyclerView;
 * onCreateOptionsMenu then wires search. Favourites are reloaded in place when a child answers
 * RESULT_OK on request code 1. onRadio plays or pauses a live stream whose state lives in static
 * fields, and ads start only behind preference flags and consent.
 */
package app.elradex.bibleharpagospel.vision.view;

import listeners.ConsentCallback;

import playback.ListPlaybackTask;

import consent.ConsentManager;

import app.storage.BibleDatabase;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.elradex.bibleharpagospel.BibleHarpaApplication;
import app.elradex.bibleharpagospel.R;

import adapter.BibleListAdapter;

import model.ListEntry;

import com.google.android.gms.ads.MobileAds;

import callbacks.SearchQueryListener;
import callbacks.MediaCompletionListener;
import callbacks.ListStartTask;

import androidx.appcompat.app.ToolbarActionBar;
import androidx.appcompat.app.WindowDecorActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegateImpl;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.appcompat.app.ActionBar;

import com.google.android.gms.ads.RequestConfiguration;

public class ListBaseVision extends AppCompatActivity {
    public BibleListAdapter listAdapter;
    /**
     * The list currently shown; onCreate and loadFavorites replace it, and the adapter holds the
     * same reference.
     */
    public List<ListEntry> items;
    /**
     * Value of the "search" extra; type 15 passes it to searchDictionary and type 16 compares it
     * with each name's first letter.
     */
    public String searchQuery;
    public int listType;
    /**
     * toolbar and navLayout are static, so they point at the views of the most recently created
     * instance.
     */
    public static Toolbar toolbar;
    public RecyclerView recyclerView;
    public ConsentManager consentInformation;
    public FrameLayout adContainer;
    public static LinearLayout navLayout;
    /**
     * Radio state is static and shared by every instance of this screen, so the play or pause
     * state outlives any one instance. radioStreamMode starts true, making each play tap go
     * through ListPlaybackTask.
     */
    public static boolean radioStreamMode = true, radioPlaying=false;
    public static MediaPlayer radioPlayer;
    public static String radioTitle, radioStreamUrl;
    public final int themeResId = 2131951653;
    public final AtomicBoolean adsStarted = new AtomicBoolean(false);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            EdgeToEdge.enable(this);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(2131558468);

        listType = getIntent().getIntExtra("typehymn",0);
        searchQuery =  getIntent().getStringExtra("search");
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");

        // Installs the toolbar as the support action bar
        AppCompatDelegateImpl delegate = getDelegate();
        // Installs the toolbar as the support action bar by working on the delegate directly. The
        // window decor action bar is set up first, and a WindowDecorActionBar means the theme
        // already supplies one, which is rejected with an exception. Any earlier bar is then
        // destroyed and the menu inflater reset, and a ToolbarActionBar titled with the activity
        // title takes over the menu callbacks.
        if (delegate.mHost instanceof Activity) {
            delegate.initWindowDecorActionBar();
            ActionBar actionBar = delegate.mActionBar;
            if (actionBar instanceof WindowDecorActionBar) {
                throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
            }
            delegate.mMenuInflater = null;
            if (actionBar != null) {
                actionBar.onDestroy();
            }
            delegate.mActionBar = null;
            if (toolbar != null) {
                Object host = delegate.mHost;
                CharSequence title = host instanceof Activity ? ((Activity) host).getTitle() : delegate.mTitle;
                ToolbarActionBar toolbarActionBar = new ToolbarActionBar(toolbar, title, delegate.mAppCompatWindowCallback);
                delegate.mActionBar = toolbarActionBar;
                delegate.mAppCompatWindowCallback.mActionBarCallback = toolbarActionBar.mMenuCallback;
                toolbar.setBackInvokedCallbackEnabled(true);
            } else {
                delegate.mAppCompatWindowCallback.mActionBarCallback = null;
            }
            // Rebuilds the options menu so onCreateOptionsMenu fills the new toolbar with the
            // search view.
            delegate.invalidateOptionsMenu();
        }

        navLayout = findViewById(R.id.layout_bottom);
        navLayout.setVisibility(View.GONE);
        ((TextView)this.findViewById(R.id.heading_hymn)).setText(getIntent().getStringExtra("nameTitle"));


        // Type 4 shows the toolbar and type 11 the bottom bar; every other type hides both.
        if (listType == 4){
            toolbar.setVisibility(View.VISIBLE);
        } else if (listType == 11 ){
            navLayout.setVisibility(View.VISIBLE);
        }else {
            navLayout.setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);
        }
        // Source of items by type; types 1 and 5 share the database hymn list, and any unlisted
        // type falls back to the bundled hymn names.
        if (listType == 0) {
            items = loadHymnList();

        } else if (listType == 1) {
            items = loadHymnsFromDb();

        } else if (listType == 2) {
            items = new ArrayList<>();
            items = new ArrayList<>();
            // One entry per letter of alphabet, titled with the range the database returns for it
            // and carrying the letter as category. A failure for one letter skips only that
            // letter, and each lookup opens and closes its own helper.
            for (String stralp: alphabet) {
                BibleDatabase dbHelper = new BibleDatabase(this);
                try {
                    dbHelper.open();
                    String alphb = dbHelper.getDictionaryRange(stralp);
                    items.add(new ListEntry(
                            alphb,"",stralp));
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    dbHelper.close();
                }
            }

        } else if (listType == 3) {
            items = new ArrayList<>();
            BibleDatabase dbHelper = new BibleDatabase(this);
            try {
                dbHelper.open();
                // On failure items stays the empty list made above.
                items = dbHelper.getChoruses();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                dbHelper.close();
            }

        } else if (listType == 4) {
            // Starts empty; this is the type that shows the toolbar carrying the search view.
            items = new ArrayList<>();
        } else if (listType == 5) {
            items = loadHymnsFromDb();
        } else if (listType == 6) {
            // loadFavorites assigns items itself.
            loadFavorites();
        } else if (listType == 7) {
            // Reuses the list held by the application class, so this screen and that field share
            // one list object.
            items = BibleHarpaApplication.cachedItems;
        }else if (listType == 8) {
            items = new ArrayList<>();
            List<ListEntry> listListEntrys = new ArrayList<>();
            // Each raw line longer than five characters contributes its text before the first
            // colon as a name.
            try (InputStream inputStream = getResources().openRawResource(2131886097)) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";

                while ((receiveString = bufferedReader.readLine()) != null) {
                    if (receiveString.length() > 5) {
                        receiveString.split(":",3);
                        String name = receiveString.split(":")[0];
                        listListEntrys.add(new ListEntry(name, "", ""));

                    }
                }
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
            }

            // For each letter, hymn1 keeps the first name starting with it and hymn2 the last
            // later one, giving a range label; e.g. Abel, Adão, Arão under "A" give
            // "Abel\t\tà\t\tArão". With one match hymn2 stays empty, with none both are empty, and
            // names starting with a letter outside alphabet, or in lowercase, appear nowhere.
            for (String str: alphabet) {
                String hymn1="";
                String hymn2="";
                for (ListEntry hymnItem: listListEntrys) {
                    if (String.valueOf(hymnItem.title.charAt(0)).equals(str)){
                        if (hymn1.equals("")){
                            hymn1 = hymnItem.title;
                        }else {
                            hymn2 = hymnItem.title;
                        }
                    }
                }
                String st= hymn1+"\t\tà\t\t"+hymn2;
                items.add(new ListEntry(st, "", str));
            }

        }   else if (listType == 11 ){
            // Each string-array entry has its quotes removed and is split on commas: the second
            // field becomes the title and the first the category, so "5","Title" gives title Title
            // and category 5.
            String[] array = getResources().getStringArray(2130903050);
            items = new ArrayList<>();
            for (String str : array) {
                String st = str.replace("\"","");
                items.add(new ListEntry(st.split(",")[1], "", st.split(",")[0]));
            }
        }  else if (listType == 15 ){
            items = new ArrayList<>();
            BibleDatabase dbHelper = new BibleDatabase(this);
            try {
                dbHelper.open();
                items = dbHelper.searchDictionary(searchQuery);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                dbHelper.close();
            }
        }else if (listType == 16) {
            items = new ArrayList<>();
            try (InputStream inputStream = getResources().openRawResource(2131886097)) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";

                // Keeps lines whose name starts with searchQuery, compared as a one-character
                // string. The title is the name, and the category joins the second and third colon
                // fields as origin and meaning, so "Name:X:Y" gives "Origem :X\nSignificado : Y";
                // any text after a third colon is dropped.
                while ((receiveString = bufferedReader.readLine()) != null) {
                    if (receiveString.length() > 5) {
                        if (String.valueOf(receiveString.split(":")[0].charAt(0)).equals(searchQuery)){
                            String name = "Origem :"+ receiveString.split(":")[1]+"\nSignificado : "+receiveString.split(":")[2];
                            items.add(new ListEntry(receiveString.split(":")[0], "", name));

                        }

                    }
                }
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
            }
        }else {
            items = loadHymnList();
        }

        // items and allItems receive the same list reference, along with this activity and the
        // list type.
        BibleListAdapter adapter = new BibleListAdapter();
        adapter.items = items;
        adapter.allItems = items;
        adapter.activity = this;
        adapter.listType = listType;
        listAdapter = adapter;
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        GridLayoutManager mLayoutManager = new GridLayoutManager(1);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(listAdapter);

        // onRadio reads these two values: radioTitle as the label text and radioStreamUrl as the stream
        // passed to ListPlaybackTask.
        radioTitle="Rádio Fonte Viva";
        radioStreamUrl = "http://streaming23.hstbr.net:8082/live";

        adContainer = findViewById(R.id.drawer_layout_ads);

        SharedPreferences preference = getSharedPreferences("Preferences", Context.MODE_PRIVATE);
        boolean ads_removed = preference.getBoolean("ads_removed", true);
        boolean banner_admob = preference.getBoolean("banner_admob", false);
        // Same gating as in LetterHymnalVison: both preferences must be true, consent gathering
        // gets ConsentCallback, and ads start at once if requests are already allowed.
        if(ads_removed && banner_admob) {
            Log.e("SplashBibleHarpaVision", "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
            consentInformation = ConsentManager.getInstance(getApplicationContext());
            consentInformation.gatherConsent(this, new ConsentCallback(this, 17));
            if (consentInformation.information.canRequestAds()) {
                initAds();
            }
        }

    }

    /**
     * 22 letters, without K, W, X and Y; types 2 and 8 build one entry per letter in this order.
     */
    public final String[] alphabet = new String[]{"A","B","C","D","E","F","G","H","I","J","L","M","N","O","P","Q","R","S","T","U","V","Z"};

    /**
     * Pairs names with links by index, so the second array must be at least as long as the first.
     * Each link is split on '-', the part before the first dash becoming category and the next
     * part reference, e.g. "3-12" gives category 3 and reference 12. It also replaces items as it
     * builds.
     */
    public final List<ListEntry> loadHymnList() {
        String[] namesHymn = getResources().getStringArray(2130903045);
        String[] linksold = getResources().getStringArray(2130903046);
        items = new ArrayList<>();
        for (int i = 0; i < namesHymn.length; i++) {
            ListEntry item = new ListEntry();
            item.title = namesHymn[i];
            item.reference = linksold[i].split("-")[1];
            item.category = linksold[i].split("-")[0];
            items.add(item);
        }
        return items;
    }
    /**
     * Reads every row of table "hc" through hymnColumns, column 0 as reference and column 1 as
     * title. An empty table yields null rather than an empty list; the cursor and database are
     * closed on both paths.
     */
    public final ArrayList<ListEntry> loadHymnsFromDb() {
        ArrayList<ListEntry> hymns = new ArrayList<>();
        BibleDatabase dbHelper = new BibleDatabase(this);
        dbHelper.open();
        SQLiteDatabase db = dbHelper.database;
        Cursor marcacoesCursor = db.query("hc",
                BibleDatabase.hymnColumns,
                null, null, null, null, null);
        if (marcacoesCursor.getCount() > 0) {
            ArrayList<ListEntry> arrayList = new ArrayList<>();
            while (marcacoesCursor.moveToNext()) {
                ListEntry item = new ListEntry();
                item.reference = marcacoesCursor.getString(marcacoesCursor.getColumnIndex(BibleDatabase.hymnColumns[0]));
                item.title = marcacoesCursor.getString(marcacoesCursor.getColumnIndex(BibleDatabase.hymnColumns[1]));
                arrayList.add(item);
            }
            marcacoesCursor.close();
            dbHelper.close();
            return arrayList;
        }
        marcacoesCursor.close();
        dbHelper.close();
        return null;
    }
    /**
     * Reads the favourite chapters into items (list type 6, and again when a chapter opened
     * from them answers).
     */
    public final void loadFavorites() {
        items = new ArrayList<>();
        items = new ArrayList<>();
        BibleDatabase dbHelper = new BibleDatabase(this);
        try {
            dbHelper.open();
            items = dbHelper.getSelectedFavoriteVerses();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dbHelper.close();
        }
        // Only a null result from the database gets the single placeholder entry from a string
        // resource; an exception leaves items as the empty list set above, with no placeholder.
        if (items == null) {
            items = new ArrayList<>();
            String st=this.getString(2131951837);
            items.add(new ListEntry(st, "", " "));

        }
    }
    private final AtomicBoolean initialLayoutComplete = new AtomicBoolean(false);

    /**
     * A chapter opened from favourites (request code 1) answers RESULT_OK on Back, and its favourite
     * may have changed there, so the favourites are read again and shown in place.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 1 || resultCode != RESULT_OK) {
            return;
        }
        loadFavorites();
        // Both adapter fields get the new list, as in onCreate, before the whole list is redrawn.
        listAdapter.items = items;
        listAdapter.allItems = items;
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu and, if the search item has a SearchView, hooks it to
        // SearchQueryListener and to this activity's searchable configuration; returning true
        // shows the menu.
        getMenuInflater().inflate(2131689473, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.appSearchBar).getActionView();
        if (searchView != null) {
            searchView.setOnQueryTextListener(new SearchQueryListener(this));
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            searchView.setQueryHint(getResources().getString(2131951869));
        }

        return true;
    }
    @SuppressLint("NonConstantResourceId")
    public void onRadio(View view) {
        ((TextView)this.findViewById(2131362321)).setText(radioTitle);
        // Offline, a play tap is ignored silently, after the label has already been set; pause
        // works offline too.
        ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!radioPlaying && !(connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected())) {
            return;
        }
        // In stream mode radioStreamUrl is handed to ListPlaybackTask; otherwise radioPlayer is
        // resumed if idle and given a completion listener. radioPlaying turns true at once in both
        // cases.
        if (!radioPlaying) {
            ((ImageButton)this.findViewById(R.id.play_stop_pause)).setImageResource(2131230928);
            if(radioStreamMode) {
                new ListPlaybackTask(this,1).execute(radioStreamUrl);
            }else {
                if (!radioPlayer.isPlaying()) {
                    radioPlayer.start();
                    radioPlayer.setOnCompletionListener(new MediaCompletionListener(ListBaseVision.this, 4));
                }
            }
           radioPlaying = true;
        } else {
            ((ImageButton)this.findViewById(R.id.play_stop_pause)).setImageResource(2131230930);
            // Pausing swaps the icon and pauses radioPlayer only if it is actually playing.
            if (radioPlayer.isPlaying()) {
                radioPlayer.pause();
            }
            radioPlaying = false;
        }
    }
    public final void initAds() {
        // Same once-only guard as in LetterHymnalVison: the first caller applies the SDK test
        // device list and starts ListStartTask on a new thread, and later calls do nothing.
        if (!adsStarted.getAndSet(true)) {
            List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
            List<String> testDeviceIdsList = new ArrayList<>();
            testDeviceIdsList.clear();
            if (testDeviceIds != null) {
                testDeviceIdsList.addAll(testDeviceIds);
            }
            MobileAds.setRequestConfiguration(new RequestConfiguration(testDeviceIdsList));
            new Thread(new ListStartTask(this, 0))
                    .start();
        }
    }
}
