// Stand-in for AndroidX AppCompat's ActionBar: the base of the action bar kinds.
package androidx.appcompat.app;

public abstract class ActionBar {
    /** Called when this action bar is replaced; it holds nothing to release. */
    public void onDestroy() {
    }
}
