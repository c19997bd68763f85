// Stand-in for AndroidX Activity's ActivityResultCallback, as used for the permission request result.
package androidx.activity.result;

public interface ActivityResultCallback {
    /** The request's result: a Boolean, true when the permission was granted. */
    void onActivityResult(Object result);
}
