// Stand-in for Google User Messaging Platform (com.google.android.ump.ConsentForm): its dismissal
// listener, told when a consent step ends, with its error or null.
package com.google.android.ump;

/**
 * No show(...) method, unlike UMP.
 */
public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
