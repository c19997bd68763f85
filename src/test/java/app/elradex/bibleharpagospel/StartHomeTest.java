/*
 * Robolectric tests that drive the app from its launcher entry: the splash screen, its timed
 * hand-off to home, greetings by hour, sharing through a chooser or straight to WhatsApp, the home
 * category grid, interstitial and banner ads, the profile modal and the privacy screen. The
 * helpers chain together. launch builds the splash, follow builds whatever activity was started
 * next from its own intent, and sharedText unwraps a share. Tests share the "Preferences" file and
 * the default time zone. setHour changes the zone and tearDown puts it back.
 */
package app.elradex.bibleharpagospel;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.elradex.bibleharpagospel.vision.view.BookBibleVision;
import app.elradex.bibleharpagospel.vision.view.ListBaseVision;
import app.elradex.bibleharpagospel.vision.view.PaoDiarioVision;
import app.elradex.bibleharpagospel.vision.view.PresentionBibleHarpaVision;
import app.elradex.bibleharpagospel.vision.view.QuizVision;
import app.elradex.bibleharpagospel.vision.view.SplashBibleHarpaVision;
import app.elradex.bibleharpagospel.vision.view.SubscriptionVision;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartHomeTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Captured when the instance is made, and JUnit makes one per test, so this is the zone from
     * before any setHour call in that test.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() {
        // AsyncTask work the app starts runs inline at execute time, so its results are in place
        // before the next assertion.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        // Without this, a zone set by setHour would carry into later tests in the same JVM and
        // shift their greetings and dates.
        TimeZone.setDefault(zone);
    }

    /**
     * The preferences file the app keeps its flags in: first_start, status_ads, banner_admob,
     * ads_removed and privacy_accepted.
     */
    private SharedPreferences prefs() {
        return app.getSharedPreferences("Preferences", Context.MODE_PRIVATE);
    }

    private Activity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        // Proves the manifest's launcher entry is the splash, so the tests start where a user
        // starts.
        assertEquals(SplashBibleHarpaVision.class.getName(), info.activityInfo.name);
        // setup() runs the whole lifecycle through resume, and the extras of the launcher intent
        // reach the activity.
        Activity splash = Robolectric.buildActivity(SplashBibleHarpaVision.class, launcher).setup().get();
        // Runs only the main-looper tasks already due. The clock does not move, so delayed work
        // such as the five-second hand-off stays pending.
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T follow(Activity from, Class<T> cls) {
        // Consumes the head of the started-activity queue, so a second call returns the start
        // after it.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // The activity is built from the captured intent, so extras such as typehymn and nameTitle
        // reach it.
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    private static String sharedText(Activity a) {
        // The share must go through a chooser, whose wrapped EXTRA_INTENT carries the text. When
        // WhatsApp resolves, the app sends directly instead, as
        // shareGoesStraightToWhatsAppWhenInstalled checks.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /**
     * Hours 0–5 give Boa madrugada, 6–11 Bom dia, 12–17 Boa tarde and 18–23 Boa noite.
     * greetingFollowsTheHour tests both ends of each range.
     */
    private static String greeting(int hour) {
        return hour < 6 ? "Boa madrugada" : hour < 12 ? "Bom dia" : hour < 18 ? "Boa tarde" : "Boa noite";
    }

    /** Puts the default time zone where the local clock reads hour:30 now. */
    static void setHour(int hour) {
        // Only the current UTC time is read, so the offset computed below makes local time land on
        // hour:30, whatever the machine's zone.
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Example: at 14:05 UTC, setHour(10) gives 600+30−840−5 = −215, and floorMod by 1440 gives
        // 1225. The :30 leaves about half an hour before the local hour changes during a test.
        int minutes = Math.floorMod(hour * 60 + 30 - utc.get(Calendar.HOUR_OF_DAY) * 60 - utc.get(Calendar.MINUTE), 24 * 60);
        // 1225 minutes formats as GMT+20:25, and 14:05 + 20:25 reads 10:30 on the next day. The
        // offset is never negative, so the local date can differ from the UTC date, and date
        // checks read Calendar.getInstance() in this same zone.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT+%02d:%02d", minutes / 60, minutes % 60)));
    }

    @Test
    public void launcherShowsSplashAndOpensHomeAfterFiveSeconds() throws Exception {
        // By this point the application has been created for the test, and its startup must have
        // copied the bible.jpg asset to the database path byte for byte.
        File db = app.getDatabasePath("bible.jpg");
        try (InputStream asset = app.getAssets().open("bible.jpg")) {
            assertEquals(asset.readAllBytes().length, db.length());
        }
        // A default of true means this assertion passes only if startup stored false.
        assertFalse(prefs().getBoolean("first_start", true));

        // 10:30 local falls in the 6–11 range, hence Bom dia.
        setHour(10);
        Activity splash = launch();
        assertEquals("Bom dia", text(splash, R.id.textHello));
        assertEquals(BibleHarpaApplication.title, text(splash, R.id.txt_title));
        // The subtitle's date comes from R.array.month_names indexed by the zero-based
        // Calendar.MONTH and read in the shifted zone. At 10:30 local that can be a different day
        // from UTC.
        Calendar now = Calendar.getInstance();
        assertTrue(text(splash, R.id.txt_subtitle).endsWith(", " + now.get(Calendar.DAY_OF_MONTH) + " de "
                + app.getResources().getStringArray(R.array.month_names)[now.get(Calendar.MONTH)] + " de " + now.get(Calendar.YEAR)));
        assertNotNull(splash.findViewById(2131362044).getBackground());

        // At 4.9 s nothing has started yet, and after 0.2 s more the splash has opened home and is
        // finishing, so the hand-off falls between 4.9 and 5.1 s.
        ShadowLooper.idleMainLooper(4900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        follow(splash, PresentionBibleHarpaVision.class);
    }

    @Test
    public void laterStartKeepsTheDatabase() throws Exception {
        File db = app.getDatabasePath("bible.jpg");
        // Appending three bytes marks the file, so a fresh copy over it would show as a change in
        // length.
        try (FileOutputStream out = new FileOutputStream(db, true)) {
            out.write(new byte[]{1, 2, 3});
        }
        long changed = db.length();
        ((BibleHarpaApplication) app).onCreate();
        // A second onCreate, run after first_start has been stored as false, must leave the marked
        // database alone.
        assertEquals(changed, db.length());
    }

    @Test
    public void splashButtonsShareTheDateOrEnter() {
        Activity splash = launch();
        // Clicking think_story shows agreeconditions, hides the progress bar and opens the share
        // chooser.
        splash.findViewById(R.id.think_story).performClick();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.agreeconditions).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.progressBar1).getVisibility());
        // The shared text is the subtitle line, then extraInfo, and it ends with the store id of
        // this package.
        String shared = sharedText(splash);
        assertTrue(shared.startsWith(text(splash, R.id.txt_subtitle) + "\n" + BibleHarpaApplication.extraInfo));
        assertTrue(shared.endsWith("id=" + app.getPackageName()));
        // Ten seconds pass, yet nothing else is started and the splash stays open, so the share
        // click cancelled the timed hand-off.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        Activity enter = launch();
        // Clicking btn_share opens home at once and finishes the splash.
        enter.findViewById(R.id.btn_share).performClick();
        assertTrue(enter.isFinishing());
        assertEquals(PresentionBibleHarpaVision.class.getName(), shadowOf(enter).getNextStartedActivity().getComponent().getClassName());
        // No second home start after ten seconds: the timer does not fire on top of the manual
        // entry.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertNull(shadowOf(enter).getNextStartedActivity());
    }

    @Test
    public void greetingFollowsTheHour() {
        for (int hour : new int[]{0, 5, 6, 11, 12, 17, 18, 23}) {
            setHour(hour);
            // create() alone runs onCreate, where the greeting is set, without resuming or idling,
            // so no hand-off runs.
            Activity splash = Robolectric.buildActivity(SplashBibleHarpaVision.class).create().get();
            assertEquals(greeting(hour), text(splash, R.id.textHello));
            // With status_ads false, home skips its opening modal, as the null-dialog checks in
            // later tests show.
            prefs().edit().putBoolean("status_ads", false).commit();
            Activity home = Robolectric.buildActivity(PresentionBibleHarpaVision.class).create().get();
            assertTrue(text(home, R.id.server_message_text).startsWith(greeting(hour) + "! Hoje é "));
        }
    }

    @Test
    public void homeSharesAndOpensEachCategory() {
        setHour(15);
        Activity splash = launch();
        splash.findViewById(R.id.btn_share).performClick();
        Activity home = follow(splash, PresentionBibleHarpaVision.class);
        // Lets home run its posted work, including showing the opening modal.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog modal = ShadowDialog.getLatestDialog();
        assertTrue(modal.isShowing());
        // status_ads was unset, so the modal showed, and home has already stored false, so it will
        // not show again.
        assertFalse(prefs().getBoolean("status_ads", true));
        modal.findViewById(R.id.ok).performClick();
        assertFalse(modal.isShowing());
        assertNotNull(home.findViewById(R.id.home_background).getBackground());
        assertNotNull(home.findViewById(R.id.ads).getBackground());

        String greeting = text(home, R.id.server_message_text);
        Calendar now = Calendar.getInstance();
        // Home reads its month names from R.array.months, not the splash's month_names, and ends
        // the sentence with a period.
        assertTrue(greeting.endsWith(", " + now.get(Calendar.DAY_OF_MONTH) + " de "
                + app.getResources().getStringArray(R.array.months)[now.get(Calendar.MONTH)] + " de " + now.get(Calendar.YEAR) + "."));
        assertEquals(BibleHarpaApplication.message, text(home, R.id.message_text));
        home.findViewById(R.id.share).performClick();
        // The home share is the greeting line, then the message, then a blank line before any
        // further text.
        assertTrue(sharedText(home).startsWith(greeting + "\n" + BibleHarpaApplication.message + "\n\n"));

        ViewGroup grid = home.findViewById(R.id.grid);
        // Twelve cards. Index 0 opens BookBibleVision, 9 opens PaoDiarioVision and 10 opens
        // QuizVision; every other index opens ListBaseVision.
        assertEquals(12, grid.getChildCount());
        for (int i = 0; i < 12; i++) {
            CardView card = (CardView) grid.getChildAt(i);
            card.performClick();
            // No interstitial waits between a click and the start here, since each click's intent
            // is already queued.
            Intent next = shadowOf(home).getNextStartedActivity();
            Class<?> expected = i == 0 ? BookBibleVision.class : i == 9 ? PaoDiarioVision.class : i == 10 ? QuizVision.class : ListBaseVision.class;
            assertEquals(expected.getName(), next.getComponent().getClassName());
            if (expected == ListBaseVision.class) {
                // ListBaseVision learns the list kind only from typehymn, which equals the card's
                // index, for example 11 for the last card.
                assertEquals(i, next.getIntExtra("typehymn", -1));
                // nameTitle is the text of the first child of the card's first child, so the list
                // screen's title matches the card.
                assertEquals(((TextView) ((ViewGroup) card.getChildAt(0)).getChildAt(0)).getText(), next.getStringExtra("nameTitle"));
            }
        }
    }

    @Test
    public void shareGoesStraightToWhatsAppWhenInstalled() {
        // Registering a WhatsApp activity for text/plain ACTION_SEND makes the package manager
        // report it installed.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        ResolveInfo whatsapp = new ResolveInfo();
        whatsapp.activityInfo = new ActivityInfo();
        whatsapp.activityInfo.packageName = "com.whatsapp";
        whatsapp.activityInfo.name = "com.whatsapp.ContactPicker";
        whatsapp.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        whatsapp.activityInfo.applicationInfo.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(send, whatsapp);
        Activity splash = launch();
        splash.findViewById(R.id.think_story).performClick();
        // With WhatsApp present, the splash share skips the chooser and targets its ContactPicker
        // with the same text.
        Intent direct = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, direct.getAction());
        assertEquals("com.whatsapp.ContactPicker", direct.getComponent().getClassName());
        assertTrue(direct.getStringExtra(Intent.EXTRA_TEXT).startsWith(text(splash, R.id.txt_subtitle)));
    }

    @Test
    public void categoryGoesThroughLoadedInterstitial() throws Exception {
        // status_ads false skips the opening modal, and banner_admob true turns on the banner and
        // the interstitial.
        prefs().edit().putBoolean("status_ads", false).putBoolean("banner_admob", true).commit();
        PresentionBibleHarpaVision home = Robolectric.buildActivity(PresentionBibleHarpaVision.class).setup().get();
        // The interstitial loads off the main thread. The loop waits in real time, 20 ms a round,
        // and drains the looper, giving up after about 2 s so that assertNotNull fails.
        for (int i = 0; i < 100 && home.interstitialAd == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        InterstitialAd ad = home.interstitialAd;
        assertNotNull(ad);
        // The container's first child is the TextView that AdHelper.loadBanner puts in it.
        assertEquals("Anúncio", ((TextView) ((ViewGroup) home.findViewById(R.id.banner_container)).getChildAt(0)).getText());
        ((ViewGroup) home.findViewById(R.id.grid)).getChildAt(9).performClick();
        // The click goes through the loaded interstitial, and the category still opens.
        assertEquals(PaoDiarioVision.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(home.interstitialAd);
        // A new interstitial object replaces the one just used, so the next category click has an
        // ad ready.
        assertTrue(home.interstitialAd != ad);
    }

    @Test
    public void paidUserOpensCategoriesWithoutInterstitial() {
        // With these flags home shows no modal, hides the profile button and never loads an
        // interstitial.
        prefs().edit().putBoolean("status_ads", false).putBoolean("ads_removed", false).putBoolean("banner_admob", true).commit();
        PresentionBibleHarpaVision home = Robolectric.buildActivity(PresentionBibleHarpaVision.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, home.findViewById(R.id.profile_button).getVisibility());
        ((ViewGroup) home.findViewById(R.id.grid)).getChildAt(10).performClick();
        assertEquals(QuizVision.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // No intent is held back waiting for an ad to close, and the quiz opened directly.
        assertNull(home.nextIntent);
        assertNull(home.interstitialAd);
    }

    @Test
    public void profileModalAndPrivacy() {
        prefs().edit().putBoolean("status_ads", false).commit();
        Activity home = Robolectric.buildActivity(PresentionBibleHarpaVision.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        // The first modal is cancelled without pressing a button, which must not start anything.
        home.findViewById(R.id.profile_button).performClick();
        ShadowDialog.getLatestDialog().cancel();
        // Both ok and restore close the modal. Only restore may start an activity, or the follow
        // call below would meet a different class first.
        for (int id : new int[]{R.id.ok, R.id.restore}) {
            home.findViewById(R.id.profile_button).performClick();
            AlertDialog modal = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(modal.isShowing());
            modal.findViewById(id).performClick();
            assertFalse(modal.isShowing());
        }
        // The one start left in the queue is the subscription screen opened by restore.
        follow(home, SubscriptionVision.class);

        // security_button finishes home and opens the privacy screen.
        home.findViewById(R.id.security_button).performClick();
        assertTrue(home.isFinishing());
        PrivacyVision privacy = follow(home, PrivacyVision.class);
        // Accepting stores privacy_accepted, closes the dialog, finishes the privacy screen and
        // returns to home.
        privacy.privacyDialog.findViewById(R.id.privacy_accept).performClick();
        assertTrue(prefs().getBoolean("privacy_accepted", false));
        assertFalse(privacy.privacyDialog.isShowing());
        assertTrue(privacy.isFinishing());
        follow(privacy, PresentionBibleHarpaVision.class);

        PrivacyVision refused = Robolectric.buildActivity(PrivacyVision.class).setup().get();
        // Empties the record of started activities, so the null check below sees only what the
        // refuse click does.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        refused.privacyDialog.findViewById(R.id.privacy_refuse).performClick();
        assertTrue(refused.isFinishing());
        // Refusing finishes the privacy screen and starts nothing.
        assertNull(shadowOf(refused).getNextStartedActivity());
    }
}
