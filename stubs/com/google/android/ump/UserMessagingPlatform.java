// Stand-in for Google User Messaging Platform (com.google.android.ump.UserMessagingPlatform): the
// per-process entry point to the one consent information and to the forms, which show nothing and
// close at once.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {
    private static final ConsentInformation information = new ConsentInformation();

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return information;
    }

    /** Shows the consent form when consent is still missing; the user's answer is consent. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener onDismissed) {
        // Grants consent without showing a form, unlike UMP, which asks the user.
        information.consentObtained = true;
        onDismissed.onConsentFormDismissed(null);
    }

    /** Shows the privacy options form, which is dismissed at once without an error. */
    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener onDismissed) {
        onDismissed.onConsentFormDismissed(null);
    }
}
