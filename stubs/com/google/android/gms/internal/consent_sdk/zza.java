// Stand-in for Google User Messaging Platform (com.google.android.ump.UserMessagingPlatform): the
// per-process entry point; zzc() gives the one consent information (zzj).
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

public final class zza {
    private static zza instance;

    private final zzj information = new zzj();

    public static synchronized zza zza(Context context) {
        if (instance == null) {
            instance = new zza();
        }
        return instance;
    }

    public zzj zzc() {
        return information;
    }
}
