/*
 * Handles taps on BibleListAdapter rows. Type 0 shares the entry's title and reference as text,
 * and any other type opens a screen chosen by the adapter's listType. Hymn lists open the hymn
 * reader, lists 2 and 8 open a nested list search, and Bible results and favorites open the
 * chapter reader. Numbers taken from entry fields must parse as integers, otherwise
 * NumberFormatException is thrown; listType values outside 1–8 do nothing.
 */
package adapter;

import share.ShareHelper;

import android.content.Intent;
import android.view.View;

import app.elradex.bibleharpagospel.R;
import app.elradex.bibleharpagospel.vision.view.ListBaseVision;
import app.elradex.bibleharpagospel.vision.view.LetterBibleVison;
import app.elradex.bibleharpagospel.vision.view.LetterHymnalVison;

import java.util.List;

import model.ListEntry;

public final class ResultClickListener implements View.OnClickListener {
    public final int type;
    public final BibleListAdapter holder;
    public final int position; // view position

    public ResultClickListener(BibleListAdapter holder, int position, int type) {

        this.type = type;
        this.holder = holder;
        this.position = position;


    }

    @Override
    public final void onClick(View it) {
        switch (this.type) {
            case 0: {
                new ShareHelper(holder.activity);
                List items = holder.items;
                ShareHelper.share(((ListEntry) items.get(position)).title + "\n" + ((ListEntry) holder.items.get(position)).reference);
                return;
            }
            default:
        // For lists 1, 3 and 5 the reference must be the hymn number, and the list type goes along
        // as typehymn.
        if (holder.listType == 1 ||  holder.listType == 3 || holder.listType == 5) {

                Intent myIntent2 = new Intent(holder.activity, LetterHymnalVison.class);
                myIntent2.putExtra("hymn", ((ListEntry) this.holder.items.get(position)).title);
                myIntent2.putExtra("numnerhymn", Integer.parseInt(((ListEntry) this.holder.items.get(position)).reference));
                myIntent2.putExtra("typehymn", holder.listType);
                holder.activity.startActivity(myIntent2);

        } else if ((holder.listType == 2 )) {
            Intent myIntent = new Intent(holder.activity, ListBaseVision.class);
            myIntent.putExtra("search", ((ListEntry) this.holder.items.get(position)).reference);
            // List 2 reopens the list screen searching for the reference under the fixed value 15;
            // list 8 does the same with 16.
            myIntent.putExtra("typehymn", 15);
            holder.activity.startActivity(myIntent);
        } else if (holder.listType == 4) {
                Intent myIntent2 = new Intent(holder.activity, LetterBibleVison.class);
                // The category holds book and chapter joined by "-", and the reference ends in
                // ":verse"; e.g. category "Jo-3" and reference "Jo 3: 16" give book "Jo", chapter
                // 3 and search 16.
                myIntent2.putExtra("chapter", Integer.parseInt(((ListEntry) this.holder.items.get(position)).category.split("-")[1]));
                myIntent2.putExtra("book", ((ListEntry) this.holder.items.get(position)).category.split("-")[0]);
                myIntent2.putExtra("search", Integer.parseInt(((ListEntry) this.holder.items.get(position)).reference.split(":")[1].trim()));
                holder.activity.startActivity(myIntent2);
            } else if (holder.listType == 6) {
           // Favorites rows whose title equals the empty-list placeholder string do nothing; other
           // rows carry the book in title and the chapter in reference.
           if (((ListEntry) this.holder.items.get(position)).title.equals(holder.activity.getResources().getString(R.string.empty_bible_verse))) {
                return;
            }
                Intent myIntent2 =  new Intent(holder.activity, LetterBibleVison.class);
                myIntent2.putExtra("chapter", Integer.parseInt(((ListEntry) this.holder.items.get(position)).reference));
                myIntent2.putExtra("book", ((ListEntry) this.holder.items.get(position)).title);
                myIntent2.putExtra("fav", 1);
                // Started for a result with request code 1 and flagged with fav 1, unlike the
                // other reader launches.
                holder.activity.startActivityForResult(myIntent2, 1);
                return;
            } else if (holder.listType == 7) {
                // Entries whose category is "assunt" are not opened.
                if (((ListEntry) this.holder.items.get(position)).category.equals("assunt")) {
                    return;
                }

                    Intent myIntent2 = new Intent(holder.activity, LetterHymnalVison.class);
                    myIntent2.putExtra("hymn", ((ListEntry)holder.items.get(position)).title);
                    myIntent2.putExtra("numnerhymn", Integer.parseInt(((ListEntry)holder.items.get(position)).reference));
                    myIntent2.putExtra("typehymn", holder.listType);
                    holder.activity.startActivity(myIntent2);

            } else if (holder.listType == 8) {

                Intent myIntent = new Intent(holder.activity, ListBaseVision.class);
                myIntent.putExtra("search", (((ListEntry) this.holder.items.get(position)).reference));
                myIntent.putExtra("typehymn", 16);
                holder.activity.startActivity(myIntent);


        }
        }



    }
}
