/*
 * Plain holder for one verse row's number, text, card and row views, which LetterAdapter colors
 * and hooks to the favorite toggle on each bind.
 */
package adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Fields start null; LetterAdapter.onCreateViewHolder assigns them right after construction.
 */
public final class VerseViewHolder extends RecyclerView.ViewHolder {
    public TextView numberView;
    public TextView titleText;
    public CardView card;
    public LinearLayout row;


    public VerseViewHolder(View view) {
        super(view);
    }
}
