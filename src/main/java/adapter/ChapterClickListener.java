/*
 * One click handler serves two adapters, told apart by type. With a BookAdapter (type 0) it opens
 * the chapter reader. With a LetterAdapter (any other type) it flips a verse's favorite flag,
 * saves it and refreshes the list.
 */
package adapter;

import android.content.Intent;
import android.view.View;

import app.elradex.bibleharpagospel.vision.view.LetterBibleVison;

import app.storage.BibleDatabase;

import java.util.ArrayList;

import model.BookChapter;
import model.Verse;

import androidx.recyclerview.widget.RecyclerView;

public final class ChapterClickListener implements View.OnClickListener {
    /**
     * 0 means the adapter is a BookAdapter; any other value is cast to LetterAdapter, so a
     * mismatched pair throws ClassCastException.
     */
    public final int type;
    public final RecyclerView.Adapter adapter;
    public final int position;

    public ChapterClickListener(RecyclerView.Adapter adapter, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.position = position;



    }

    @Override
    public final void onClick(View it) {
        switch (this.type) {
            case 0: {
                BookAdapter bookAdapter = (BookAdapter) this.adapter;
                Intent chapter = new Intent(bookAdapter.host, LetterBibleVison.class);
                // Chapters are 1-based while positions start at 0, so position 0 opens chapter 1.
                chapter.putExtra("chapter", this.position + 1);
                chapter.putExtra("book", ((BookChapter) bookAdapter.items.get(position)).book);
                bookAdapter.host.startActivity(chapter);
                return;
            }
            default: {
                // Toggle the favorite flag of the verse and store it
                LetterAdapter letterAdapter = (LetterAdapter) this.adapter;
                ArrayList verses = letterAdapter.verses;
                // Only a value of exactly 1 counts as favorite; any other value becomes 1.
                if (((Verse) verses.get(position)).favorite == 1) {
                    ((Verse) letterAdapter.verses.get(position)).favorite = 0;
                } else {
                    ((Verse) letterAdapter.verses.get(position)).favorite = 1;
                }
                Verse verse = (Verse) letterAdapter.verses.get(position);
                BibleDatabase database = new BibleDatabase(letterAdapter.activity);
                database.open();
                // Update failures are swallowed, the database is closed in every case, and the
                // list still refreshes to show the new flag.
                try {
                    database.updateVerseSelection(verse);
                } catch (Exception e) {
                } finally {
                    database.close();
                }
                letterAdapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
