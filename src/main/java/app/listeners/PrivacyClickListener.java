/*
 * Handles taps for a privacy screen. Kind 0 calls the owner's confirmPrivacy and then dismisses
 * its privacy dialog. Any other kind finishes the owner activity.
 */
package app.listeners;

import android.view.View;

import app.elradex.bibleharpagospel.PrivacyVision;

public final class PrivacyClickListener implements View.OnClickListener {
    public final int kind;
    public final PrivacyVision owner;

    public PrivacyClickListener(PrivacyVision privacyVision, int i) {
        this.kind = i;
        this.owner = privacyVision;
    }

    @Override
    public final void onClick(View view) {
        PrivacyVision privacyVision = this.owner;
        switch (this.kind) {
            case 0:
                // confirmPrivacy runs before the dialog is dismissed, so it still runs with the
                // dialog showing.
                privacyVision.confirmPrivacy();
                privacyVision.privacyDialog.dismiss();
                return;
            default:
                int i = PrivacyVision.launchMode;
                privacyVision.finish();
                privacyVision.finish();
                return;
        }
    }
}
