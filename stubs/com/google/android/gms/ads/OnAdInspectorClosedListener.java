// Stand-in for Google Mobile Ads (com.google.android.gms.ads.OnAdInspectorClosedListener): told
// when the ad inspector closes, with its error or null.
package com.google.android.gms.ads;

import com.google.android.gms.ads.AdInspectorError;

public interface OnAdInspectorClosedListener {
    void onAdInspectorClosed(AdInspectorError failure);
}
