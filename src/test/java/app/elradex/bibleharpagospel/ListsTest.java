/*
 * Exercises the list screens reached from the home grid: the dictionary and names letter indexes,
 * choruses, subjects, Bible search and favourite chapters. The static helpers are shared with
 * RadioTest. openCard clicks a grid card and open builds the activity the click started, after
 * checking that its target class is the expected one. row and rows read laid-out children of
 * recycler_view, text reads a TextView by id, and sharedText unwraps a share chooser. Card indices
 * used here: 2 dictionary, 3 choruses, 4 search, 6 favourites, 7 subjects, 8 names.
 */
package app.elradex.bibleharpagospel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.SearchView;
import android.widget.TextView;

import app.elradex.bibleharpagospel.vision.view.LetterBibleVison;
import app.elradex.bibleharpagospel.vision.view.LetterHymnalVison;
import app.elradex.bibleharpagospel.vision.view.ListBaseVision;
import app.elradex.bibleharpagospel.vision.view.PresentionBibleHarpaVision;
import app.storage.BibleDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    /**
     * Runs before every test, so screens that read the hymn audio preference always find a value.
     */
    @Before
    public void hymnAudioSetting() {
        RuntimeEnvironment.getApplication().getSharedPreferences("Preferences", 0).edit()
                .putString("hymnal_audio", "http://localhost/hymnal/hino").commit();
    }

    static ListBaseVision openCard(int card) {
        PresentionBibleHarpaVision home = Robolectric.buildActivity(PresentionBibleHarpaVision.class).setup().get();
        ((GridLayout) home.findViewById(R.id.grid)).getChildAt(card).performClick();
        return open(ListBaseVision.class, shadowOf(home).getNextStartedActivity());
    }

    /**
     * Asserting the component first makes a wrong navigation fail with a class-name mismatch
     * instead of building the wrong screen.
     */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T opened = Robolectric.buildActivity(screen, intent).setup().get();
        // Discards any activities the screen started during setup, so later getNextStartedActivity
        // calls see only what the test's own clicks started, and a null result means a click
        // started nothing.
        shadowOf(opened).clearNextStartedActivities();
        return opened;
    }

    static View row(Activity list, int position) {
        return ((ViewGroup) list.findViewById(R.id.recycler_view)).getChildAt(position);
    }

    /**
     * Counts only the child views the recycler view has laid out, not every item in its data.
     */
    static int rows(Activity list) {
        return ((ViewGroup) list.findViewById(R.id.recycler_view)).getChildCount();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        // Searching from the decor view covers the toolbar and everything else in the window.
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * Fails unless the last started activity is a chooser; the wrapped ACTION_SEND intent supplies
     * the shared text.
     */
    static String sharedText(Activity from) {
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void dictionaryLettersThenWordsAndShare() {
        // The dictionary index has 22 letter rows; each title joins a letter's first and last
        // words with tab-à-tab, for example A runs from "Aliança" to "Arca". Row 14 is P and row
        // 15 is Q.
        ListBaseVision letters = openCard(2);
        assertEquals("Dicionário", text(letters, R.id.heading_hymn));
        assertEquals(22, rows(letters));
        assertEquals("Aliança\t\tà\t\tArca", text(row(letters, 0), R.id.geoTitle));
        assertEquals("A", text(row(letters, 0), R.id.geoSubtitle));
        assertEquals("P", text(row(letters, 14), R.id.geoSubtitle));
        assertEquals("Q", text(row(letters, 15), R.id.geoSubtitle));
        assertEquals(View.GONE, row(letters, 0).findViewById(R.id.favorite).getVisibility());

        // Row 1 (letter B) opens the word list with "typehymn" 15, which has three words.
        row(letters, 1).findViewById(R.id.card).performClick();
        Intent next = shadowOf(letters).getNextStartedActivity();
        assertEquals(15, next.getIntExtra("typehymn", 0));
        ListBaseVision words = open(ListBaseVision.class, next);
        assertEquals(3, rows(words));
        assertEquals("Belém", text(row(words, 1), R.id.geoTitle));
        assertEquals("Pequena cidade da Judeia onde Jesus nasceu.", text(row(words, 1), R.id.geoSubtitle));

        // A word row's card starts nothing, and its favourite button shares the word, its meaning
        // and a blank line instead of marking it.
        row(words, 1).findViewById(R.id.card).performClick();
        assertNull(shadowOf(words).getNextStartedActivity());
        row(words, 1).findViewById(R.id.favorite).performClick();
        assertTrue(sharedText(words).startsWith("Belém\nPequena cidade da Judeia onde Jesus nasceu.\n\n"));
    }

    @Test
    public void chorusOpensItsTextAndSubjectRowsDoNotOpen() {
        ListBaseVision choruses = openCard(3);
        assertEquals("Alegria no Senhor", text(row(choruses, 0), R.id.geoTitle));
        row(choruses, 0).findViewById(R.id.card).performClick();
        Intent next = shadowOf(choruses).getNextStartedActivity();
        // Opening a chorus keeps "typehymn" 3, which the hymn screen uses for its numbered
        // heading.
        assertEquals(3, next.getIntExtra("typehymn", 0));
        LetterHymnalVison chorus = open(LetterHymnalVison.class, next);
        assertEquals("1\t\tAlegria no Senhor", text(chorus, R.id.heading_hymn));
        assertTrue(text(chorus, R.id.textView_you).startsWith("Tenho alegria no Senhor"));

        // Of the 5 subject rows, row 3 ("Paz") starts nothing, while row 4 opens the hymn "Caminho
        // de paz" with "numnerhymn" 2 and "typehymn" 7.
        ListBaseVision subjects = openCard(7);
        assertEquals(5, rows(subjects));
        assertEquals("Paz", text(row(subjects, 3), R.id.geoTitle));
        row(subjects, 3).findViewById(R.id.card).performClick();
        assertNull(shadowOf(subjects).getNextStartedActivity());
        row(subjects, 4).findViewById(R.id.card).performClick();
        next = shadowOf(subjects).getNextStartedActivity();
        assertEquals(LetterHymnalVison.class.getName(), next.getComponent().getClassName());
        assertEquals("Caminho de paz", next.getStringExtra("hymn"));
        assertEquals(2, next.getIntExtra("numnerhymn", 0));
        assertEquals(7, next.getIntExtra("typehymn", 0));
    }

    @Test
    @Config(qualifiers = "h200dp")
    public void bibleSearchFiltersAndOpensTheVerse() {
        // The search card shows the toolbar and starts with an empty list until a query arrives.
        ListBaseVision search = openCard(4);
        assertEquals(View.VISIBLE, search.findViewById(R.id.toolbar).getVisibility());
        assertEquals(0, rows(search));
        SearchView box = (SearchView) ((android.widget.Toolbar) search.findViewById(R.id.toolbar))
                .getMenu().findItem(R.id.appSearchBar).getActionView();

        // Matches are shown upper-cased inside the verse, and the subtitle reads "book - chapter :
        // verse".
        box.setQuery("Luz", false);
        assertEquals(5, rows(search));
        assertEquals("Deus mandou que houvesse LUZ, e a LUZ apareceu.", text(row(search, 0), R.id.geoTitle));
        assertEquals("Gênesis - 1 : 3", text(row(search, 0), R.id.geoSubtitle));
        // The same text "no" gives 5 rows while typing but 7 once submitted, and an empty query
        // empties the list.
        box.setQuery("no", false);
        assertEquals(5, rows(search));
        box.setQuery("no", true);
        assertEquals(7, rows(search));
        box.setQuery("", false);
        assertEquals(0, rows(search));
        box.setQuery("trevas", false);
        assertEquals(3, rows(search));

        // Row 2 of the "trevas" results opens João chapter 1 with a "search" value of 4. After the
        // looper runs the posted scroll, the chapter sits at the verse at index 3, one less than
        // that value.
        row(search, 2).findViewById(R.id.card).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals("João", next.getStringExtra("book"));
        assertEquals(1, next.getIntExtra("chapter", 0));
        assertEquals(4, next.getIntExtra("search", 0));
        LetterBibleVison chapter = open(LetterBibleVison.class, next);
        assertEquals("01\t\tJoão", text(chapter, R.id.titleText));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BibleTest.verse(chapter, 3).getTop(), chapter.findViewById(R.id.recyclerVerses).getScrollY());
    }

    @Test
    public void favouritesPlaceholderThenFavouriteChapter() {
        // With no favourites the list shows one placeholder row with empty_bible_verse, and
        // clicking it starts nothing.
        ListBaseVision none = openCard(6);
        assertEquals(1, rows(none));
        assertEquals(none.getString(R.string.empty_bible_verse), text(row(none, 0), R.id.geoTitle));
        row(none, 0).findViewById(R.id.card).performClick();
        assertNull(shadowOf(none).getNextStartedActivity());

        // Writes the favourite through the database directly, opening and closing it around the
        // call; it reappears as João chapter 3.
        BibleDatabase db = new BibleDatabase(RuntimeEnvironment.getApplication());
        db.open();
        db.setChapterFavorite(3, 1, "João");
        db.close();
        ListBaseVision favourites = openCard(6);
        assertEquals(1, rows(favourites));
        assertEquals("João", text(row(favourites, 0), R.id.geoTitle));
        row(favourites, 0).findViewById(R.id.card).performClick();
        // Favourite chapters open for a result with request code 1 and "fav" 1, so the list can
        // refresh when the chapter closes.
        ShadowActivity.IntentForResult next = shadowOf(favourites).getNextStartedActivityForResult();
        assertEquals(1, next.requestCode);
        assertEquals(1, next.intent.getIntExtra("fav", 0));
        assertEquals(3, next.intent.getIntExtra("chapter", 0));
        LetterBibleVison chapter = open(LetterBibleVison.class, next.intent);
        assertEquals("03\t\tJoão", text(chapter, R.id.titleText));
        // Clicking the button removes the favourite and going back sets the result. Robolectric
        // does not pass results between activities itself, so receiveResult hands it to the list,
        // which reloads to the placeholder.
        chapter.findViewById(R.id.favoriteButton).performClick();
        chapter.onBackPressed();
        shadowOf(favourites).receiveResult(next.intent, shadowOf(chapter).getResultCode(), shadowOf(chapter).getResultIntent());
        assertEquals(favourites.getString(R.string.empty_bible_verse), text(row(favourites, 0), R.id.geoTitle));
    }

    @Test
    public void namesLettersThenNamesAndShare() {
        ListBaseVision letters = openCard(8);
        assertEquals(22, rows(letters));
        assertEquals("Abel\t\tà\t\tAna", text(row(letters, 0), R.id.geoTitle));
        // A letter with no names still gets a row, with empty words around the separator.
        assertEquals("\t\tà\t\t", text(row(letters, 4), R.id.geoTitle));

        row(letters, 1).findViewById(R.id.card).performClick();
        Intent next = shadowOf(letters).getNextStartedActivity();
        // The names list is opened with "typehymn" 16 and the chosen letter as its "search" extra.
        assertEquals(16, next.getIntExtra("typehymn", 0));
        assertEquals("B", next.getStringExtra("search"));
        ListBaseVision names = open(ListBaseVision.class, next);
        assertEquals(3, rows(names));
        assertEquals("Benjamim", text(row(names, 1), R.id.geoTitle));
        // The subtitle puts the origin and the meaning on separate lines.
        assertEquals("Origem :hebraico\nSignificado : filho da mão direita", text(row(names, 1), R.id.geoSubtitle));
        row(names, 1).findViewById(R.id.favorite).performClick();
        assertTrue(sharedText(names).startsWith("Benjamim\nOrigem :hebraico\nSignificado : filho da mão direita\n\n"));
    }
}
