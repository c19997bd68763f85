package consent;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzj;

/**
 * One instance per process. information is the consent SDK's consent information, shared by every
 * screen that shows ads.
 */
public final class ConsentManager {
    private static ConsentManager instance;

    public final zzj information;

    private ConsentManager(Context context) {
        this.information = zza.zza(context).zzc();
    }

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
        final k3.b_2 report = new k3.b_2() {
            @Override
            public void a(k3.h error) {
                listener.onConsentUpdate(error);
            }
        };
        information.requestConsentInfoUpdate(activity, new Runnable() {
            @Override
            public void run() {
                information.loadAndShowConsentFormIfRequired(activity, report);
            }
        }, report);
    }

    /** True when the privacy options entry must be offered in the menu. */
    public boolean isPrivacyOptionsRequired() {
        return information.isPrivacyOptionsRequired();
    }
}
