// Stand-in for AndroidX RecyclerView's GridLayoutManager: rows of spanCount cells, top to bottom.
package androidx.recyclerview.widget;

public class GridLayoutManager extends LinearLayoutManager {
    final int spanCount;

    /**
     * No Context argument, unlike AndroidX.
     */
    public GridLayoutManager(int spanCount) {
        super(1);
        this.spanCount = spanCount;
    }
}
