// Stand-in for AndroidX AppCompat's AppCompatDelegateImpl (minified g.y_2): the per-activity delegate
// that holds the host, the current action bar, the window callback and the title.
package g;

import android.app.Activity;
import android.view.MenuInflater;

import o3.b_2;

public class y_2 {
    /** The host: the activity this delegate belongs to. */
    public final Object w;
    /** The current action bar; none until a toolbar is installed. */
    public b_2 B_3;
    /** The menu inflater made for the current action bar. */
    public MenuInflater C;
    /** The title used when the host is not an activity. */
    public CharSequence D;
    /** The window callback that menu events go through. */
    public final WindowCallback z;

    public y_2(Object host) {
        this.w = host;
        this.z = new WindowCallback(host);
    }

    /** Ensures the sub-decor is set up; the platform window already has all it needs. */
    public void A() {
    }

    /** Invalidates the options menu, so it is created again. */
    public void b() {
        ((Activity) w).invalidateOptionsMenu();
    }
}
