/*
 * Shows one chapter's verses, read from BibleDatabase by the book name and chapter number passed
 * in the intent, in a RecyclerView driven by LetterAdapter, whose static text size and night mode
 * are reset on each open. onButton dispatches the text size, chapter audio, night mode, favourite
 * and share taps; each database action opens and closes its own connection. Audio starts through
 * AssetLoadTask with the audioUrl key built from the book's bookRange abbreviation, or through
 * mediaPlayer with a seek bar refreshed by progressHandler until onDestroy stops it. Back returns
 * a result only when the screen was opened from favourites, and ads follow the same preference and
 * consent gate as the book list.
 */
package app.elradex.bibleharpagospel.vision.view;

import adapter.LetterAdapter;

import com.google.android.gms.ads.RequestConfiguration;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.elradex.bibleharpagospel.R;

import androidx.appcompat.app.AppCompatActivity;

import listeners.ConsentCallback;

import com.google.android.gms.ads.MobileAds;

import compat.Permissions;

import consent.ConsentManager;

import app.storage.BibleDatabase;

import share.ShareHelper;
import helper.TaskRunnable;

import callbacks.BackPressedLogger;
import callbacks.LetterStartTask;
import callbacks.MediaCompletionListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import model.Verse;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.menu.AssetLoadTask;

public class LetterBibleVison extends AppCompatActivity {
    public RecyclerView recyclerView;
    public LetterAdapter adapter;
    /**
     * Filled from the database in onCreate; if the query throws, it stays null and the adapter
     * receives null.
     */
    public ArrayList verses;
    public String book;
    public int chapter;
    /**
     * One-based verse position from the "search" extra; onCreate scrolls to searchMode - 1, so the
     * default 1 shows the top.
     */
    public int searchMode;
    /**
     * Becomes "<abbreviation>-<two-digit chapter>" when the book is found in the books array,
     * otherwise null.
     */
    public String audioUrl;
    public TextView timeText;
    public SeekBar seekBar;
    public FrameLayout bannerContainer;
    public final AtomicBoolean adsStarted = new AtomicBoolean(false);
    public ConsentManager consentInformation;
    /**
     * Set to 1 by the "fav" extra when opened from favourites, which makes onBackPressed return
     * RESULT_OK with it under "resposta".
     */
    public int fromFavorites;
    /**
     * Requested together with request code 1, which onRequestPermissionsResult matches.
     */
    public static final String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public InterstitialAd interstitialAd;

    /**
     * Stops any playback before leaving; the result is set only for the favourites case, and
     * finish closes the screen either way.
     */
    @Override
    public void onBackPressed() {
        if (mediaPlayer != null)
            mediaPlayer.stop();
        if(fromFavorites == 1){
            Intent intent = new Intent();
            intent.putExtra("resposta", fromFavorites);
            setResult(RESULT_OK,intent);
        }
        finish();
    }

