/*
 * Privacy screen with no layout of its own: onCreate inflates the privacy view, wires its accept
 * and refuse buttons to PrivacyClickListener kinds 0 and 1, and shows it in a dialog.
 * confirmPrivacy is the accept path: it saves "privacy_accepted" in the "Preferences" file, then
 * opens the home again.
 */
package app.elradex.bibleharpagospel;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

import app.elradex.bibleharpagospel.vision.view.PresentionBibleHarpaVision;
import app.listeners.PrivacyClickListener;

/**
 * Opened by the home's security button: shows the privacy text in a dialog. Accepting stores the
 * choice and goes back to the home; refusing closes the screen.
 */
public class PrivacyVision extends AppCompatActivity {
    public static int launchMode = 0;
    public Dialog privacyDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 30 the layout draws edge to edge; older versions are locked to portrait
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            EdgeToEdge.enable(this);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // A null root leaves the layout parameters to the dialog that hosts the view.
        View contentView = getLayoutInflater().inflate(R.layout.dialog_privacy, null, false);
        contentView.findViewById(R.id.privacy_accept).setOnClickListener(new PrivacyClickListener(this, 0));
        contentView.findViewById(R.id.privacy_refuse).setOnClickListener(new PrivacyClickListener(this, 1));
        privacyDialog = new Dialog(this);
        privacyDialog.setContentView(contentView);
        // Only the two buttons close the dialog.
        privacyDialog.setCancelable(false);
        privacyDialog.show();
    }

    /**
     * Stores the acceptance and opens the home again; the home was finished when this screen
     * opened.
     */
    public final void confirmPrivacy() {
        // apply writes to disk in the background, but later reads of the same preferences already
        // see the value.
        getSharedPreferences("Preferences", Context.MODE_PRIVATE).edit().putBoolean("privacy_accepted", true).apply();
        startActivity(new Intent(this, PresentionBibleHarpaVision.class));
        // Finishing keeps this screen out of the back stack, so Back from the home does not reopen
        // the dialog.
        finish();
    }
}
