// Stand-in for AndroidX AppCompat's WindowDecorActionBar: the action bar supplied by the window decor.
// This build never creates one; the type exists for the check that rejects it.
package androidx.appcompat.app;

public class WindowDecorActionBar extends ActionBar {
}
