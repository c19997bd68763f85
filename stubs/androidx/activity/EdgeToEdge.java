// Stand-in for AndroidX Activity's EdgeToEdge: enable(activity) lays the content out behind
// the system bars and makes the bars transparent.
package androidx.activity;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;

public final class EdgeToEdge {
    public static void enable(Activity activity) {
        Window window = activity.getWindow();
        window.setDecorFitsSystemWindows(false);
        window.setStatusBarColor(Color.TRANSPARENT);
        // Bar icon appearance is left as it was, unlike AndroidX, which sets it from the night
        // mode.
        window.setNavigationBarColor(Color.TRANSPARENT);
    }
}
