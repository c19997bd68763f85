// Stand-in for AndroidX AppCompat's AppCompatActivity, over the platform Activity: it keeps the one
// AppCompat delegate of the activity and the back-press dispatcher of AndroidX Activity.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.activity.OnBackPressedDispatcher;

public class AppCompatActivity extends Activity {
    private AppCompatDelegateImpl delegate;
    // A press no registered callback takes goes on to the platform's own back handling.
    private final OnBackPressedDispatcher backDispatcher = new OnBackPressedDispatcher(() -> super.onBackPressed());

    /** The AppCompat delegate of this activity, made on first use. */
    public AppCompatDelegateImpl getDelegate() {
        if (delegate == null) {
            delegate = new AppCompatDelegateImpl(this);
        }
        return delegate;
    }

    /** The dispatcher that back presses go through. */
    public final OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return backDispatcher;
    }

    @Override
    public void onBackPressed() {
        backDispatcher.onBackPressed();
    }
}
