// Stand-in for Google Mobile Ads (com.google.android.gms.ads.initialization.OnInitializationCompleteListener):
// called once the ads SDK has started.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    /**
     * No InitializationStatus argument, unlike the SDK.
     */
    void onInitializationComplete();
}
