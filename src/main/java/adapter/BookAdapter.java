/*
 * Adapter with two modes chosen by the viewType field: mode 1 lists BookSection rows, and each row
 * hosts a nested mode-0 BookAdapter that shows that section's chapters as a grid of numbered
 * icons. Tapping a chapter goes through ChapterClickListener, which opens the reader from the host
 * activity. Tapping a section row goes to ChapterClickListener2 along with the section. The mode
 * also picks the row layout, since no per-row view type is reported.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.elradex.bibleharpagospel.R;
import app.elradex.bibleharpagospel.vision.view.BookBibleVision;

import java.util.ArrayList;
import java.util.List;

import model.BookChapter;
import model.BookSection;

public final class BookAdapter extends RecyclerView.Adapter {

    /**
     * 0 for the chapter grid (set by the two-argument constructor) and 1 for the section list (set
     * by the no-argument one); it never changes for the adapter's life.
     */
    public final int viewType;
    /**
     * Holds BookChapter objects in mode 0 and BookSection objects in mode 1; the no-argument
     * constructor leaves it null, so it must be assigned before the list asks for a count.
     */
    public ArrayList items;
    public BookBibleVision host;

    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (this.viewType) {
            case 0:
                ChapterViewHolder chapterHolder = (ChapterViewHolder) holder;
                final List chapters = this.items;
                int icon = ((BookChapter) chapters.get(position)).iconRes;
                chapterHolder.icon.setImageResource(icon);
                // The chapter number is stored as text and must parse as an integer, else
                // NumberFormatException is thrown; one-digit values get a leading zero, e.g. "7" →
                // "07", while 12 stays "12".
                int num = Integer.parseInt(((BookChapter) chapters.get(position)).number);
                String numz = null;
                if (num > 9) {
                    numz = String.valueOf(num);
                } else {
                    numz = "0" + num;
                }
                chapterHolder.numberText.setText(numz);
                View.OnClickListener listener = new ChapterClickListener(this, position, 0);
                chapterHolder.container.setOnClickListener(listener);
                break;
            case 1:
            default:
                ListItemViewHolder listHolder = (ListItemViewHolder) holder;
                BookSection currentSection = (BookSection) this.items.get(position);
                listHolder.title.setText(currentSection.title);
                listHolder.thumbnail.setImageResource(currentSection.iconRes);
                String cont = String.valueOf(currentSection.chapterCount);
                listHolder.subtitle.setText(cont);
                RecyclerView recycle = listHolder.recycler;
                recycle.setHasFixedSize(true);
                listHolder.itemView.getContext();
                recycle.setLayoutManager(new GridLayoutManager(5));
                // Each bind builds a fresh nested adapter over this section's chapters and gives
                // it the same host activity, so chapter taps can start the reader.
                recycle.setAdapter(new BookAdapter(this.host, currentSection.chapters));
                int chapterTotal = currentSection.chapters.size();
                // The section's expanded flag decides whether its chapter grid is shown; a change
                // takes effect when the row is bound again.
                recycle.setVisibility(currentSection.expanded ? View.VISIBLE : View.GONE);
                // The listener gets the size of the chapter list, not the stored chapterCount
                // shown in the subtitle, so the two can differ.
                View.OnClickListener listeners = new ChapterClickListener2(this, chapterTotal, position, currentSection);
                listHolder.container.setOnClickListener(listeners);
                break;
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (this.viewType) {
            case 0:
                View chapterView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_books, parent, false);
                holder = new ChapterViewHolder(chapterView);
                break;
            case 1:
            default:
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_list, parent, false);
                ListItemViewHolder flexibleHolder = new ListItemViewHolder(itemView);
                flexibleHolder.thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
                flexibleHolder.title = (TextView) itemView.findViewById(R.id.text_title);
                flexibleHolder.subtitle = (TextView) itemView.findViewById(R.id.text_subtitle);
                flexibleHolder.recycler = (RecyclerView) itemView.findViewById(R.id.list_recycler);
                flexibleHolder.container = (ConstraintLayout) itemView.findViewById(R.id.book);
                holder = flexibleHolder;
                break;
        }
        return holder;

    }

    public BookAdapter() {
        super();
        this.viewType = 1;
    }

    public BookAdapter(BookBibleVision var1, ArrayList var2) {
        super();
        this.viewType = 0;
        this.items = var2;
        this.host = var1;
    }
}
