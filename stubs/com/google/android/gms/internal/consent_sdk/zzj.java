// Stand-in for Google User Messaging Platform (com.google.android.ump.ConsentInformation and its
// forms). Stand-in state: consent already obtained, so ads may be requested and no consent form is
// needed; the privacy options entry is required. The forms show nothing and close at once.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

import k3.b_2;

public final class zzj {
    public boolean consentObtained = true;
    public boolean privacyOptionsRequired = true;

    public boolean canRequestAds() {
        return consentObtained;
    }

    public boolean isPrivacyOptionsRequired() {
        return privacyOptionsRequired;
    }

    /** Updates the consent information; there is nothing to fetch, so onUpdated runs at once. */
    public void requestConsentInfoUpdate(Activity activity, Runnable onUpdated, b_2 onFailure) {
        onUpdated.run();
    }

    /** Shows the consent form when consent is still missing; the user's answer is consent. */
    public void loadAndShowConsentFormIfRequired(Activity activity, b_2 onDismissed) {
        consentObtained = true;
        onDismissed.a(null);
    }

    /** Shows the privacy options form, which is dismissed at once without an error. */
    public void zze(Activity activity, b_2 onDismissed) {
        onDismissed.a(null);
    }
}
