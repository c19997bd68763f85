/*
 * Robolectric tests that walk the app's screens and check where banners, interstitials, consent
 * and privacy menu entries appear. The helpers share the work: adsOn turns the banner preference
 * on before each test, and settle sleeps and drains the main looper until a condition holds.
 * banner checks that a container holds one "Anúncio" label, open follows the last started intent
 * into a new activity, and popup and pick open the overflow menu and click its items. Each test
 * builds its first screen, waits for the asynchronous ad steps, then clicks onward and checks
 * interstitials and menus.
 */
package app.elradex.bibleharpagospel;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import app.elradex.bibleharpagospel.vision.view.BookBibleVision;
import app.elradex.bibleharpagospel.vision.view.LetterBibleVison;
import app.elradex.bibleharpagospel.vision.view.LetterHymnalVison;
import app.elradex.bibleharpagospel.vision.view.ListBaseVision;
import app.elradex.bibleharpagospel.vision.view.MyBeginVision;
import app.elradex.bibleharpagospel.vision.view.PaoDiarioVision;
import app.elradex.bibleharpagospel.vision.view.PresentionBibleHarpaVision;
import app.elradex.bibleharpagospel.vision.view.QuizVision;
import app.elradex.bibleharpagospel.vision.view.SplashBibleHarpaVision;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import consent.ConsentManager;

