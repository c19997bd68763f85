/*
 * Receives the consent form's FormError, which may be null.
 */
package app.results;

import com.google.android.ump.FormError;

public interface ResultCallback {
    void onResult(FormError result) ;
}
