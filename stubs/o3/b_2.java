// Stand-in for AndroidX AppCompat's ActionBar (minified o3.b_2): the base of the action bar kinds.
package o3;

public abstract class b_2 {
    /** Radio label and stream address, stored here by ListBaseVision. */
    public static String e_2;
    public static String f_3;

    /** Called when this action bar is replaced; it holds nothing to release. */
    public void w() {
    }
}
