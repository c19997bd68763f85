/*
 * Lazily creates one holder of the UMP consent information and runs the consent flow on it.
 * gatherConsent first requests an information update, and its success callback loads and shows the
 * form when one is required. An update failure and a form dismissal both end in the same report
 * listener, so the caller hears back through one path. isPrivacyOptionsRequired forwards to the
 * same information object, so it reflects the last completed update.
 */
package consent;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * One instance per process. information is the consent SDK's consent information, shared by every
 * screen that shows ads.
 */
public final class ConsentManager {
    private static ConsentManager instance;

    public final ConsentInformation information;

    private ConsentManager(Context context) {
        this.information = UserMessagingPlatform.getConsentInformation(context);
    }

    /**
     * synchronized so that two threads asking at once still share one instance. Only the first
     * caller's context is used; later contexts are ignored.
     */
    public static synchronized ConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentManager(context);
        }
        return instance;
    }

    /**
     * Requests a consent information update, then loads and shows the consent form if one is
     * required. The listener is called once: with the update error if the update fails, or else
     * with the form error, which is null when the form was dismissed or not needed.
     */
    public void gatherConsent(final Activity activity, final ConsentUpdateListener listener) {
        // One listener object serves both the dismissed form and the failed update, because both
        // hand a FormError to the caller.
        final ConsentForm.OnConsentFormDismissedListener report = new ConsentForm.OnConsentFormDismissedListener() {
            @Override
            public void onConsentFormDismissed(FormError error) {
                listener.onConsentUpdate(error);
            }
        };
        information.requestConsentInfoUpdate(activity, new Runnable() {
            @Override
            public void run() {
                // Runs only after a successful update, so the decision to show the form uses the
                // refreshed consent status.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, report);
            }
        }, report);
    }

    /** True when the privacy options entry must be offered in the menu. */
    public boolean isPrivacyOptionsRequired() {
        return information.isPrivacyOptionsRequired();
    }
}
