// Stand-in for AndroidX Activity's EdgeToEdge (minified q_2): a(activity) lays the content out behind
// the system bars and makes the bars transparent.
package androidx.activity;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;

public final class q_2 {
    public static void a(Activity activity) {
        Window window = activity.getWindow();
        window.setDecorFitsSystemWindows(false);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }
}
