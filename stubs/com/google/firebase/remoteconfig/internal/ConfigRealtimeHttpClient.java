// Stand-in for Firebase Remote Config's real-time client (ConfigRealtimeHttpClient):
// isInExponentialBackoff says the stream is backing off; propagateErrors records the error it
// stopped on.
package com.google.firebase.remoteconfig.internal;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

public class ConfigRealtimeHttpClient {
    public boolean isInExponentialBackoff;
    public FirebaseRemoteConfigException lastError;

    /**
     * This only records the error; the real one notifies every listener.
     */
    public synchronized void propagateErrors(FirebaseRemoteConfigException error) {
        this.lastError = error;
    }
}
