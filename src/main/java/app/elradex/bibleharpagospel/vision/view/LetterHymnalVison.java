/*
 * Shows one hymn, chorus or chord sheet chosen by intent extras, with controls for text size,
 * audio playback, sharing, a dark reading mode and a favourite toggle, and optionally starts ads.
 * onCreate reads the extras, fills the heading and body through loadHymnText and sets the
 * favourite icon from the database; onButton then handles every control tap by view id. Playback
 * either hands the hymn number to AssetLoadTask or resumes mediaPlayer, and initSeekBar starts a
 * progress ticker on handler that onDestroy removes. Back stops playback and, when the caller
 * passed "fav" as 1, answers RESULT_OK so the caller can refresh.
 */
package app.elradex.bibleharpagospel.vision.view;

import share.ShareHelper;
import helper.TaskRunnable;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import consent.ConsentManager;
import compat.Permissions;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;

import app.elradex.bibleharpagospel.R;

import com.google.android.gms.ads.MobileAds;

import app.storage.BibleDatabase;

import listeners.ConsentCallback;

import app.menu.AssetLoadTask;

import callbacks.MediaCompletionListener;
import callbacks.HymnalStartTask;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import com.google.android.gms.ads.RequestConfiguration;

@SuppressLint({"NonConstantResourceId", "Registered"})
public class LetterHymnalVison extends AppCompatActivity {
    public String hymnTitle;
    // isFavorite holds the stored favourite state as 0 or 1; updateFavoriteIcon overwrites it from
    // the database after every toggle.
    public int hymnNumber,isFavorite = 0;
    // Decimal form of hymnNumber, passed to AssetLoadTask when streaming.
    public String numberText;
    public MediaPlayer mediaPlayer;
    public InterstitialAd interstitialAd;
    public ConsentManager consentInformation;
    public SeekBar seekBar;
    public TextView timeLabel;
    public FrameLayout adContainer;
    public static final String[] storagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    public final int themeResId = 2131951653;
    public final int interstitialUnitRes = 2131951728;
    // Flipped once by initAds so the ad SDK setup runs a single time per activity instance.
    public final AtomicBoolean adsStarted = new AtomicBoolean(false);
    // hymnType comes from the "typehymn" extra and selects both the heading format and which table
    // loadHymnText reads; favoriteFlag is the "fav" extra and decides whether Back reports a
    // result.
    public int hymnType,favoriteFlag;
    // streamMode starts true, so a play tap goes through AssetLoadTask unless something sets it
    // false; playing tracks the play button state, not the player itself.
    public boolean streamMode = true,playing;
    public int nightMode = 0;
    // Both are in milliseconds as MediaPlayer reports them, stored as doubles and cast to int for
    // the seek bar.
    public double currentPosition = 0;
    public double duration = 0;
    // Created on the thread that builds the activity, so progressUpdater runs on the main thread
    // where it may touch views.
    public final Handler handler = new Handler();
    public final TaskRunnable progressUpdater = new TaskRunnable(this, 26);
    @Override
    public final void onBackPressed() {
        if(mediaPlayer != null) {
            mediaPlayer.stop();
        }
        // Only a caller that passed "fav" as 1 gets RESULT_OK with the "resposta" extra;
        // ListBaseVision.onActivityResult reloads its favourites on RESULT_OK for request code 1.
        // Otherwise the activity finishes without setting a result.
        if(favoriteFlag == 1){
            Intent intent = new Intent();
            intent.putExtra("resposta",favoriteFlag);
            setResult(RESULT_OK,intent);
        }
        this.finish();
    }

