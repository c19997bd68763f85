// Stand-in for Google Mobile Ads (com.google.android.gms.ads.MobileAds): starts at once and
// serves no real ads.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.OnAdInspectorClosedListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    public static volatile boolean initialized;
    public static volatile RequestConfiguration requestConfiguration;

    private MobileAds() {
    }

    /** The SDK version text. */
    public static String getVersion() {
        // Returns fixed text; the SDK returns a VersionInfo object.
        return "stand-in 1.0";
    }

    /** Initialises the SDK and reports completion to listener. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        initialized = true;
        // Calls back synchronously without an InitializationStatus, unlike the SDK.
        listener.onInitializationComplete();
    }

    /** Opens the ad inspector, which closes at once without an error. */
    public static void openAdInspector(Activity activity, OnAdInspectorClosedListener listener) {
        listener.onAdInspectorClosed(null);
    }

    /** Sets the request configuration used for later requests. */
    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
