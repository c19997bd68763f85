/*
 * A RecyclerView holder whose public view fields start null and are filled by whoever creates it;
 * the constructor only hands the row view to the superclass.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListItemViewHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout container;
    public TextView title,subtitle;
    public ImageView thumbnail;
    public RecyclerView recycler;
    public ListItemViewHolder(View view) {
        super(view);
    }
}
