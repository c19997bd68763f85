/*
 * Holds the card, favorite button, title, subtitle and icon views of one action row; the
 * constructor binds none of them, so whoever creates it must assign each field.
 */
package adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.recyclerview.widget.RecyclerView;

public final class ActionViewHolder extends RecyclerView.ViewHolder {
    public CardView card;
    public ImageButton favoriteButton;
    public TextView titleText;
    public TextView subtitleText;
    public ImageView icon;

    public ActionViewHolder(View view) {
        super(view);
    }


}
