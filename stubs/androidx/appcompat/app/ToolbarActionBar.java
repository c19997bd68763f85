// Stand-in for AndroidX AppCompat's ToolbarActionBar: an action bar backed by a Toolbar.
// It makes the toolbar the platform action bar, so the platform inflates the options menu into it.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

public class ToolbarActionBar extends ActionBar {
    /** The menu callback: the platform action bar the toolbar now backs. */
    public final android.app.ActionBar mMenuCallback;

    public ToolbarActionBar(Toolbar toolbar, CharSequence title, AppCompatWindowCallback callback) {
        Activity host = (Activity) callback.mWrapped;
        // The platform gives the toolbar the window title (the title passed here) unless the toolbar
        // has a title of its own.
        host.setActionBar(toolbar);
        this.mMenuCallback = host.getActionBar();
    }
}
