// Stand-in for Google Mobile Ads (com.google.android.gms.ads.OnAdInspectorClosedListener): told
// when the ad inspector closes, with its error or null.
package ads;

public interface AdFailureListener {
    void showError(AdFailure failure);
}
