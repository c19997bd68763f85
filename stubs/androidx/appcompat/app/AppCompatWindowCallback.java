// Stand-in for AndroidX AppCompat's AppCompatWindowCallback (the delegate's window callback): it wraps
// the host's window callback and holds the action bar's menu callback.
package androidx.appcompat.app;

public class AppCompatWindowCallback {
    /** The wrapped callback: the host activity. */
    public final Object mWrapped;
    /** The action bar that receives the menu events; null without one. */
    public android.app.ActionBar mActionBarCallback;

    public AppCompatWindowCallback(Object host) {
        this.mWrapped = host;
    }
}
