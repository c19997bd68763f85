/*
 * Composes a share message from the given text plus a Play Store line built from the activity's
 * package name, and sends it as an ACTION_SEND text intent. It walks the activities that can
 * handle the intent and starts the first one whose package begins with "com.whatsapp" directly by
 * component. If none matches, it shows a toast and falls back to the system chooser.
 */
package share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.widget.Toast;

import app.elradex.bibleharpagospel.R;

/**
 * Shares plain text, with the Google Play line appended. WhatsApp is used directly when an
 * activity of a "com.whatsapp" package accepts the intent; otherwise a toast says so and the
 * system chooser opens.
 */
public final class ShareHelper {
    // share() reads this, so the constructor must run first.
    public static Activity activity;

    public ShareHelper(Activity activity) {
        ShareHelper.activity = activity;
    }

    public static void share(String text) {
        String message = text + "\n\n" + activity.getString(R.string.message_with_open_google_play)
                + " Baixe gratis\n Google Play https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, message);
        // The order follows queryIntentActivities, so when several packages match, the first one
        // listed wins.
        for (ResolveInfo resInfo : activity.getPackageManager().queryIntentActivities(intent, 0)) {
            ActivityInfo info = resInfo.activityInfo;
            if (info.packageName.startsWith("com.whatsapp")) {
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setFlags(1342177280);
                // An explicit component sends the intent straight to that activity, with no
                // chooser.
                intent.setComponent(new ComponentName(info.applicationInfo.packageName, info.name));
                activity.startActivity(intent);
                return;
            }
        }
        Toast.makeText(activity, activity.getString(R.string.not_is_whatsapp_available), Toast.LENGTH_SHORT).show();
        // The chooser gets the same intent, so any share target can take it when the loop found no
        // match.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_content)));
    }
}
