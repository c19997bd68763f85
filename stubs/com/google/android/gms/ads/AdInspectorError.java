// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdInspectorError): an ad inspector error.
package com.google.android.gms.ads;

public final class AdInspectorError {
    public final String message;

    public AdInspectorError(String message) {
        this.message = message;
    }
}
