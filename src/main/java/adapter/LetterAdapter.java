/*
 * Shows one chapter's verses as cards and styles each one from the static text size and night-mode
 * settings shared by every instance; favorites are drawn in red on yellow. A card tap hands the
 * position to ChapterClickListener, which toggles the favorite, saves it and calls
 * notifyDataSetChanged, so the rows rebind with the new colors.
 */
package adapter;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.elradex.bibleharpagospel.R;
import app.elradex.bibleharpagospel.vision.view.LetterBibleVison;

import java.util.ArrayList;

import model.Verse;

import androidx.recyclerview.widget.RecyclerView;

public final class LetterAdapter extends RecyclerView.Adapter {
    /**
     * Used to inflate rows and to read colors, so it must be set before the list creates or binds
     * any row.
     */
    public LetterBibleVison activity;
    /**
     * Static, so a change affects every LetterAdapter and applies to rows as they are next bound;
     * it stays 30 px until changed.
     */
    public static float textSize = 30.0F;
    public static boolean nightMode = false;
    /**
     * Verse objects; its size is the row count, and positions index into it directly.
     */
    public ArrayList verses;
    public ArrayList selected;

    @Override
    public final int getItemCount() {
        return this.verses.size();
    }
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VerseViewHolder viewHolder = (VerseViewHolder) holder;
        Verse verse = (Verse) this.verses.get(position);
        viewHolder.titleText.setText(verse.text);
        int numz = verse.verse;
        String number = null;
        // Verse numbers below 10 get a leading zero, e.g. 5 → "05".
        if (numz > 9) {
            number = String.valueOf(numz);
        } else {
            number = "0" + numz;
        }
        TextView numberView = viewHolder.numberView;
        numberView.setText(number);
        TextView titleText = viewHolder.titleText;
        // The stored size is in pixels
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        if (this.nightMode) {
            titleText.setTextColor(this.activity.getResources().getColor(R.color.colorAccent));
            numberView.setTextColor(this.activity.getResources().getColor(R.color.colorAccent));
            viewHolder.row.setBackgroundResource(R.color.row_dark);
        } else {
            titleText.setTextColor(this.activity.getResources().getColor(R.color.preto));
            numberView.setTextColor(this.activity.getResources().getColor(R.color.preto));
            viewHolder.row.setBackgroundResource(R.color.row);
        }

        // Checked after the night/day colors, so a favorite's red text and yellow row override
        // either theme.
        if (((Verse) this.verses.get(position)).favorite == 1) {
            titleText.setTextColor(this.activity.getResources().getColor(R.color.red));
            numberView.setTextColor(this.activity.getResources().getColor(R.color.red));
            viewHolder.row.setBackgroundResource(R.color.row_yellow);
        }

        // Type 1 makes the listener treat this adapter as a LetterAdapter and toggle the favorite.
        View.OnClickListener listener = new ChapterClickListener(this, position, 1);
        viewHolder.card.setOnClickListener(listener);
    }
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


            View verseView = LayoutInflater.from(this.activity)
                    .inflate(R.layout.row_book, parent, false);
            CardView verseCard = (CardView) verseView.findViewById(R.id.letter_card);
        verseCard.setMaxCardElevation(1.0F);
        verseCard.setRadius(5.0F);
        VerseViewHolder verseHolder = new VerseViewHolder(verseView);
        verseHolder.numberView = (TextView) verseView.findViewById(R.id.verse);
        verseHolder.titleText = (TextView) verseView.findViewById(R.id.texto);
        verseHolder.card = (CardView) verseView.findViewById(R.id.letter_card);
        verseHolder.row = (LinearLayout) verseView.findViewById(R.id.row);
        return verseHolder;
    }
}
