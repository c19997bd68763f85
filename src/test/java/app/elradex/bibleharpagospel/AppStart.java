/*
 * Launches the app the way the launcher would and prints the resulting screen. start asks the
 * package manager which activity answers a MAIN/LAUNCHER intent in this package, has Robolectric
 * create and set it up, then hands its decor view to print, which walks the view tree depth first.
 * main lets the same test run outside a test runner and turns its outcome into the process exit
 * code.
 */
package app.elradex.bibleharpagospel;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does: Robolectric creates the Application and the launcher activity
 * that the manifest names, then the screen is printed, one visible view a line (id name: text).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppStart.class);
        // Every failure's stack trace goes to standard error, and the exit status is 0 only when
        // the run passed.
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolving the intent, rather than naming a class, follows whatever activity the manifest
        // marks as launcher. The same intent is then given to the activity, so it sees what a real
        // launch would pass.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        Class<? extends Activity> screen = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launcher).setup().get();
        System.out.println("Screen: " + screen.getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Returning here skips the whole subtree, so children of a hidden or gone group are never
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only positive ids whose top byte is 0x7f, the package byte of the app's own resources,
        // get an entry name. Framework ids and ids made at run time print as '-'.
        String name = view.getId() > 0 && view.getId() >>> 24 == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : null;
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : null;
        // A view is listed only when it has a name or non-empty text. An unnamed, empty layout
        // prints nothing, but its children are still visited.
        if (name != null || (text != null && !text.isEmpty())) {
            System.out.println((name == null ? "-" : name) + ": " + (text == null ? "" : text.replace('\n', ' ')));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
