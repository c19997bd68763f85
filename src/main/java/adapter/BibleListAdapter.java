/*
 * Shows a list of ListEntry rows, each with its title and reference, in a RecyclerView, for a list
 * kind given by listType. The host sets activity, allItems, items and listType before use.
 * onCreateViewHolder picks a row layout by listType. onBindViewHolder fills the text, picks an
 * icon and attaches ResultClickListener objects that capture the row position. filter replaces
 * items with either allItems or a database search result and redraws every row.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import app.elradex.bibleharpagospel.R;
import app.elradex.bibleharpagospel.vision.view.ListBaseVision;

import app.storage.BibleDatabase;

import java.util.ArrayList;
import java.util.List;

import model.ListEntry;

import androidx.recyclerview.widget.RecyclerView;

public final class BibleListAdapter extends RecyclerView.Adapter {
    // usado para salvar o contexto
    public ListBaseVision activity;
    /**
     * allItems is the unfiltered list that an empty query brings back. items is what gets counted
     * and bound, so it must be non-null and hold ListEntry objects before the RecyclerView asks
     * for rows.
     */
    public List allItems,items;
    /**
     * The values with their own branches are 0 to 8, 11, 15 and 16.
     */
    public int listType;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        //permite mecanismos para obter objetos de exibição
        LayoutInflater inflater = LayoutInflater.from(activity);
        // inflando o layout
        View view;

        // Types 4, 15 and 16 inflate a different row layout by its raw resource id. Both layouts
        // must hold the card, title, subtitle and icon views used later, while only these three
        // types need the favorite view.
        if(listType == 4 || listType == 15 || listType ==16){
            view =inflater.inflate(2131558440,  viewGroup, false);
            ((CardView) view.findViewById(R.id.card)).setMaxCardElevation(5);
            ((CardView) view.findViewById(R.id.card)).setRadius(5);

        }else{
            view = inflater.inflate(R.layout.action_item_list, viewGroup, false);
            ((CardView) view.findViewById(R.id.card)).setMaxCardElevation(5);
            ((CardView) view.findViewById(R.id.card)).setRadius(5);
        }

        // The child views are found once here and kept on the holder, so binding a recycled row
        // does no tree search.
        ActionViewHolder viewHolder = new ActionViewHolder(view);

        viewHolder.titleText = view.findViewById(R.id.geoTitle);
        viewHolder.subtitleText = view.findViewById(R.id.geoSubtitle);
        viewHolder.icon = view.findViewById(R.id.icon);
        viewHolder.card = view.findViewById(R.id.card);
        viewHolder.favoriteButton = view.findViewById(R.id.favorite);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ActionViewHolder vh = (ActionViewHolder) viewHolder;

        vh.titleText.setText(((ListEntry) items.get(position)).title);

        String subtitle = ((ListEntry) items.get(position)).reference;
        vh.subtitleText.setText(subtitle);

        // list types without their own icon keep the default one
        int im = R.drawable.antigo;
        // For type 0 the icon depends on position: position 38 gets antigo, and position 39 and
        // later get novo. Types 1, 5 and 11 hide the subtitle, and nothing here makes it visible
        // again, so this relies on listType staying the same for the adapter's lifetime.
        switch (listType){
            case 0:
                im =  (position < 39 ?  R.drawable.antigo : R.drawable.novo) ;
                break;
            case 1:
                vh.subtitleText.setVisibility(View.GONE);
                im =  R.drawable.piano1 ;
                break;
            case 2:
            case 15:
                im =  R.drawable.nhyn ;
                break;
            case 3:
                im =  R.drawable.piano1 ;
                break;
            case 4:
                im =  R.drawable.oracoes ;
                break;
            case 5:
                vh.subtitleText.setVisibility(View.GONE);
                im =  R.drawable.nbible ;
                break;
            case 6:
                im =  R.drawable.neo ;
                break;
            case 7:
                im =  R.drawable.piano1 ;
                break;
            case 8:
            case 16:
                im =  R.drawable.favo;
                break;
            case 11:
                vh.subtitleText.setVisibility(View.GONE);
                im =  R.drawable.parabulas ;
                break;

        }

        // Both listeners are rebuilt on every bind because each captures the row position. The
        // favorite button gets mode 0 only for types 15 and 16, while the card gets mode 1 for
        // every type.
        if(listType ==15 || listType ==16){
            // set a click listener for the favorite button
            ResultClickListener eventlistener =
                    new ResultClickListener(this,position,0);
            vh.favoriteButton.setOnClickListener(eventlistener);
          }
        // Set the icon
        vh.icon.setImageResource(im);

        ResultClickListener eventlistener =
                new ResultClickListener(this,position,1);

        vh.card.setOnClickListener(eventlistener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemId(int position) {
        return position;
    }

    /**
     * A null query throws at toLowerCase. An empty query restores allItems as the same list
     * object, and any other text is looked up with searchVerses.
     */
    public void filter(String newText) {
        newText = newText.toLowerCase();
        // If opening the database or the search throws, the exception is printed and items stays
        // this empty list, so the list goes blank rather than keeping the old rows.
        items = new ArrayList();
        if (newText.isEmpty()) {
            items = allItems;
        } else {
            BibleDatabase dbHelper =new BibleDatabase(activity);
            try {
                dbHelper.open();

                items =dbHelper.searchVerses(newText);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            // Runs after the catch, so the database is closed whether or not the search failed.
            dbHelper.close();
        }

        notifyDataSetChanged();
    }
}
