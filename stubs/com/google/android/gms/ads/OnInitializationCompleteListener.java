// Stand-in for Google Mobile Ads (com.google.android.gms.ads.initialization.OnInitializationCompleteListener):
// called once the ads SDK has started.
package com.google.android.gms.ads;

public interface OnInitializationCompleteListener {
    void loadStatics();
}
