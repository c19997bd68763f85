// Stand-in for AndroidX AppCompat's ToolbarActionBar (minified g.F_2): an action bar backed by a Toolbar.
// It makes the toolbar the platform action bar, so the platform inflates the options menu into it.
package g;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

import o3.b_2;

public class F_2 extends b_2 {
    /** The menu callback: the platform action bar the toolbar now backs. */
    public final android.app.ActionBar i;

    public F_2(Toolbar toolbar, CharSequence title, WindowCallback callback) {
        Activity host = (Activity) callback.a;
        // The platform gives the toolbar the window title (the title passed here) unless the toolbar
        // has a title of its own.
        host.setActionBar(toolbar);
        this.i = host.getActionBar();
    }
}
