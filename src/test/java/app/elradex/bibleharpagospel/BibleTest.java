/*
 * Drives the Bible screens through their real activities under Robolectric and checks what a
 * reader sees. The home grid leads to the book list, book sections expand to chapter grids, and
 * chapters open the verse screen with book and chapter extras. Each screen is built from the
 * intent the previous one started, taken from the shadow activity. The verse tests cover text size
 * limits, night colours, favourite and highlight state that must survive reopening the chapter,
 * the share text, and audio that needs a network.
 */
package app.elradex.bibleharpagospel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import app.elradex.bibleharpagospel.vision.view.BookBibleVision;
import app.elradex.bibleharpagospel.vision.view.LetterBibleVison;
import app.elradex.bibleharpagospel.vision.view.PresentionBibleHarpaVision;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class BibleTest {

    @Test
    public void homeCardOpensBooksThenChapter() {
        PresentionBibleHarpaVision home = Robolectric.buildActivity(PresentionBibleHarpaVision.class).setup().get();
        ((ViewGroup) home.findViewById(R.id.grid)).getChildAt(0).performClick();
        // The book list is started with the exact intent the home card fired, so any extras it set
        // reach the list.
        BookBibleVision list = Robolectric.buildActivity(BookBibleVision.class, shadowOf(home).getNextStartedActivity()).setup().get();
        View genesis = section(list, 0);
        assertEquals("Gênesis", text(genesis, R.id.text_title));
        // The section subtitle carries the book's chapter count.
        assertEquals("50", text(genesis, R.id.text_subtitle));
        // Clicking the header expands the section's chapter grid. Its second child is chapter 2,
        // which the verse screen title shows as the zero-padded 02.
        genesis.findViewById(R.id.book).performClick();
        ((ViewGroup) genesis.findViewById(R.id.list_recycler)).getChildAt(1).performClick();
        LetterBibleVison letter = Robolectric.buildActivity(LetterBibleVison.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("02\t\tGênesis", text(letter, R.id.titleText));
        assertEquals("01", text(verse(letter, 0), R.id.verse));
        assertEquals("Assim ficaram prontos o céu, a terra e tudo o que neles há.", text(verse(letter, 0), R.id.texto));
    }

    @Test
    public void oneSectionOpenAtATimeAndOneChapterBookOpensDirectly() {
        BookBibleVision list = Robolectric.buildActivity(BookBibleVision.class).setup().get();
        // Sections are recycler children in book order, so index 1 is the second book.
        View genesis = section(list, 0), exodus = section(list, 1);
        genesis.findViewById(R.id.book).performClick();
        // Opening Êxodo must collapse Gênesis, because only one section is expanded at a time.
        exodus.findViewById(R.id.book).performClick();
        assertEquals(View.GONE, genesis.findViewById(R.id.list_recycler).getVisibility());
        ViewGroup grid = exodus.findViewById(R.id.list_recycler);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // The grid has one cell per chapter, and labels are zero-padded to two digits, so the
        // seventh cell reads 07 and the twelfth 12.
        assertEquals(40, grid.getChildCount());
        assertEquals("07", text(grid.getChildAt(6), R.id.namebook));
        assertEquals("12", text(grid.getChildAt(11), R.id.namebook));
        grid.getChildAt(11).performClick();
        Intent chapter = shadowOf(list).getNextStartedActivity();
        // The chapter travels as an int extra and the book as a string extra. The default of 0
        // makes a missing chapter fail the check.
        assertEquals(12, chapter.getIntExtra("chapter", 0));
        assertEquals("Êxodo", chapter.getStringExtra("book"));
        // A second click on an open header collapses it again.
        exodus.findViewById(R.id.book).performClick();
        assertEquals(View.GONE, grid.getVisibility());

        View obadiah = section(list, 30);
        assertEquals("Obadias", text(obadiah, R.id.text_title));
        // Obadias has a single chapter, so its header click leaves the grid gone and starts
        // chapter 1 straight away.
        obadiah.findViewById(R.id.book).performClick();
        assertEquals(View.GONE, obadiah.findViewById(R.id.list_recycler).getVisibility());
        chapter = shadowOf(list).getNextStartedActivity();
        assertEquals(LetterBibleVison.class.getName(), chapter.getComponent().getClassName());
        assertEquals(1, chapter.getIntExtra("chapter", 0));
        assertEquals("Obadias", chapter.getStringExtra("book"));
    }

    @Test
    public void textSizeStaysWithinLimitsAndNightModeRecolours() {
        LetterBibleVison letter = open("Gênesis", 1);
        // The clicks go on past the limit, yet the size must end inside a fixed window, so extra
        // clicks must not grow it further. The loop below does the same for the lower limit.
        for (int i = 0; i < 12; i++) {
            letter.findViewById(R.id.bigText).performClick();
        }
        float big = ((TextView) verse(letter, 0).findViewById(R.id.texto)).getTextSize();
        assertTrue(big > 58 && big < 60);
        for (int i = 0; i < 20; i++) {
            letter.findViewById(R.id.smallText).performClick();
        }
        float small = ((TextView) verse(letter, 0).findViewById(R.id.texto)).getTextSize();
        assertTrue(small > 30 && small < 31.6);

        // Night mode recolours both the verse text and its row, and the second click must restore
        // the day colours exactly.
        letter.findViewById(R.id.nightButton).performClick();
        assertEquals(letter.getColor(R.color.colorAccent), ((TextView) verse(letter, 2).findViewById(R.id.texto)).getCurrentTextColor());
        assertEquals(letter.getColor(R.color.row_dark), background(verse(letter, 2)));
        letter.findViewById(R.id.nightButton).performClick();
        assertEquals(letter.getColor(R.color.preto), ((TextView) verse(letter, 2).findViewById(R.id.texto)).getCurrentTextColor());
        assertEquals(letter.getColor(R.color.row), background(verse(letter, 2)));
    }

    @Test
    public void favouriteAndHighlightsAreKeptAndHighlightsShared() {
        LetterBibleVison letter = open("João", 3);
        letter.findViewById(R.id.shareButton).performClick();
        String text = sent(letter);
        // With nothing highlighted, sharing sends the something_wrong and need_internet strings
        // followed by the book and chapter.
        assertTrue(text.startsWith(letter.getString(R.string.something_wrong) + letter.getString(R.string.need_internet) + "João 3"));

        letter.findViewById(R.id.favoriteButton).performClick();
        // One click on a verse card highlights it. The two clicks on the next verse toggle its
        // highlight on and off, so only the first stays after reopening.
        verse(letter, 2).findViewById(R.id.letter_card).performClick();
        verse(letter, 3).findViewById(R.id.letter_card).performClick();
        verse(letter, 3).findViewById(R.id.letter_card).performClick();
        // A freshly opened activity proves the favourite and highlights were stored, not just held
        // in views.
        letter = open("João", 3);
        assertEquals(R.drawable.ic_favorite_24dp, icon(letter, R.id.favoriteButton));
        assertEquals(letter.getColor(R.color.red), ((TextView) verse(letter, 2).findViewById(R.id.texto)).getCurrentTextColor());
        assertEquals(letter.getColor(R.color.row_yellow), background(verse(letter, 2)));
        assertEquals(letter.getColor(R.color.row), background(verse(letter, 3)));
        letter.findViewById(R.id.shareButton).performClick();
        // With a highlight present, sharing sends the highlighted verse as number and text, then
        // the book and chapter joined by a dash.
        assertTrue(sent(letter).startsWith("3 Deus amou tanto o mundo que deu o seu Filho, para que quem nele crê tenha a vida eterna.\n\nJoão-3\n\n"));

        letter.findViewById(R.id.favoriteButton).performClick();
        assertEquals(R.drawable.ic_favorite_border_24dp, icon(letter, R.id.favoriteButton));
        // Removing the favourite is persisted too, since a newly opened chapter shows the empty
        // icon.
        assertEquals(R.drawable.ic_favorite_border_24dp, icon(open("João", 3), R.id.favoriteButton));
    }

    @Test
    public void audioPlaysPausesAndMovesTheSeekBarOnlyOnline() {
        // Runs async tasks inline, so playback setup finishes within the click and the looper idle
        // that follows.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        LetterBibleVison letter = open("Gênesis", 1);
        View play = letter.findViewById(R.id.play_stop_pause);
        // No media info is registered yet, so the shadow player fails. The result is the error
        // toast, the play icon kept and the seek bar left hidden.
        play.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(letter.getString(R.string.audiobibleerror), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_play_arrow_24dp, icon(letter, R.id.play_stop_pause));
        assertEquals(View.GONE, letter.findViewById(R.id.seek_container).getVisibility());
        // Registers a 60000 ms clip at the source the chapter's audio uses, so the next play
        // succeeds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://media.example/iBibliaSagradaMP3/Gn-01.mp3"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        play.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(letter.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, letter.findViewById(R.id.seek_container).getVisibility());
        // Advancing 2500 ms lets the periodic updates run. The bar's max is the clip length in ms,
        // progress reaches at least 2000, and the label shows whole seconds, so 2500 ms reads
        // 00:02.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        SeekBar bar = letter.findViewById(R.id.seekBar);
        assertEquals(60000, bar.getMax());
        assertTrue(bar.getProgress() >= 2000);
        assertEquals("00:02", text(letter, R.id.txtTotal));

        // Play toggles: pausing hides the seek bar, and playing again shows it.
        play.performClick();
        assertFalse(letter.mediaPlayer.isPlaying());
        assertEquals(View.GONE, letter.findViewById(R.id.seek_container).getVisibility());
        play.performClick();
        assertTrue(letter.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, letter.findViewById(R.id.seek_container).getVisibility());

        ConnectivityManager cm = (ConnectivityManager) letter.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, a click still pauses the playing clip, but the next one refuses
        // to start and shows the need_internet toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        play.performClick();
        assertFalse(letter.mediaPlayer.isPlaying());
        play.performClick();
        assertEquals(letter.getString(R.string.need_internet), ShadowToast.getTextOfLatestToast());
        assertFalse(letter.mediaPlayer.isPlaying());
    }

    /**
     * Opens the verse screen directly with book and chapter extras, skipping the book list.
     */
    private static LetterBibleVison open(String book, int chapter) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LetterBibleVison.class)
                .putExtra("book", book).putExtra("chapter", chapter);
        return Robolectric.buildActivity(LetterBibleVison.class, intent).setup().get();
    }

    private static View section(BookBibleVision list, int index) {
        return ((ViewGroup) list.findViewById(R.id.recyclerBooks)).getChildAt(index);
    }

    static View verse(LetterBibleVison letter, int index) {
        return ((ViewGroup) letter.findViewById(R.id.recyclerVerses)).getChildAt(index);
    }

    private static String text(Object parent, int id) {
        // Looks the id up in either a view or an activity; anything else fails the cast.
        View view = parent instanceof View ? ((View) parent).findViewById(id) : ((android.app.Activity) parent).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    private static int background(View verse) {
        // Rows are expected to have a plain colour background, whose colour is read back to
        // compare with resources.
        return ((ColorDrawable) verse.findViewById(R.id.row).getBackground()).getColor();
    }

    private static int icon(LetterBibleVison letter, int id) {
        // Reads, through the shadow, the resource id the button's drawable was created from, so
        // icons are compared by id.
        return shadowOf(((ImageButton) letter.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String sent(LetterBibleVison letter) {
        // Share buttons must start a chooser wrapping an ACTION_SEND, and the plain-text extra is
        // returned for checks.
        Intent chooser = shadowOf(letter).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }
}