    @Override
    public void onDestroy() {
        // Stops and releases the player so audio does not outlive the screen, and drops the
        // seek bar ticker that reads it.
        progressHandler.removeCallbacks(progressUpdater);
        // mediaPlayer stays null until something assigns it, so it is checked before stop and
        // release.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_verses);
        // Defaults apply when an extra is missing: chapter 1, search position 1 and fav 0.
        chapter = getIntent().getIntExtra("chapter", 1);
        book = getIntent().getStringExtra("book");
        searchMode = getIntent().getIntExtra("search", 1);
        fromFavorites = getIntent().getIntExtra("fav", 0);
        TextView textTitle = (TextView) this.findViewById(R.id.titleText);
        // Chapters below 10 get a leading zero: chapter 7 shows "07", chapter 12 shows "12",
        // followed by two tabs and the book name.
        textTitle.setText((chapter > 9 ? String.valueOf(chapter) : "0" + chapter) + "\t\t" + book);
        final BibleDatabase db = new BibleDatabase(this);
        db.open();
        // The connection is closed in finally whether the query succeeds or fails; a failure is
        // only logged.
        try {
            verses = db.getChapterVerses(chapter, book);
        } catch (Exception x) {
            Log.e("Error", x.getMessage());
        } finally {
            db.close();
        }
        verses = verses;
        recyclerView = findViewById(R.id.recyclerVerses);
        recyclerView.setHasFixedSize(true);
        GridLayoutManager mLayoutManager = new GridLayoutManager(1);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new LetterAdapter();
        adapter.activity = this;
        // verses and selected point at the same list; the night toggle later copies selected back
        // into verses before refreshing.
        adapter.verses = verses;
        adapter.selected = verses;
        // These adapter values are static, so each time this screen opens it resets them to day
        // mode and size 30 for every LetterAdapter.
        LetterAdapter.nightMode = false;
        LetterAdapter.textSize = 30.0F;
        recyclerView.setAdapter(adapter);

        String[] aBooks = getResources().getStringArray(R.array.books);
        String[] aBookRange = getResources().getStringArray(R.array.bookRange);
        // The loop scans for the book's row: a non-matching row clears audioUrl, and the matching
        // row sets it and breaks. For example, chapter 5 of a book whose row is "AB-…" gives
        // "AB-05".
        for (int i = 0; i < aBooks.length; i++) {
            if (aBooks[i].equals(book)) {
                audioUrl = aBookRange[i].split("-")[0] +"-"+ (chapter > 9 ? String.valueOf(chapter) : "0" + chapter);
                break;
            } else {
                audioUrl = null;
            }
        }
        // Reads the stored favourite state so the icon and favoriteFlag match the database before
        // any tap.
        updateFavoriteIcon();
        // Both storage permissions are requested together when either one is missing, and only if
        // write access is missing.
        if (Permissions.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            int writePermission = Permissions.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int readPermission = Permissions.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (writePermission != PackageManager.PERMISSION_GRANTED || readPermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(STORAGE_PERMISSIONS, 1);
            }
        }


        recyclerView.scrollToPosition(searchMode - 1);
        adapter.notifyDataSetChanged();

        // The callback is registered enabled, for the lifetime of this activity.
        BackPressedLogger backCallback =  new BackPressedLogger(true);
        getOnBackPressedDispatcher().addCallback(this, backCallback);

        bannerContainer = (FrameLayout) findViewById(R.id.banner_container);
        final SharedPreferences preferences = getSharedPreferences("Preferences", Context.MODE_PRIVATE);
        final boolean forbidden = preferences
                .getBoolean("ads_removed", true);
        final boolean admob = preferences.getBoolean("banner_admob", false);
        // Same gate as the book list: ads continue only when ads_removed and banner_admob are both
        // stored as true.
        if (!forbidden || !admob)
            return;
        Log.e("SplashBibleHarpaVision", "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        consentInformation = ConsentManager.getInstance(getApplicationContext());
        consentInformation.gatherConsent(this, new ConsentCallback(this, 15));

        // Checked immediately too, so consent stored earlier starts ads without waiting for the
        // callback; startAds ignores a second call.
        if (consentInformation.information.canRequestAds()) {
            startAds();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
              // Only the first result is read; an empty array, as when the request is cancelled,
              // shows the denied toast.
              if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                  Toast.makeText(this, getString(R.string.permission_granted), Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(this, getString(R.string.permission_denied), Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    @SuppressLint("NonConstantResourceId")
    public void onButton(View view) {
        final BibleDatabase db;
        if (view.getId() == R.id.smallText) {
            // shrink the text while it stays above 30
            float size = LetterAdapter.textSize * 0.95F;
            // The condition accepts any size above 30: 40 shrinks to 38, but at the default 30 the
            // result 28.5 is refused and the size stays unchanged.
            if (size < 60.0F && size > 30.0F || size >= 60.0F) {
                LetterAdapter.textSize = size;
            }
            adapter.notifyDataSetChanged();
            return;
        }
        if (view.getId() == R.id.bigText) {
            // grow the text while it stays below 60
            float size = LetterAdapter.textSize * 1.1F;
            // The condition accepts any size below 60: from 30 the steps are 33, 36.3, 39.93,
            // 43.92, 48.32, 53.15 and 58.46, and the next 64.31 is refused.
            if (size < 60.0F && size > 30.0F || size <= 30.0F) {
                LetterAdapter.textSize = size;
            }
            adapter.notifyDataSetChanged();
            return;
        }
        if (view.getId() == R.id.play_stop_pause) {


            ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Play needs a connected network. Offline, a play tap only shows a toast and the state
            // does not change; pause works offline too.
            if (isPlaying || cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {
                // isPlaying is the screen's own play state, toggled on every accepted tap
                // whichever audio path runs.
                if (!isPlaying) {
                    ImageButton button = (ImageButton) findViewById(R.id.play_stop_pause);
                    button.setImageResource(R.drawable.ic_pause_24dp);

                    // useLocalAudio defaults to true, so playback normally goes through
                    // AssetLoadTask with audioUrl, and the mediaPlayer path is used only when it
                    // is false.
                    if (useLocalAudio) {
                        new AssetLoadTask(this).execute(new String[]{audioUrl});
                    } else if (!mediaPlayer.isPlaying()) {
                        // setupPlayer reads the duration and position and schedules the seek bar
                        // ticker before playback starts; the completion listener is attached
                        // afterwards.
                        setupPlayer();
                        mediaPlayer.start();
                        findViewById(R.id.seek_container).setVisibility(View.VISIBLE);
                        mediaPlayer.setOnCompletionListener(new MediaCompletionListener(this, 0));

                    }
                    isPlaying = true;

                } else {
                    ImageButton button = (ImageButton) findViewById(R.id.play_stop_pause);
                    button.setImageResource(R.drawable.ic_play_arrow_24dp);
                    findViewById(R.id.seek_container).setVisibility(View.GONE);


                    // Pausing is skipped when the player has already stopped on its own, but the
                    // play icon and isPlaying are reset regardless.
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }
                    isPlaying = false;
                }
            } else {
                Toast.makeText(this, getString(R.string.need_internet), Toast.LENGTH_LONG).show();
            }
            return;
        }
        if (view.getId() == R.id.nightButton) {
            // XOR with true flips the static flag, so every LetterAdapter picks up the new mode on
            // its next bind.
            LetterAdapter.nightMode ^= true;
            ArrayList<Verse> auxVerses = new ArrayList<>();
            // Restores the full chapter list into verses before the refresh.
            adapter.verses = adapter.selected;
            adapter.notifyDataSetChanged();

            // The icon is swapped to match the mode just entered.
            if (LetterAdapter.nightMode) {
                ImageButton button = (ImageButton) findViewById(R.id.nightButton);
                button.setImageResource(R.drawable.ic_baseline_lightbulb_outline_24);
            } else {
                ImageButton button = (ImageButton) findViewById(R.id.nightButton);
                button.setImageResource(R.drawable.ic_baseline_night_mode_24);
            }
            return;
        }
        if (view.getId() == R.id.favoriteButton) {
            // The flag flips between 1 and 0 before it is written.
            if (favoriteFlag == 1) {
                favoriteFlag = 0;
            } else {
                favoriteFlag = 1;
            }
            // A failed write is swallowed, but updateFavoriteIcon then rereads the database, so
            // the icon and favoriteFlag fall back to the stored value.
            db = new BibleDatabase(this);
            db.open();
            try {
                db.setChapterFavorite(chapter, favoriteFlag, book);
            } catch (Exception ex) {

            } finally {
                db.close();
            }

            updateFavoriteIcon();
        } else if (view.getId() == R.id.shareButton) {
            db = new BibleDatabase(this);
            db.open();
            List<Verse> shareList = null;
            try {
                // If the query throws, shareList stays null and the error text below is shared
                // instead.
                shareList = db.getSelectedVerses(chapter, book);
            } catch (Exception ex) {
            } finally {
                db.close();

            }
            StringBuilder sb = new StringBuilder();
            String fullExtract = sb.toString();
            // The fallback text is the something_wrong and need_internet strings followed by the
            // book and chapter.
            if (shareList == null) {
                fullExtract = "";
                fullExtract = this.getString(R.string.something_wrong) + this.getString(R.string.need_internet) + book + " " + chapter;
            } else {
                // Each verse becomes "<number> <text>" on its own line.
                for (Verse verse : shareList) {
                    sb.append(verse.verse).append(" ").append(verse.text).append("\n");
                }
                // A blank line and "book-chapter" close the text, without the zero padding used in
                // the title: verses 1 and 2 of chapter 3 end in "\n\nBook-3".
                sb.append("\n").append(book +"-"+ chapter);

                fullExtract = sb.toString();
            }
            new ShareHelper(this);
            ShareHelper.share(fullExtract);
            }
        }

    /**
     * Tracks the play button's state, separately from mediaPlayer.isPlaying.
     */
    public boolean isPlaying;
    public MediaPlayer mediaPlayer;
    public boolean useLocalAudio = true;
    /**
     * Mirrors the stored favourite state as 1 or 0; updateFavoriteIcon sets it from the database.
     */
    public int favoriteFlag = 0;
    /**
     * Both hold milliseconds from mediaPlayer, stored as doubles and cast back to int for the seek
     * bar.
     */
    public double currentPosition = 0;
    public double duration = 0.0;
    /**
     * Created with the activity on the main thread, so it posts progressUpdater to the main
     * looper.
     */
    public final Handler progressHandler = new Handler();
    /**
     * Posted by setupPlayer and removed in onDestroy.
     */
    public final TaskRunnable progressUpdater = new TaskRunnable(this, 25);
    /**
     * Reads the chapter's favourite state and sets the matching icon and favoriteFlag; if the
     * query throws, both keep their previous values.
     */
    public void updateFavoriteIcon() {
        final BibleDatabase db = new BibleDatabase(this);
        db.open();
        try {
            if (db.isVerseFavorite(chapter, book)) {
                ((ImageButton) findViewById(R.id.favoriteButton)).setImageResource(R.drawable.ic_favorite_24dp);
                favoriteFlag = 1;
            } else {
                ((ImageButton) findViewById(R.id.favoriteButton)).setImageResource(R.drawable.ic_favorite_border_24dp);
                favoriteFlag = 0;
            }
        } catch (Exception x) {

        } finally {
            db.close();
        }
    }

    public final int titleResId2 = R.string.app_name;
    public final int messageResId = R.string.audiobibleerror;

    /**
     * Runs at most once per activity, for the same reason as in the book list, then starts
     * LetterStartTask on its own thread.
     */
    public void startAds() {
        if (adsStarted.getAndSet(true)) {
            return;
        }

        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        ArrayList testList = new ArrayList();
        testList.clear();
        if (testDeviceIds != null) {
            testList.addAll(testDeviceIds);
        }
        RequestConfiguration configuration = new RequestConfiguration(testList);

        MobileAds.setRequestConfiguration(configuration);
        new Thread(new LetterStartTask(this, 0)).start();
    }

    /**
     * Needs mediaPlayer assigned, since it reads its duration and current position before any
     * ticker runs.
     */
    public void setupPlayer() {
        duration = mediaPlayer.getDuration();
        timeText = (TextView) findViewById(R.id.txtTotal);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        // The bar's range is the track length in milliseconds, and it is made non-clickable.
        seekBar.setMax((int) duration);
        seekBar.setClickable(false);
        currentPosition = mediaPlayer.getCurrentPosition();
        seekBar.setProgress((int) currentPosition);
        // The first progress tick runs 100 ms later, through progressHandler.
        progressHandler.postDelayed(progressUpdater, 100);
    }

}
