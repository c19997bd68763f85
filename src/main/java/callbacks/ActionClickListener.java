/*
 * Handles a click by a numeric mode fixed at construction. Mode 0 resumes a quiz and closes a
 * popup. Mode 1 builds a share text from the quiz's current question and sends it. Any other mode
 * shares a string from a home fragment. The untyped target and argument fields are cast per mode,
 * so each mode must be paired with the matching types or the click throws a ClassCastException.
 * Mode 1 stores the quiz screen in the static ShareHelper.activity, which stays set after the
 * click.
 */
package callbacks;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.Toast;

import app.elradex.bibleharpagospel.R;
import app.elradex.bibleharpagospel.vision.view.QuizVision;

import dialogs.PopupDialog;
import app.menu.HomeFragment;
import share.ShareHelper;

import java.util.Iterator;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0, 1, or any other value for the default share.
     */
    public final int mode;
    /**
     * A QuizVision for modes 0 and 1, a HomeFragment otherwise.
     */
    public final Object target;
    /**
     * The PopupDialog dismissed after modes 0 and 1, or the String shared in the default mode.
     */
    public final Object argument;

    public ActionClickListener(int mode, Object target, Object argument) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    public final void onClick(View v) {
        Object argument = this.argument;
        Object target = this.target;
        switch (mode) {
            case 0 -> {
                int launchMode = QuizVision.launchMode;
                QuizVision vision = (QuizVision) target;
                vision.continueQuiz();
                ((PopupDialog) argument).dismiss();
            }
            case 1 -> {
                QuizVision vision = (QuizVision) target;
                String meditacao = vision.currentQuestion.text;
                // The text is built as question, "?", a line break, the verse label, " : ", the
                // first answer, a blank line and the explanation, e.g. "Who?\n<label> :
                // Moses\n\n<explanation>".
                String messageShare = meditacao + "?\n" + vision.getString(R.string.versiculo);
                messageShare += (" : " + vision.currentQuestion.answers[0]);
                messageShare += ("\n\n" + vision.currentQuestion.explanation.toString());

                ShareHelper.activity = vision;
                Context context = ShareHelper.activity;
                // Appends an invitation line and a store link built from the running package name.
                String message_with_open_google_play = messageShare + "\n\n" + context.getString(R.string.message_with_open_google_play)
                        + " Baixe gratis\n Google Play https://play.google.com/store/apps/details?id=" + ShareHelper.activity.getOpPackageName();

                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", message_with_open_google_play);
                Context contextApplication = ShareHelper.activity.getApplicationContext();
                PackageManager pm = contextApplication.getPackageManager();
                boolean isAtivo = false;
                // Walks every activity that can take this plain-text send and picks the first one
                // whose package name starts with the checked prefix.
                Iterator<ResolveInfo> varResolveInfo = pm.queryIntentActivities(intent, 0).iterator();
                // Prefer sending straight to WhatsApp when it is installed
                while (varResolveInfo.hasNext()) {
                    ResolveInfo resInfo = varResolveInfo.next();
                    if (resInfo.activityInfo.packageName.startsWith("com.whatsapp")) {
                        ActivityInfo activity = resInfo.activityInfo;
                        ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);

                        intent.addCategory("android.intent.category.LAUNCHER");
                        intent.setFlags(1342177280);
                        // Setting the component makes the send explicit, so it goes straight to
                        // that activity without a chooser.
                        intent.setComponent(name);
                        ShareHelper.activity.startActivity(intent);
                        isAtivo = true;
                        // Stops at the first match; isAtivo records that a direct target was
                        // started.
                        break;
                    }
                }
                // With no match, the user is told, and a fresh send intent without component,
                // category or flags goes through the system chooser.
                if (!isAtivo) {
                    Toast.makeText(ShareHelper.activity,
                            ShareHelper.activity.getResources().getString(R.string.not_is_whatsapp_available), 0).show();
                    Intent share = new Intent();
                    share.setAction("android.intent.action.SEND");
                    share.putExtra("android.intent.extra.TEXT", message_with_open_google_play);
                    share.setType("text/plain");

                    ShareHelper.activity.startActivity(Intent.createChooser(share, ShareHelper.activity.getResources().getString(R.string.share_content)));
                }
                ((PopupDialog) argument).dismiss();
            }
            default -> {
                HomeFragment fragment = (HomeFragment) target;
                // The new helper object is not kept; only its construction with the fragment's
                // activity comes before the static share call.
                new ShareHelper(fragment.requireActivity());
                ShareHelper.share((String) argument);
            }
        }
    }
}
