// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.ConfigUpdate): the keys
// changed by a real-time update.
package com.google.firebase.remoteconfig;

import java.util.HashSet;
import java.util.Set;

public final class ConfigUpdate {
    private final HashSet<String> updatedKeys;

    public ConfigUpdate(Set<String> updatedKeys) {
        this.updatedKeys = new HashSet<>(updatedKeys);
    }

    public HashSet<String> getUpdatedKeys() {
        return updatedKeys;
    }
}
