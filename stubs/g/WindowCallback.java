// Stand-in for AndroidX AppCompat's AppCompatWindowCallback (the delegate's field z): it wraps the host's
// window callback and holds the action bar's menu callback in b.
package g;

import android.app.ActionBar;

public class WindowCallback {
    /** The wrapped callback: the host activity. */
    public final Object a;
    /** The action bar that receives the menu events; null without one. */
    public ActionBar b;

    public WindowCallback(Object host) {
        this.a = host;
    }
}
