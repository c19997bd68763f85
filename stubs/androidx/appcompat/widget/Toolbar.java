// Stand-in for AndroidX AppCompat's Toolbar, over the platform Toolbar.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {
    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The platform Toolbar registers its own back callback for expanded action views, so nothing to do. */
    public void setBackInvokedCallbackEnabled(boolean enabled) {
    }
}
