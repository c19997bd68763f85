// Stand-in for Google Mobile Ads (com.google.android.gms.ads.MobileAds): starts at once and
// serves no real ads.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;

import ads.AdFailureListener;

import x1.u_2;

public final class MobileAds {
    public static volatile boolean initialized;
    public static volatile u_2 requestConfiguration;

    private MobileAds() {
    }

    /** The SDK version text. */
    public static String a() {
        return "stand-in 1.0";
    }

    /** Initialises the SDK and reports completion to listener. */
    public static void b(Context context, OnInitializationCompleteListener listener) {
        initialized = true;
        listener.loadStatics();
    }

    /** Opens the ad inspector, which closes at once without an error. */
    public static void c(Activity activity, AdFailureListener listener) {
        listener.showError(null);
    }

    /** Sets the request configuration used for later requests. */
    public static void d(u_2 configuration) {
        requestConfiguration = configuration;
    }
}
