/*
 * An SQLite store of Bible verses, hymns, choruses, chords and dictionary entries, kept in a
 * database file named "bible.jpg". copyDatabaseFromAssets overwrites that file with the bundled
 * asset of the same name. open() then caches a writable handle in database. Every query and update
 * method goes through that handle, so open must run first or they throw NullPointerException.
 * Reads return lists of ListEntry or Verse, a single string or a boolean. Writes set the fav and
 * selecionar flags.
 */
package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import app.elradex.bibleharpagospel.BibleHarpaApplication;

import model.ListEntry;
import model.Verse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class BibleDatabase extends SQLiteOpenHelper {
    public static final String[] chorusColumns = {"id", "corinho", "text", "fav"};
    /**
     * Methods index these arrays by position, so the order matters. For example, bibleColumns[1]
     * is book, [2] chapter, [5] numverse, [6] fav and [7] selecionar.
     */
    public static final String[] bibleColumns = {"id", "book", "chapter", "subtitle", "verse", "numverse", "fav", "selecionar"};
    public static final String[] dictionaryColumns = {"id", "name", "text"};
    /**
     * SQLite column names ignore case, so "Id" matches the id column of the Chords table.
     */
    public static final String[] chordColumns = {"Id", "ObjectId", "chord"};
    public static final String[] hymnColumns = {"id", "titulo", "texto", "fav"};

    /**
     * Stays null until open() is called and is reused after that.
     */
    public SQLiteDatabase database = null;

    public BibleDatabase(Context context) {
        // The version is 1. Raising it makes SQLiteOpenHelper call onUpgrade, which rebuilds every
        // table empty.
        super(context, "bible.jpg" , null, 1);
    }

    // Replaces the database file with the copy bundled in the assets. A failed copy is deleted
    // and gives false.
    public static boolean copyDatabaseFromAssets(BibleHarpaApplication bibleHarpaApplication) {
        // This path is where SQLiteOpenHelper keeps a database named "bible.jpg" for this package;
        // its folder is made when missing.
        File bibleFile = bibleHarpaApplication.getDatabasePath("bible.jpg");
        bibleFile.getParentFile().mkdirs();

        if (bibleFile.exists()) {
            bibleFile.delete();
        }

        if (bibleFile.exists()) {
            bibleFile.delete();
        }

        // Try-with-resources closes both streams even when a read or write throws.
        try (FileOutputStream fileOutputStream = new FileOutputStream(bibleFile);
            InputStream open = bibleHarpaApplication.getResources().getAssets().open("bible.jpg")) {

            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at the end of the stream, which ends the loop. Copying in 1 KB
            // chunks keeps memory use fixed for any file size.
            while ((length = open.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, length);
            }
            open.close();
            fileOutputStream.flush();
            fileOutputStream.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        bibleFile.delete();
        return false;
    }

    /**
     * book goes in as a bound argument and chapter is written into the SQL as a number. The where
     * clause already needs fav = 1, so the first row returned decides. No rows gives false.
     */
    public final boolean isVerseFavorite(final int chapter, final String book) {
        String[] columns = bibleColumns;
        Cursor cursor = this.database.query("bible", columns,
                new StringBuilder().append(columns[1]).append(" = ?  and ").append(columns[2])
                .append(" = ").append(chapter).append(" and ").append(columns[6]).append(" = 1").toString(), new String[]{book}, null, null, null);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                if (cursor.getInt(cursor.getColumnIndex(columns[6])) == 1) {
                    cursor.close();
                    return true;
                }
            }
        }
        cursor.close();
        return false;
    }

    /**
     * Looks up the hc row with this id. It is true only when its fav is 1, and false when the id
     * is missing.
     */
    public final boolean isHymnFavorite(final int id) {
        String[] columns = hymnColumns;
        Cursor cursor = this.database.query("hc", columns, columns[0] + " = " + id, null, null, null, null);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                if (cursor.getInt(cursor.getColumnIndex(columns[3])) == 1) {
                    cursor.close();
                    return true;
                }
            }
        }
        cursor.close();
        return false;
    }

    /**
     * Matches rows with fav = 1 and numverse = 1, the rows setChapterFavorite marks. Each
     * favourite chapter therefore yields one entry.
     */
    public final ArrayList getSelectedFavoriteVerses() {
        String[] columns = bibleColumns;
        Cursor cursor = this.database.query("bible", columns,
                new StringBuilder().append(columns[6]).append("= 1 and ").append(columns[5]).append("= 1").toString(),
                null, null, null, null);
        if (cursor.getCount() > 0) {
            ArrayList list = new ArrayList<>();
            while (cursor.moveToNext()) {
                cursor.getString(cursor.getColumnIndex(columns[1]));
                String book = cursor.getString(cursor.getColumnIndex(columns[1]));
                int chapter = cursor.getInt(cursor.getColumnIndex(columns[2]));
                // Each entry is built from the book, an empty string and the chapter as text, for
                // example chapter 3 gives "3".
                list.add(new ListEntry(book, "", String.valueOf(chapter)));
            }
            cursor.close();
            return list;
        }
        cursor.close();
        // Returns null, not an empty list, when no chapter is marked, so callers must check.
        return null;
    }

    /**
     * id is the primary key, so at most one row matches. A row gives its chord, which is null if
     * the column is NULL. A missing id gives null.
     */
    public final String getChord(int id) {
        String[] columns = chordColumns;
        Cursor cursor = this.database.query("Chords", columns, columns[0] + " = " + id, null, null, null, null);
        if (cursor.getCount() > 0) {
            String chord = "";
            while (cursor.moveToNext()) {
                chord = cursor.getString(cursor.getColumnIndex(columns[2]));
            }
            cursor.close();
            return chord;
        }
        cursor.close();
        return null;
    }

    /**
     * Same pattern as getChord, reading the text column of the corinho table.
     */
    public final String getChorusText(int id) {
        String[] columns = chorusColumns;
        Cursor cursor = this.database.query("corinho", columns, columns[0] + " = " + id, null, null, null, null);
        if (cursor.getCount() > 0) {
            String text = "";
            while (cursor.moveToNext()) {
                text = cursor.getString(cursor.getColumnIndex(columns[2]));
            }
            cursor.close();
            return text;
        }
        cursor.close();
        return null;
    }

    /**
     * Same pattern, reading the texto column of hc by id. A missing id gives null.
     */
    public final String getHymnText(int id) {
        String[] columns = hymnColumns;
        Cursor cursor = this.database.query("hc", columns, columns[0] + " = " + id, null, null, null, null);
        if (cursor.getCount() > 0) {
            String text = "";
            while (cursor.moveToNext()) {
                text = cursor.getString(cursor.getColumnIndex(columns[2]));
            }
            cursor.close();
            return text;
        }
        cursor.close();
        return null;
    }

    /**
     * Every chorus in the order the query returns them: reference holds the id as text and title
     * holds the corinho column. An empty table gives null.
     */
    public final ArrayList getChoruses() {
        String[] columns = chorusColumns;
        Cursor cursor = this.database.query("corinho", columns, null, null, null, null, null);
        if (cursor.getCount() > 0) {
            ArrayList list = new ArrayList<>();
            while (cursor.moveToNext()) {
                ListEntry item = new ListEntry();
                item.reference = cursor.getString(cursor.getColumnIndex(columns[0]));
                item.title = cursor.getString(cursor.getColumnIndex(columns[1]));
                list.add(item);
            }
            cursor.close();
            return list;
        }
        cursor.close();
        return null;
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        try {
            database.execSQL("create table bible (id integer primary key autoincrement, book text,chapter int,subtitle text,verse text,numverse text,fav integer,selecionar integer)");
            database.execSQL("create table dicionary (id integer primary key autoincrement, name text,text text)");
            database.execSQL("create table hc (id integer primary key autoincrement, titulo text,texto text,fav integer)");
            database.execSQL("create table corinho (id integer primary key autoincrement, corinho text,text text,fav integer)");
            database.execSQL("create table Chords (id integer primary key, ObjectId text, chord text)");
        } catch (SQLiteException e) {
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        database.execSQL("DROP TABLE IF EXISTS bible");
        database.execSQL("DROP TABLE IF EXISTS dicionary");
        database.execSQL("DROP TABLE IF EXISTS hc");
        database.execSQL("DROP TABLE IF EXISTS Chords");
        database.execSQL("DROP TABLE IF EXISTS corinho");
        onCreate(database);
    }

    /**
     * Later calls reuse the first handle. The first getWritableDatabase may create the file and
     * run onCreate or onUpgrade.
     */
    public final void open() {
        if (this.database == null) {
            this.database = getWritableDatabase();
        }
    }

    /**
     * Prefix match: "Ab" becomes the pattern "Ab%", which matches names starting with Ab whatever
     * their ASCII case. A % or _ inside the prefix also acts as a wildcard.
     */
    public final ArrayList searchDictionary(String prefix) {
        String[] columns = dictionaryColumns;
        Cursor cursor = this.database.query("dicionary", columns, columns[1] + " LIKE ?", new String[]{prefix + "%"}, null, null, null);
        if (cursor.getCount() > 0) {
            ArrayList list = new ArrayList<>();
            while (cursor.moveToNext()) {
                ListEntry item = new ListEntry();
                item.title = cursor.getString(cursor.getColumnIndex(columns[1]));
                // The text column must not be NULL, since trim is called on it. trim drops
                // whitespace at both ends.
                item.reference = cursor.getString(cursor.getColumnIndex(columns[2])).trim();
                list.add(item);
            }
            cursor.close();
            return list;
        }
        cursor.close();
        return null;
    }

    // Joins the first and the last dictionary name that start with the prefix.
    public final String getDictionaryRange(String prefix) {
        String[] columns = dictionaryColumns;
        Cursor cursor = this.database.query("dicionary", columns, columns[1] + " LIKE ?", new String[]{prefix + "%"}, null, null, null);
        if (cursor.getCount() > 0) {
            String first = "";
            int row = 0;
            String last = "";
            while (cursor.moveToNext()) {
                // row marks that the first name is taken. Each later row overwrites last, so last
                // ends as the final row returned. There is no ORDER BY, so this is the order the
                // query returns, not sorted order.
                if (row == 0) {
                    first = cursor.getString(cursor.getColumnIndex(columns[1]));
                } else {
                    last = cursor.getString(cursor.getColumnIndex(columns[1]));
                }
                row = 1;
            }
            cursor.close();
            // The names are joined by two tabs, "à" and two tabs. A single match leaves last
            // empty, so the result ends with the separator.
            return first + "\t\t\u00e0\t\t" + last;
        }
        cursor.close();
        return null;
    }

    public final ArrayList searchVerses(String text) {
        String[] columns = bibleColumns;
        // LIKE ignores ASCII case here, but replace below is case-sensitive and takes text
        // literally. So with "luz", only the lowercase "luz" becomes "LUZ".
        Cursor cursor = this.database.query("bible", columns, columns[4] + " LIKE ?", new String[]{"%" + text + "%"}, null, null, null);
        if (cursor.getCount() > 0) {
            ArrayList list = new ArrayList<>();
            while (cursor.moveToNext()) {
                cursor.getString(cursor.getColumnIndex(columns[1]));
                ListEntry item = new ListEntry();
                item.title = cursor.getString(cursor.getColumnIndex(columns[4])).replace(text, text.toUpperCase());
                String book = cursor.getString(cursor.getColumnIndex(columns[1]));
                int chapter = cursor.getInt(cursor.getColumnIndex(columns[2]));
                // reference reads like "João - 3 : 16", built from book, chapter and numverse.
                // category, such as "João-3", names the chapter alone.
                item.reference = book + " - " + chapter + " : " + cursor.getInt(cursor.getColumnIndex(columns[5]));
                item.category = book + "-" + chapter;
                list.add(item);
            }
            cursor.close();
            return list;
        }
        cursor.close();
        // Unlike the other list queries, no match gives an empty list rather than null.
        return new ArrayList<>();
    }

    /**
     * Rows come in the order the query returns them, with no ORDER BY. No rows gives null.
     */
    public final ArrayList getChapterVerses(int chapter, String book) {
        String[] columns = bibleColumns;
        Cursor cursor = this.database.query("bible", columns, columns[1] + " = ? and " + columns[2] + " = " + chapter, new String[]{book}, null, null, null);
        if (cursor.getCount() > 0) {
            ArrayList list = new ArrayList<>();
            while (cursor.moveToNext()) {
                Verse verse = new Verse();
                verse.verseId = cursor.getInt(cursor.getColumnIndex(columns[0]));
                verse.book = cursor.getString(cursor.getColumnIndex(columns[1]));
                verse.chapter = cursor.getInt(cursor.getColumnIndex(columns[2]));
                cursor.getString(cursor.getColumnIndex(columns[3]));
                verse.text = cursor.getString(cursor.getColumnIndex(columns[4]));
                verse.verse = cursor.getInt(cursor.getColumnIndex(columns[5]));
                cursor.getInt(cursor.getColumnIndex(columns[6]));
                // favorite is filled from selecionar ([7]), the same flag updateVerseSelection
                // writes, not from fav.
                verse.favorite = cursor.getInt(cursor.getColumnIndex(columns[7]));
                list.add(verse);
            }
            cursor.close();
            return list;
        }
        cursor.close();
        return null;
    }

    /**
     * Same mapping as getChapterVerses, limited to rows whose selecionar is 1. It gives null when
     * none are selected.
     */
    public final ArrayList getSelectedVerses(int chapter, String book) {
        String[] columns = bibleColumns;
        Cursor cursor = this.database.query("bible", columns,
                new StringBuilder().append(columns[1]).append(" = ? and ").append(columns[2])
                .append(" = ").append(chapter).append(" and ").append(columns[7]).append(" = 1").toString(), new String[]{book}, null, null, null);
        if (cursor.getCount() > 0) {
            ArrayList list = new ArrayList<>();
            while (cursor.moveToNext()) {
                Verse verse = new Verse();
                verse.verseId = cursor.getInt(cursor.getColumnIndex(columns[0]));
                verse.book = cursor.getString(cursor.getColumnIndex(columns[1]));
                verse.chapter = cursor.getInt(cursor.getColumnIndex(columns[2]));
                cursor.getString(cursor.getColumnIndex(columns[3]));
                verse.text = cursor.getString(cursor.getColumnIndex(columns[4]));
                verse.verse = cursor.getInt(cursor.getColumnIndex(columns[5]));
                cursor.getInt(cursor.getColumnIndex(columns[6]));
                verse.favorite = cursor.getInt(cursor.getColumnIndex(columns[7]));
                list.add(verse);
            }
            cursor.close();
            return list;
        }
        cursor.close();
        return null;
    }

    /**
     * Writes favorite into fav of the hc row with this id. An unknown id changes nothing, and
     * isHymnFavorite counts only 1 as true.
     */
    public final void setHymnFavorite(int id, int favorite) {
        ContentValues values = new ContentValues();
        String[] columns = hymnColumns;
        values.put(columns[3], Integer.valueOf(favorite));
        this.database.update("hc", values, columns[0] + " = " + id, null);
    }

    /**
     * Sets fav only on the chapter's numverse = 1 row. For example, ("João", 3) marks just the row
     * for verse 1 of João 3. That is the row isVerseFavorite and getSelectedFavoriteVerses find.
     */
    public final void setChapterFavorite(int chapter, int favorite, String book) {
        ContentValues values = new ContentValues();
        String[] columns = bibleColumns;
        values.put(columns[6], Integer.valueOf(favorite));
        this.database.update("bible", values,
                new StringBuilder().append(columns[1]).append("= ? and ").append(columns[2])
                .append(" = ").append(chapter).append(" and ").append(columns[5]).append(" = 1").toString(), new String[]{book});
    }

    public final void updateVerseSelection(Verse verse) {
        ContentValues values = new ContentValues();
        String[] columns = bibleColumns;
        // verse.favorite is written into selecionar, the column getChapterVerses reads it from, so
        // a Verse read and written back keeps its value.
        values.put(columns[7], Integer.valueOf(verse.favorite));
        // Keyed by verse.verseId, so the verse must come from the bible table, for example via
        // getChapterVerses.
        this.database.update("bible", values, columns[0] + " = " + verse.verseId, null);
    }
}
