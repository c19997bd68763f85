/*
 * Single-method callback that ConsentManager.gatherConsent calls once, when consent gathering
 * ends.
 */
package consent;

import com.google.android.ump.FormError;

/**
 * Receives the end of a consent gathering: error is null when the consent information was updated
 * and any required form was dismissed without an error.
 */
public interface ConsentUpdateListener {
    void onConsentUpdate(FormError error);
}
