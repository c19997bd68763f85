// Stand-in for AndroidX RecyclerView's RecyclerView: a list that shows an adapter's rows. Every row gets
// its own holder, made by the adapter's f(parent), bound by e(holder, position) and kept as a child, one
// after the other in the layout manager's direction (grid spans are laid out as plain rows).
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

import v0.T_2;
import v0.w_2;

public class RecyclerView extends LinearLayout {
    private w_2 adapter;
    private final ArrayList<T_2> holders = new ArrayList<>();
    // The row to bring into view at the next layout; -1 for none.
    private int pendingScroll = -1;
    private final w_2.Observer observer = new w_2.Observer() {
        @Override
        public void onChanged() {
            bindAll();
        }

        @Override
        public void onItemChanged(int position) {
            if (position >= 0 && position < holders.size()) {
                adapter.e(holders.get(position), position);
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
    public void setAdapter(w_2 adapter) {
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
    public void a0(int position) {
        if (position < 0 || position >= holders.size()) {
            return;
        }
        pendingScroll = position;
        requestLayout();
    }

    // Makes or drops holders until there is one per item, then binds every row.
    private void bindAll() {
        int count = adapter.a();
        while (holders.size() > count) {
            removeView(holders.remove(holders.size() - 1).a);
        }
        while (holders.size() < count) {
            T_2 holder = adapter.f(this);
            holders.add(holder);
            addView(holder.a);
        }
        for (int position = 0; position < count; position++) {
            adapter.e(holders.get(position), position);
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
        View row = holders.get(pendingScroll).a;
        View last = holders.get(holders.size() - 1).a;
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
}
