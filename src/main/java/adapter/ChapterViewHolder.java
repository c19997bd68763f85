/*
 * Looks up the container, chapter icon and chapter number views of a row_books row once, at
 * construction, so BookAdapter can bind each chapter without searching the views again.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.elradex.bibleharpagospel.R;

import androidx.recyclerview.widget.RecyclerView;

public final class ChapterViewHolder extends RecyclerView.ViewHolder {
    /**
     * Shows the two-digit chapter number that BookAdapter formats.
     */
    public final TextView numberText;
    public final ImageView icon;
    public ConstraintLayout container;


    public ChapterViewHolder(View view) {
        super(view);

        container = (ConstraintLayout) view.findViewById(R.id.book);
        icon = (ImageView) view.findViewById(R.id.imagem_chapter);
        numberText = (TextView) view.findViewById(R.id.namebook);
        container = (ConstraintLayout) view.findViewById(R.id.book);
    }


}
