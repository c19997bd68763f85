// Stand-in for AndroidX Activity's OnBackPressedDispatcher: hands a back press to the last enabled
// callback registered, or to the fallback when none is enabled.
package androidx.activity;

import android.app.Activity;

import java.util.ArrayList;

public final class OnBackPressedDispatcher {
    private final Runnable fallback;
    private final ArrayList<OnBackPressedCallback> callbacks = new ArrayList<>();

    public OnBackPressedDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    /** Registers cb for the owner, the activity this dispatcher belongs to. */
    public void addCallback(Activity owner, OnBackPressedCallback cb) {
        // The owner is ignored; AndroidX keeps the callback active only while its owner is
        // started.
        callbacks.add(cb);
    }

    public void onBackPressed() {
        for (int n = callbacks.size() - 1; n >= 0; n--) {
            OnBackPressedCallback cb = callbacks.get(n);
            if (cb.isEnabled()) {
                cb.handleOnBackPressed();
                return;
            }
        }
        fallback.run();
    }
}