    @SuppressLint({"NonConstantResourceId", "SetTextI18n"})
    public void onButton(View view) {
        // Shrinking by 5% is refused once the new size would be 25 px or less; for example 40 px
        // becomes 38 px, but 26 px would give 24.7 px and nothing changes. The compound test
        // reduces to fontSize > 25.
        if (view.getId() == R.id.diminuir) {
            // getTextSize returns pixels, so the new size is set with COMPLEX_UNIT_PX; setting it
            // in the default sp unit would rescale it by the user's font scale.
            float fontSize=((TextView)findViewById(R.id.textView_you)).getTextSize()*0.95f;
            if (!(((fontSize < 60 && fontSize > 25) || fontSize >= 60))) {
                return;
            }
            ((TextView)this.findViewById(R.id.textView_you)).setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        } else if (view.getId() == R.id.aumentar) {
            float b = ((TextView)findViewById(R.id.textView_you)).getTextSize();
            // Growing by 10% is refused once the new size would reach 60 px; for example 50 px
            // becomes 55 px, but 55 px would give 60.5 px and is ignored. The compound test
            // reduces to fontSize < 60.
            float fontSize=((TextView)findViewById(R.id.textView_you)).getTextSize()*1.1f;
            if (!(((fontSize < 60 && fontSize > 25) || fontSize <= 25))) {
                return;
            }
            ((TextView)this.findViewById(R.id.textView_you)).setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        } else if (view.getId() == R.id.play_stop_pause) {
            // Playback needs an active, connected network. Offline, a play tap shows a toast and
            // the play state is left unchanged; pause works offline too.
            ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
            if (!playing && !(connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable()
                    && connectivityManager.getActiveNetworkInfo().isConnected())) {
                Toast.makeText(this, getString(2131951836), Toast.LENGTH_LONG).show();
                return;
            }
            // In stream mode the hymn audio is requested by number through AssetLoadTask;
            // otherwise an already prepared mediaPlayer is resumed, the seek bar is sized to it
            // and a completion listener is attached. playing turns true in both cases, before any
            // streamed audio actually starts.
            if (!playing) {
                ((ImageButton)this.findViewById(R.id.play_stop_pause)).setImageResource(2131230929);
                if(streamMode) {
                    new AssetLoadTask(this).execute(new String[]{numberText.toString()});
                }else {
                    if (!mediaPlayer.isPlaying()) {
                        initSeekBar();
                        mediaPlayer.start();
                        findViewById(2131361936).setVisibility(View.VISIBLE);
                        mediaPlayer.setOnCompletionListener(new MediaCompletionListener(LetterHymnalVison.this, 2));
                    }
                }
                playing = true;
            } else {
                // Pausing hides the view shown on start, swaps the icon back and pauses the player
                // only if it is actually playing.
                findViewById(2131361936).setVisibility(View.GONE);
                ((ImageButton)this.findViewById(R.id.play_stop_pause)).setImageResource(2131230931);
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                playing = false;
            }
        }else  if(view.getId() == R.id.share_text){
            // The shared text is the heading, a blank line, the body and a trailing blank line.
            String hymn_share = ((TextView)findViewById(R.id.heading_hymn)).getText().toString() + "\n\n"+((TextView)findViewById(R.id.textView_you)).getText().toString() + "\n\n";
            new ShareHelper(this);
            ShareHelper.share(hymn_share);
        }else if(view.getId() == R.id.night_mode){
            // Toggles nightMode between 0 and 1, changing the button icon, body text colour and
            // bottom bar background together; the value is not saved, so each new screen starts at
            // 0.
            if(nightMode == 1) {
                ((ImageButton) this.findViewById(R.id.night_mode)).setImageResource(2131230907);
                nightMode = 0;
                ((TextView) findViewById(R.id.textView_you)).setTextColor(getResources().getColor(2131100428));
                ((LinearLayout) findViewById(R.id.layout_bottom)).setBackgroundResource(2131099679);
            }else{
                ((ImageButton) this.findViewById(R.id.night_mode)).setImageResource(2131230920);
                nightMode = 1;
                ((TextView) findViewById(R.id.textView_you)).setTextColor(getResources().getColor(2131099687));
                ((LinearLayout) findViewById(R.id.layout_bottom)).setBackgroundResource(2131099678);
            }
        }else if (view.getId() == R.id.favorite) {
            // Flip first, then store; updateFavoriteIcon reads the stored value back, so if
            // setHymnFavorite throws (the exception is swallowed) the icon and isFavorite return
            // to what the database still holds.
            if(isFavorite == 1){
                isFavorite = 0;
            }else{
                isFavorite = 1;
            }
            BibleDatabase dbHelper = new BibleDatabase(LetterHymnalVison.this);
            dbHelper.open();
            try {
                dbHelper.setHymnFavorite(hymnNumber, isFavorite);
            } catch (Exception ignored) {
            } finally {
                dbHelper.close();
            }
            updateFavoriteIcon();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // API 30 and above draw edge to edge; older versions are locked to portrait instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            EdgeToEdge.enable(this);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        this.setContentView(2131558465);

        hymnTitle = getIntent().getStringExtra("hymn");
        // Defaults when an extra is absent: hymn number 1, type 0, favourite flag 0. A missing
        // "hymn" extra leaves hymnTitle null.
        hymnNumber = getIntent().getIntExtra("numnerhymn",1);
        hymnType = getIntent().getIntExtra("typehymn",0);
        favoriteFlag = getIntent().getIntExtra("fav",0);

        numberText = String.valueOf(hymnNumber);
        // Heading by type: type 3 prefixes the number and two tabs, so 12 and "Title" give
        // "12\t\tTitle"; every other type shows the title alone. Type 1 also hides the favourite
        // button.
        if(hymnType == 1){
            this.findViewById(R.id.favorite).setVisibility(View.GONE);
            ((TextView)this.findViewById(R.id.heading_hymn)).setText(hymnTitle);
        }else if(hymnType == 3){
            ((TextView)this.findViewById(R.id.heading_hymn)).setText(hymnNumber +"\t\t"+ hymnTitle);
        }else if(hymnType == 5){
            ((TextView)this.findViewById(R.id.heading_hymn)).setText(hymnTitle);
        }else {
            ((TextView)this.findViewById(R.id.heading_hymn)).setText(hymnTitle);
        }
        // Type 5 content is rendered as HTML through Html.fromHtml, other types as plain text;
        // type 5 hides the favourite button as well.
        if(hymnType == 5){
            this.findViewById(R.id.favorite).setVisibility(View.GONE);
            ((TextView)findViewById(R.id.textView_you)).setText(Html.fromHtml(loadHymnText()));
        }else {
            ((TextView)this.findViewById(R.id.textView_you)).setText(loadHymnText());
        }
        // Sets the favourite icon and isFavorite from the database before any tap can toggle them.
        updateFavoriteIcon();

        // Both storage permissions are requested together under code 1 when write access is
        // missing; onRequestPermissionsResult answers that code.
        if (Permissions.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            int writePermission = Permissions.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int readPermission = Permissions.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            if ( writePermission != PackageManager.PERMISSION_GRANTED || readPermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(storagePermissions, 1);
            }
        }

        adContainer = findViewById(R.id.drawer_layout_ads);
        // Ads start only when both "ads_removed" (default true) and "banner_admob" (default false)
        // are true, so with no saved preferences none are shown.
        SharedPreferences preference = getSharedPreferences("Preferences", Context.MODE_PRIVATE);
        boolean ads_removed = preference.getBoolean("ads_removed", true);
        boolean banner_admob = preference.getBoolean("banner_admob", false);
        if(ads_removed && banner_admob) {
            Log.e("MyActivity", "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
            consentInformation = ConsentManager.getInstance(getApplicationContext());
            // Consent gathering is given ConsentCallback; if canRequestAds is already true, ads
            // start at once, and the adsStarted guard makes any further initAds call do nothing.
            consentInformation.gatherConsent(this, new ConsentCallback(this, 16));
            if (consentInformation.information.canRequestAds()) {
                initAds();
            }
        }

    }

    // Reads the stored favourite state for hymnNumber and sets the button icon and isFavorite to
    // match. On an exception both keep their previous values; the database is closed in every
    // case.
    public final void updateFavoriteIcon() {
        BibleDatabase dbHelper = new BibleDatabase(this);
        try {
            dbHelper.open();
            if (dbHelper.isHymnFavorite(hymnNumber)) {
                ((ImageButton) this.findViewById(R.id.favorite)).setImageResource(2131230903);
                isFavorite = 1;
            } else {
                ((ImageButton) this.findViewById(R.id.favorite)).setImageResource(2131230902);
                isFavorite = 0;
            }
        } catch (Exception ignored) {
        } finally {
            dbHelper.close();
        }
    }
    public final void initAds() {
        // getAndSet returns the old value, so only the first call sees false and proceeds; a later
        // call, even from another thread, skips the setup.
        if (!adsStarted.getAndSet(true)) {
            List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
            List<String> testDeviceIdsList = new ArrayList<>();
            testDeviceIdsList.clear();
            if (testDeviceIds != null) {
                testDeviceIdsList.addAll(testDeviceIds);
            }
            // The test device list is copied into a fresh list and applied to the SDK before the
            // start task runs on a new background thread.
            MobileAds.setRequestConfiguration(new RequestConfiguration(testDeviceIdsList));
            new Thread(new HymnalStartTask(this, 0))
                    .start();
        }
    }
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // grantResults[0] belongs to READ_EXTERNAL_STORAGE, the first entry of
                // storagePermissions, so the toast reflects only that permission. Other request
                // codes are ignored.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, getString(2131951854), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, getString(R.string.permission_denied), Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
    // Must run only once mediaPlayer is prepared, since duration and position come from it. The
    // seek bar range is the track length in milliseconds, e.g. 180000 for three minutes; it is set
    // to the current position and progressUpdater is scheduled 100 ms later on handler.
    public final void initSeekBar() {
        duration = mediaPlayer.getDuration();
        timeLabel = findViewById(R.id.time_label);
        seekBar = findViewById(R.id.seekBar1);
        seekBar.setMax((int) duration);
        seekBar.setClickable(false);
        //setting current progress to the seek bar
        currentPosition = mediaPlayer.getCurrentPosition();
        seekBar.setProgress((int) currentPosition);
        handler.postDelayed(progressUpdater, 100);
    }
    @Override
    public final void onDestroy() {
        // Stop and release playback, and drop the seek bar ticker, before the activity is torn
        // down.
        handler.removeCallbacks(progressUpdater);
        if(mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        super.onDestroy();
    }
    // Picks the source by hymnType: 1 and 7 read the hymn text, 3 the chorus, and 5 the chord
    // sheet keyed by hymnNumber + 640, so hymn 3 reads key 643. Any other type, or an exception,
    // yields an empty string; the finally block closes the database even on the early returns.
    public final String loadHymnText() {
        BibleDatabase dbHelper = new BibleDatabase(LetterHymnalVison.this);
        try {
            dbHelper.open();
            if (hymnType == 1 || hymnType == 7) {
                return dbHelper.getHymnText(hymnNumber);
            } else if (hymnType == 3) {
                return dbHelper.getChorusText(hymnNumber);
            } else if (hymnType == 5) {
                return dbHelper.getChord(hymnNumber + 640);
            }
            return "";
        } catch (Exception ignored) {
        } finally {
            dbHelper.close();
        }
        return "";
    }
}
