/*
 * Exercises BibleDatabase against the bundled data through a real open and close. It covers
 * favourites and verse highlights, the first-start copy the application performs, dictionary and
 * verse search, and hymn, chorus and chord lookups. Several queries return null rather than an
 * empty list when nothing matches, while searchVerses returns an empty list, and the assertions
 * pin down which is which. open builds a connection and calls open on it before returning it.
 */
package app.elradex.bibleharpagospel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import app.storage.BibleDatabase;

import java.io.File;
import java.util.ArrayList;

import model.ListEntry;
import model.Verse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    private static BibleDatabase open() {
        BibleDatabase db = new BibleDatabase(RuntimeEnvironment.getApplication());
        db.open();
        return db;
    }

    @Test
    public void favouriteChapterAndVerseHighlightAreKeptAcrossReopen() {
        BibleDatabase db = open();
        // With nothing marked yet, both lookups give null, not an empty list.
        assertNull(db.getSelectedFavoriteVerses());
        assertNull(db.getSelectedVerses(1, "Gênesis"));
        // Marks chapter 3 of João as favourite with flag 1; passing 0 later unmarks it.
        db.setChapterFavorite(3, 1, "João");
        Verse third = (Verse) db.getChapterVerses(1, "Gênesis").get(2);
        third.favorite = 1;
        // A highlight goes through the verse object: its favorite flag is set, then the row is
        // written back.
        db.updateVerseSelection(third);
        db.close();

        // Reopening shows the state was stored. The favourite list gives the book as title and the
        // chapter as reference, and only Gênesis 1 has a highlighted verse.
        db = open();
        assertTrue(db.isVerseFavorite(3, "João"));
        assertFalse(db.isVerseFavorite(1, "João"));
        ArrayList favourites = db.getSelectedFavoriteVerses();
        assertEquals(1, favourites.size());
        assertEquals("João", ((ListEntry) favourites.get(0)).title);
        assertEquals("3", ((ListEntry) favourites.get(0)).reference);
        ArrayList selected = db.getSelectedVerses(1, "Gênesis");
        assertEquals(1, selected.size());
        assertEquals(3, ((Verse) selected.get(0)).verse);
        assertEquals(1, ((Verse) db.getChapterVerses(1, "Gênesis").get(2)).favorite);
        assertNull(db.getSelectedVerses(2, "Gênesis"));

        db.setChapterFavorite(3, 0, "João");
        assertFalse(db.isVerseFavorite(3, "João"));
        assertNull(db.getSelectedFavoriteVerses());
        db.close();
    }

    @Test
    public void aFailedFirstCopyIsTriedAgainOnTheNextStart() {
        BibleHarpaApplication app = (BibleHarpaApplication) RuntimeEnvironment.getApplication();
        SharedPreferences preferences = app.getSharedPreferences("Preferences", Context.MODE_PRIVATE);
        File path = app.getDatabasePath("bible.jpg");
        // Replacing the database file with a non-empty directory makes the first copy fail during
        // onCreate. first_start must then stay true, so the copy is tried on the next start.
        path.delete();
        assertTrue(new File(path, "busy").mkdirs());
        preferences.edit().putBoolean("first_start", true).commit();
        app.onCreate();
        assertTrue(preferences.getBoolean("first_start", false));

        new File(path, "busy").delete();
        // Once the blocker is gone, the next start copies the data and clears the flag.
        app.onCreate();
        assertFalse(preferences.getBoolean("first_start", true));
        assertEquals("No princípio Deus fez o céu e a terra.", ((Verse) open().getChapterVerses(1, "Gênesis").get(0)).text);
    }

    @Test
    public void dictionaryRangeJoinsFirstAndLastName() {
        BibleDatabase db = open();
        // The range joins the first and last matching names with a tab-padded à. With a single
        // match, as for Ar, the last name is left empty, and no match gives null.
        assertEquals("Aliança\t\tà\t\tArca", db.getDictionaryRange("A"));
        assertEquals("Arca\t\tà\t\t", db.getDictionaryRange("Ar"));
        assertNull(db.getDictionaryRange("X"));
        ArrayList words = db.searchDictionary("Cr");
        assertEquals(1, words.size());
        assertEquals("Cruz", ((ListEntry) words.get(0)).title);
        assertNull(db.searchDictionary("X"));
        db.close();
    }

    @Test
    public void verseSearchGivesReferenceAndCategoryAndEmptyListWhenNothingMatches() {
        BibleDatabase db = open();
        // Each hit has the verse as title, with the search word in capitals. Its reference reads
        // Book - chapter : verse, and its category reads Book-chapter.
        ArrayList found = db.searchVerses("luz");
        assertEquals(5, found.size());
        ListEntry first = (ListEntry) found.get(0);
        assertEquals("Deus mandou que houvesse LUZ, e a LUZ apareceu.", first.title);
        assertEquals("Gênesis - 1 : 3", first.reference);
        assertEquals("Gênesis-1", first.category);
        assertEquals("João - 1 : 4", ((ListEntry) found.get(4)).reference);
        assertEquals("João-1", ((ListEntry) found.get(4)).category);
        assertTrue(db.searchVerses("xyzw").isEmpty());
        // A lone period still matches, and the first hit is the first verse of Gênesis.
        assertEquals("No princípio Deus fez o céu e a terra.", ((ListEntry) db.searchVerses(".").get(0)).title);
        db.close();
    }

    @Test
    public void chordsSitAt640PlusTheHymnAndMissingTextsAreNull() {
        BibleDatabase db = open();
        // Chords are keyed by hymn number plus 640, so hymn 1's chord is at 641 and key 1 has
        // none.
        assertTrue(db.getChord(1 + 640).startsWith("<b>C</b> Ao despertar"));
        assertNull(db.getChord(1));
        // Missing hymn, chorus and chapter texts come back as null for these keys.
        assertNull(db.getHymnText(9));
        assertNull(db.getChorusText(9));
        assertNull(db.getChapterVerses(51, "Gênesis"));
        ListEntry chorus = (ListEntry) db.getChoruses().get(0);
        assertEquals("1", chorus.reference);
        assertEquals("Alegria no Senhor", chorus.title);
        db.close();
    }
}
