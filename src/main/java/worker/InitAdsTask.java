/*
 * Runnable that calls MobileAds.initialize for the stored activity, with a new ViewStaticsLoader
 * built from index as the initialization-complete listener. kind is stored, but run() never reads
 * it.
 */
package worker;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;

import callbacks.ViewStaticsLoader;

/**
 * Initializes MobileAds for activity, off the UI thread when run on a thread of its own. index is
 * the ViewStaticsLoader index of the calling screen; kind is kept as given.
 */
public final class InitAdsTask implements Runnable {
    public final int kind;
    public final int index;
    public final Activity activity;

    public InitAdsTask(int kind, int index, Activity activity) {
        this.kind = kind;
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void run() {
        MobileAds.initialize(activity, new ViewStaticsLoader(index));
    }
}
