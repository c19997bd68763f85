// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfigException):
// a config error with its code in field a (1 stream error, 2 unknown, 3 message invalid,
// 4 not fetched, 5 unavailable).
package j4;

public class e extends Exception {
    public final int a;

    public e(String message, int code) {
        super(message);
        this.a = code;
    }
}
