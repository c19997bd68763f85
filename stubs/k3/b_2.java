// Stand-in for Google User Messaging Platform (com.google.android.ump.ConsentForm.OnConsentFormDismissedListener):
// told when a consent step ends, with its error or null.
package k3;

public interface b_2 {
    void a(h error);
}
