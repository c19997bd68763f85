// Stand-in for Google Mobile Ads (com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback).
package K1;

public abstract class b_2 {
    /** Receives the loaded ad (a K1.a_2). */
    public abstract void onAdLoaded(Object ad);

    public abstract void onAdFailedToLoad(x1.n_2 error);
}
