// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig): the
// config client. There is no server: a fetch (fetchedConfigsCache.get()) returns the values held in
// `defaults`, and the activation (ActivateContinuation) copies fetched values into `active`. Real-time
// updates and errors reach the registered listeners through update(keys) and error(error).
package com.google.firebase.remoteconfig;

import app.listeners.ConfigListener;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public final class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    /** Runs continuations at once on the calling thread. */
    public final Executor executor = Runnable::run;
    /** Fetched values: get() gives the values the fetch brings back. */
    public final Fetch fetchedConfigsCache = new Fetch();
    /** Activated values: get() gives the values active now. */
    public final Activated activatedConfigsCache = new Activated();

    /** The values a fetch brings back. */
    public final HashMap<String, String> defaults = new HashMap<>();
    /** The values in use since the last activation. */
    public final HashMap<String, String> active = new HashMap<>();
    public final ArrayList<ConfigListener> listeners = new ArrayList<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * Here this returns nothing and opens no real-time stream, unlike Firebase Remote Config,
     * whose call returns a registration that can remove the listener.
     */
    public void addOnConfigUpdateListener(ConfigListener listener) {
        listeners.add(listener);
    }

    /** Tells every registered listener that these keys changed on the server. */
    public void update(Set<String> keys) {
        for (ConfigListener listener : new ArrayList<>(listeners)) {
            listener.onConfigUpdated(new ConfigUpdate(keys));
        }
    }

    /** Tells every registered listener that the update stream failed. */
    public void error(FirebaseRemoteConfigException error) {
        for (ConfigListener listener : new ArrayList<>(listeners)) {
            listener.onConfigError(error);
        }
    }

    /** The active value, else the default, else "". */
    public String getString(String key) {
        String value = active.get(key);
        if (value == null) {
            value = defaults.get(key);
        }
        return value == null ? "" : value;
    }

    public final class Fetch {
        public Task<Map<String, String>> get() {
            return Tasks.forResult(new HashMap<>(defaults));
        }
    }

    public final class Activated {
        public Task<Map<String, String>> get() {
            return Tasks.forResult(new HashMap<>(active));
        }
    }
}
