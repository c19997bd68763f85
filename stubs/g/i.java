// Stand-in for AndroidX AppCompat's AppCompatActivity (minified g.i), over the platform Activity:
// it keeps the one AppCompat delegate of the activity and the back-press dispatcher of AndroidX Activity.
package g;

import android.app.Activity;

import androidx.activity.OnBackPressedDispatcher;

public class i extends Activity {
    private y_2 delegate;
    // A press no registered callback takes goes on to the platform's own back handling.
    private final OnBackPressedDispatcher backDispatcher = new OnBackPressedDispatcher(() -> super.onBackPressed());

    /** The AppCompat delegate of this activity, made on first use. */
    public y_2 p() {
        if (delegate == null) {
            delegate = new y_2(this);
        }
        return delegate;
    }

    /** The dispatcher that back presses go through. */
    public final OnBackPressedDispatcher i() {
        return backDispatcher;
    }

    @Override
    public void onBackPressed() {
        backDispatcher.onBackPressed();
    }
}
