// Stand-in for AndroidX Activity's ActivityResultCallback, as used for the permission request result.
package results;

public interface ResultCallback {
    /** The request's result: a Boolean, true when the permission was granted. */
    void onPermissionResult(Object result);
}
