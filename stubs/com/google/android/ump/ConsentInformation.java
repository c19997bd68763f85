// Stand-in for Google User Messaging Platform (com.google.android.ump.ConsentInformation). Stand-in
// state: consent already obtained, so ads may be requested and no consent form is needed; the
// privacy options entry is required.
package com.google.android.ump;

import android.app.Activity;

public final class ConsentInformation {
    public boolean consentObtained = true;
    public boolean privacyOptionsRequired = true;

    public boolean canRequestAds() {
        return consentObtained;
    }

    public boolean isPrivacyOptionsRequired() {
        return privacyOptionsRequired;
    }

    /** Updates the consent information; there is nothing to fetch, so onUpdated runs at once. */
    public void requestConsentInfoUpdate(Activity activity, Runnable onUpdated, ConsentForm.OnConsentFormDismissedListener onFailure) {
        // Takes a Runnable and no ConsentRequestParameters, unlike UMP's success and failure
        // listeners.
        onUpdated.run();
    }
}