import dialogs.PopupDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AdsConsentTest {
    /**
     * Mode 0 is MODE_PRIVATE.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Preferences", 0);
    }

    @Before
    public void adsOn() {
        // commit() writes synchronously, so activities built afterwards already see banner_admob
        // as true.
        prefs().edit().putBoolean("banner_admob", true).commit();
    }

    // Start tasks run on threads of their own and post their banner step to the main looper.
    static void settle(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times with 10 ms sleeps, about five seconds, and idles the main looper
        // each time so posted steps get to run.
        for (int n = 0; n < 500 && !done.getAsBoolean(); n++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the condition never held within the limit.
        assertTrue(done.getAsBoolean());
    }

    static boolean banner(Activity activity, int container) {
        ViewGroup c = activity.findViewById(container);
        // Requires exactly one child, a TextView reading "Anúncio". A child of another view type
        // throws ClassCastException instead of failing the check.
        return c.getChildCount() == 1 && ((TextView) c.getChildAt(0)).getText().toString().equals("Anúncio");
    }

    static <T extends Activity> T open(Activity from, Class<T> screen) {
        // Takes the next intent started from the given activity and asserts its target class, then
        // builds the screen from that intent so its extras carry over.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // setup() drives the new activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    static PopupMenu popup(Activity activity, boolean privacyShown) {
        activity.findViewById(R.id.menu_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Checks the privacy entry's visibility both ways, so popup(home, false) checks that the
        // entry is hidden.
        assertEquals(privacyShown, menu.getMenu().findItem(R.id.privacy_settings).isVisible());
        return menu;
    }

    static boolean pick(PopupMenu menu, int item) {
        // Calls the menu's click listener directly and returns whether it handled the item.
        return shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
    }

    @Test
    public void adsFromSplashThroughHomeAndBookToChapterAudio() throws Exception {
        // Clears consent and the ads-initialized flag, so the splash itself must gather consent
        // and initialize MobileAds.
        ConsentManager.getInstance(RuntimeEnvironment.getApplication()).information.consentObtained = false;
        MobileAds.initialized = false;
        SplashBibleHarpaVision splash = Robolectric.buildActivity(SplashBibleHarpaVision.class).setup().get();
        // The banner appears only after the background start task posts its step to the main
        // looper.
        settle(() -> banner(splash, R.id.ad_view_container));
        assertTrue(splash.consentInformation.information.canRequestAds());
        assertTrue(MobileAds.initialized);
        PopupMenu menu = popup(splash, true);
        // On the splash screen, both the privacy and the ad inspector entries report the click as
        // handled.
        assertTrue(pick(menu, R.id.privacy_settings));
        assertTrue(pick(menu, R.id.ad_inspector));

        // Advances the main looper five seconds, so the splash has started the home screen by the
        // time open reads the intent.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        PresentionBibleHarpaVision home = open(splash, PresentionBibleHarpaVision.class);
        settle(() -> home.interstitialAd != null && banner(home, R.id.banner_container));
        // Kept so the asserts after the grid tap can show that a new interstitial replaced this
        // one.
        InterstitialAd shownAd = home.interstitialAd;
        ((ViewGroup) home.findViewById(R.id.grid)).getChildAt(0).performClick();
        BookBibleVision book = open(home, BookBibleVision.class);
        assertNotNull(home.interstitialAd);
        // A different object shows the interstitial was reloaded, not merely kept.
        assertNotSame(shownAd, home.interstitialAd);

        settle(() -> banner(book, R.id.banner_container));
        menu = popup(book, true);
        assertTrue(pick(menu, R.id.privacy_settings));
        assertTrue(pick(menu, R.id.ad_inspector));
        // The first book row: its book view expands the chapter list, and the first chapter there
        // opens the chapter screen.
        View genesis = book.recyclerView.getChildAt(0);
        genesis.findViewById(R.id.book).performClick();
        ((ViewGroup) genesis.findViewById(R.id.list_recycler)).getChildAt(0).findViewById(R.id.book).performClick();
        LetterBibleVison chapter = open(book, LetterBibleVison.class);
        settle(() -> chapter.interstitialAd != null && banner(chapter, R.id.banner_container));

        InterstitialAd loaded = chapter.interstitialAd;
        // Registers a 2000 ms media item with no preparation delay for the chapter's url, so the
        // shadow player can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://media.example/iBibliaSagradaMP3/Gn-01.mp3"),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        // Runs AsyncTask work inline, so the preparation finishes during the click.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        chapter.findViewById(R.id.play_stop_pause).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(chapter.mediaPlayer.isPlaying());
        // Starting playback leaves the loaded interstitial untouched.
        assertSame(loaded, chapter.interstitialAd);
        // After three more seconds of looper time, the chapter screen holds a new interstitial.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNotNull(chapter.interstitialAd);
        assertNotSame(loaded, chapter.interstitialAd);
    }

    @Test
    public void adsInListHymnDailyBreadAndQuiz() throws Exception {
        PresentionBibleHarpaVision home = Robolectric.buildActivity(PresentionBibleHarpaVision.class).setup().get();
        // Waits only for the interstitial; this test does not check the home banner.
        settle(() -> home.interstitialAd != null);
        ViewGroup grid = home.findViewById(R.id.grid);

        // Grid cell 1 opens the list screen, whose banner lives in drawer_layout_ads.
        grid.getChildAt(1).performClick();
        ListBaseVision list = open(home, ListBaseVision.class);
        settle(() -> banner(list, R.id.drawer_layout_ads));
        list.recyclerView.getChildAt(0).findViewById(R.id.card).performClick();
        LetterHymnalVison hymn = open(list, LetterHymnalVison.class);
        settle(() -> hymn.interstitialAd != null && banner(hymn, R.id.drawer_layout_ads));

        // Cells 9 and 10 are clicked on home, which is still alive behind the other screens, so
        // open reads intents started by home.
        grid.getChildAt(9).performClick();
        PaoDiarioVision pao = open(home, PaoDiarioVision.class);
        settle(() -> banner(pao, R.id.banner_container));
        PopupMenu menu = popup(pao, true);
        assertTrue(pick(menu, R.id.privacy_settings));
        assertTrue(pick(menu, R.id.ad_inspector));

        grid.getChildAt(10).performClick();
        QuizVision quiz = open(home, QuizVision.class);
        settle(() -> quiz.interstitialAd != null && banner(quiz, R.id.banner_container));
        InterstitialAd shownAd = quiz.interstitialAd;
        // Answering shows the result popup, whose continue button leads to a fresh interstitial,
        // as the asserts below check.
        quiz.optionA.performClick();
        ((PopupDialog) ShadowDialog.getLatestDialog()).continueButton.performClick();
        assertNotNull(quiz.interstitialAd);
        assertNotSame(shownAd, quiz.interstitialAd);
    }

    @Test
    public void dailyMessagePrivacyFormResumesCountdownAndAdLeadsOn() throws Exception {
        MyBeginVision begin = Robolectric.buildActivity(MyBeginVision.class).setup().get();
        settle(() -> begin.interstitialAd != null && banner(begin, R.id.banner_container));
        // Lets the countdown run two seconds before the menu interrupts it.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        CountDownTimer running = begin.countDownTimer;
        PopupMenu menu = popup(begin, true);
        // This screen's menu does not handle the ad inspector item.
        assertFalse(pick(menu, R.id.ad_inspector));
        assertTrue(pick(menu, R.id.privacy_settings));
        assertTrue(begin.timerCancelled);
        // Privacy settings cancel the running timer and replace it with a new CountDownTimer
        // object.
        assertNotSame(running, begin.countDownTimer);

        // 3100 ms lets the restarted countdown finish, which the "Pronto!" text shows.
        ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS);
        assertEquals("Pronto!", ((TextView) begin.findViewById(R.id.counterTextView)).getText().toString());
        open(begin, PaoDiarioVision.class);
        assertTrue(begin.isFinishing());
        // After the daily bread screen opens, this screen is finishing and its interstitial is
        // null.
        assertNull(begin.interstitialAd);
    }

    @Test
    public void noAdsAfterPurchase() {
        // The asserts below expect no consent information, an empty banner container, a hidden
        // profile button and no privacy entry.
        prefs().edit().putBoolean("ads_removed", false).commit();
        PresentionBibleHarpaVision home = Robolectric.buildActivity(PresentionBibleHarpaVision.class).setup().get();
        assertNull(home.consentInformation);
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.banner_container)).getChildCount());
        assertEquals(View.GONE, home.findViewById(R.id.profile_button).getVisibility());
        popup(home, false);
        ((ViewGroup) home.findViewById(R.id.grid)).getChildAt(9).performClick();
        // The daily bread screen opened from home also has no consent information.
        PaoDiarioVision pao = open(home, PaoDiarioVision.class);
        assertNull(pao.consentInformation);
    }
}
