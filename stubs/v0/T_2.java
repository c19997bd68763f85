// Stand-in for AndroidX RecyclerView's RecyclerView.ViewHolder (minified v0.T_2): holds one row's view.
package v0;

import android.view.View;

public abstract class T_2 {
    /** The row's view. */
    public final View a;

    public T_2(View view) {
        this.a = view;
    }
}
