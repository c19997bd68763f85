// Stand-in for AndroidX RecyclerView's RecyclerView: a list that shows an adapter's rows. Every row gets
// its own holder, made by the adapter's onCreateViewHolder, bound by onBindViewHolder and kept as a child, one
// after the other in the layout manager's direction (grid spans are laid out as plain rows).
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Extends LinearLayout and keeps a view for every row, unlike AndroidX, which extends ViewGroup
 * and recycles a few holders for the rows in view.
 */
public class RecyclerView extends LinearLayout {
    private Adapter adapter;
    private final ArrayList<ViewHolder> holders = new ArrayList<>();
    // The row to bring into view at the next layout; -1 for none.
    private int pendingScroll = -1;
    private final Adapter.Observer observer = new Adapter.Observer() {
        @Override
        public void onChanged() {
            bindAll();
        }

        @Override
        public void onItemChanged(int position) {
            if (position >= 0 && position < holders.size()) {
                adapter.onBindViewHolder(holders.get(position), position);
            }
        }
    };

    public RecyclerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** A hint that the rows never change this view's size; every change is laid out anyway. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        setOrientation(layoutManager.orientation == 0 ? HORIZONTAL : VERTICAL);
    }

    /** Shows the rows of adapter in place of the previous adapter's. */
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.observable.unregister(observer);
        }
        removeAllViews();
        holders.clear();
        this.adapter = adapter;
        adapter.observable.register(observer);
        bindAll();
    }

    /** Scrolls so that the row at position is in view; a position with no row is ignored. */
    public void scrollToPosition(int position) {
        if (position < 0 || position >= holders.size()) {
            return;
        }
        pendingScroll = position;
        requestLayout();
    }

    // Makes or drops holders until there is one per item, then binds every row.
    private void bindAll() {
        int count = adapter.getItemCount();
        while (holders.size() > count) {
            removeView(holders.remove(holders.size() - 1).itemView);
        }
        while (holders.size() < count) {
            // Always passes view type 0, unlike AndroidX, which passes getItemViewType(position)
            // for the row being made.
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            holders.add(holder);
            addView(holder.itemView);
        }
        for (int position = 0; position < count; position++) {
            adapter.onBindViewHolder(holders.get(position), position);
        }
    }

    // Rows take the length they need along the list, as in a scrolling list, instead of what is left.
    @Override
    protected void measureChildWithMargins(View child, int widthSpec, int widthUsed, int heightSpec, int heightUsed) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (getOrientation() == VERTICAL) {
            super.measureChildWithMargins(child, widthSpec, widthUsed, unspecified, heightUsed);
        } else {
            super.measureChildWithMargins(child, unspecified, widthUsed, heightSpec, heightUsed);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (pendingScroll < 0 || pendingScroll >= holders.size()) {
            return;
        }
        View row = holders.get(pendingScroll).itemView;
        View last = holders.get(holders.size() - 1).itemView;
        pendingScroll = -1;
        // The row goes to the start, unless that would scroll past the end of the rows.
        if (getOrientation() == VERTICAL) {
            int end = last.getBottom() + ((LayoutParams) last.getLayoutParams()).bottomMargin + getPaddingBottom();
            scrollTo(0, Math.max(0, Math.min(row.getTop(), end - getHeight())));
        } else {
            int end = last.getRight() + ((LayoutParams) last.getLayoutParams()).rightMargin + getPaddingRight();
            scrollTo(Math.max(0, Math.min(row.getLeft(), end - getWidth())), 0);
        }
    }

    /** Stand-in for RecyclerView.Adapter: makes and binds the rows and tells the lists showing it when its
     * data changes. */
    public abstract static class Adapter {
        /** The lists showing this adapter. */
        public final Observable observable = new Observable();

        /** The number of rows. */
        public abstract int getItemCount();

        /** Shows the row at position in holder. */
        public abstract void onBindViewHolder(ViewHolder holder, int position);

        /** Makes a holder for a row of parent. */
        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        /** The stable id of the row at position; -1 when the adapter has no ids. */
        public int getItemId(int position) {
            // Returns int -1 here; AndroidX returns long RecyclerView.NO_ID, also -1, by default.
            return -1;
        }

        /** The data changed: every list rebinds all rows. */
        public final void notifyDataSetChanged() {
            observable.notifyChanged();
        }

        /** Something that shows an adapter's rows. */
        public interface Observer {
            void onChanged();

            void onItemChanged(int position);
        }

        public static final class Observable {
            private final ArrayList<Observer> observers = new ArrayList<>();

            public void register(Observer observer) {
                observers.add(observer);
            }

            public void unregister(Observer observer) {
                observers.remove(observer);
            }

            public void notifyChanged() {
                for (Observer observer : new ArrayList<>(observers)) {
                    observer.onChanged();
                }
            }

            /** The row at position changed: it is bound again. */
            public void notifyItemChanged(int position) {
                for (Observer observer : new ArrayList<>(observers)) {
                    observer.onItemChanged(position);
                }
            }
        }
    }

    /** Stand-in for RecyclerView.ViewHolder: holds one row's view. */
    public abstract static class ViewHolder {
        /** The row's view. */
        public final View itemView;

        public ViewHolder(View view) {
            this.itemView = view;
        }
    }
}
