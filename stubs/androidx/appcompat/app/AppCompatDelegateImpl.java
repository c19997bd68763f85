// Stand-in for AndroidX AppCompat's AppCompatDelegateImpl: the per-activity delegate that holds the
// host, the current action bar, the window callback and the title.
package androidx.appcompat.app;

import android.app.Activity;
import android.view.MenuInflater;

public class AppCompatDelegateImpl {
    /** The host: the activity this delegate belongs to. */
    public final Object mHost;
    /** The current action bar; none until a toolbar is installed. */
    public ActionBar mActionBar;
    /** The menu inflater made for the current action bar. */
    public MenuInflater mMenuInflater;
    /** The title used when the host is not an activity. */
    public CharSequence mTitle;
    /** The window callback that menu events go through. */
    public final AppCompatWindowCallback mAppCompatWindowCallback;

    public AppCompatDelegateImpl(Object host) {
        this.mHost = host;
        this.mAppCompatWindowCallback = new AppCompatWindowCallback(host);
    }

    /** Makes the window decor's action bar when the theme asks for one; the themes here do not. */
    public void initWindowDecorActionBar() {
    }

    /** Invalidates the options menu, so it is created again. */
    public void invalidateOptionsMenu() {
        ((Activity) mHost).invalidateOptionsMenu();
    }
}
