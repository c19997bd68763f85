// Stand-in for AndroidX RecyclerView's LinearLayoutManager: lays the rows out in one line.
package androidx.recyclerview.widget;

public class LinearLayoutManager {
    /** 0 horizontal, 1 vertical, as in LinearLayout. */
    final int orientation;

    /**
     * No Context argument, unlike AndroidX.
     */
    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
    }
}
