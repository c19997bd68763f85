/*
 * Handles a click on a book row of a BookAdapter. When group is above 1 the rows act as an
 * accordion: any other expanded BookSection is collapsed and the clicked one is toggled, with
 * adapter.observable told about each changed row. Otherwise the book opens in LetterBibleVison at
 * chapter 1, identified by its title.
 */
package adapter;

import android.content.Intent;
import android.view.View;

import app.elradex.bibleharpagospel.vision.view.LetterBibleVison;

import model.BookSection;

public final class ChapterClickListener2 implements View.OnClickListener {
    public final int group,chapter;
    public final BookAdapter adapter;
    public final BookSection book;
    public ChapterClickListener2(BookAdapter adapter,int group,int chapter, BookSection book) {
        this.adapter=adapter;
        this.group=group;
        this.chapter=chapter;
        this.book=book;
    }
    @Override
    public final void onClick(View v) {
        if(group >1) {
            int i =-1;
            // The loop stops at the first expanded row; when there is none it ends at size, which
            // the next step maps to -1.
            for (i = 0; i < adapter.items.size(); i++) {
                if (((BookSection) adapter.items.get(i)).expanded) break;
            }
            // no expanded chapter found
            if (i == adapter.items.size()) i = -1;
            // clean up previous expansion
            if ((i > -1) && (i != chapter)) {
                ((BookSection) adapter.items.get(i)).expanded = false;
                // Skipped when the expanded row is the clicked one, so a second click only
                // collapses it. chapter is used as the row index, so book must be the entry at
                // that position.
                adapter.observable.notifyItemChanged(i);
            }
            // toggle clicked chapter
            book.expanded = !book.expanded;
            adapter.observable.notifyItemChanged(chapter);
        }else{
            Intent intent =new Intent(adapter.host , LetterBibleVison.class);
            intent.putExtra("chapter", 1);
            intent.putExtra("book", book.title);
            adapter. host.startActivity(intent);
        }
    }
}
