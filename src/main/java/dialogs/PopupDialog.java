/*
 * Builds a title-less dialog from R.layout.dialog_popup, looks up its message view and two buttons
 * once in the constructor, and fills in the message. The button fields are public so the caller
 * can attach listeners before show().
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import app.elradex.bibleharpagospel.R;

/**
 * Quiz result popup: a message and the continue and share buttons. The caller wires the buttons
 * and calls show(); the listeners dismiss it.
 */
public final class PopupDialog extends Dialog {
    public final TextView messageText;
    public final Button continueButton;
    public final Button shareButton;

    public PopupDialog(Context context, String message) {
        super(context);
        // Must come before setContentView, because requesting a window feature after the content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_popup);
        messageText = findViewById(R.id.popup_message);
        continueButton = findViewById(R.id.popup_continue);
        shareButton = findViewById(R.id.popup_share);
        messageText.setText(message);
    }
}
