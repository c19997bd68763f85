// Stand-in for AndroidX Core's AccessibilityViewCommand: an accessibility action run on a view.
package androidx.core.view.accessibility;

import android.view.View;

/**
 * perform takes no CommandArguments, unlike AndroidX.
 */
public interface AccessibilityViewCommand {
    /** Runs the action on view; true when it was handled. */
    boolean perform(View view);
}
