/*
 * Filters the list adapter of ListBaseVision as the search text changes or is submitted.
 */
package callbacks;

import android.widget.SearchView;

import app.elradex.bibleharpagospel.vision.view.ListBaseVision;

/** Forwards search-query text changes to the bound list adapter. */
public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final ListBaseVision vision;

    public SearchQueryListener(ListBaseVision vision) {
        this.vision = vision;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        boolean empty = newText.isEmpty();
        ListBaseVision vision = this.vision;
        if (empty) {
            vision.listAdapter.filter(newText);
        } else if (newText.length() > 2) {
            vision.listAdapter.filter(newText);
        }
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        vision.listAdapter.filter(query);
        return true;
    }
}
