// Stand-in for Google Mobile Ads (com.google.android.gms.ads.interstitial.InterstitialAd): loads
// at once, and showing it reports shown and then dismissed to its full-screen callback.
package K1;

import android.app.Activity;
import android.content.Context;

import x1.m_2;

public class a_2 {
    public final String adUnitId;
    public m_2 fullScreenContentCallback;

    public a_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, x1.h request, b_2 callback) {
        callback.onAdLoaded(new a_2(adUnitId));
    }

    public void setFullScreenContentCallback(m_2 callback) {
        this.fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        m_2 callback = fullScreenContentCallback;
        if (callback != null) {
            callback.c();
            callback.a();
        }
    }
}
