/*
 * Back-press callback that only writes an error log entry.
 */
package callbacks;

import android.util.Log;

import androidx.activity.OnBackPressedCallback;

/** Just logs back-press events. */
public final class BackPressedLogger extends OnBackPressedCallback {
    @Override
    public final void handleOnBackPressed() {
        Log.e("OnBackPressedCallback", "OnBackPressedCallback");
    }

    /**
     * While enabled, it receives back presses in place of the default back handling.
     */
    public BackPressedLogger(boolean enabled) {
        super(enabled);
    }
}
