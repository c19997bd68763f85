// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdInspectorError): an ad inspector error.
package ads;

public final class AdFailure {
    public final String message;

    public AdFailure(String message) {
        this.message = message;
    }
}
