// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfigException):
// a config error with its code (1 stream error, 2 unknown, 3 message invalid, 4 not fetched,
// 5 unavailable).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigException extends Exception {
    private final int code;

    public FirebaseRemoteConfigException(String message, int code) {
        super(message);
        this.code = code;
    }

    /**
     * The real getCode returns a Code enum, not an int.
     */
    public int getCode() {
        return code;
    }
}
