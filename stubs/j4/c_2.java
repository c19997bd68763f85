// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig): the
// config client. There is no server: a fetch (d.b()) returns the values held in `defaults`, and
// the activation (F3.a_2) copies fetched values into `active`. Real-time updates and errors reach
// the registered listeners through update(keys) and error(e).
package j4;

import app.listeners.ConfigListener;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public final class c_2 {
    private static c_2 instance;

    /** Runs continuations at once on the calling thread. */
    public final Executor c = Runnable::run;
    /** Fetch: b() gives the values the fetch brings back. */
    public final Fetch d = new Fetch();
    /** Activated values: b() gives the values active now. */
    public final Activated e = new Activated();

    /** The values a fetch brings back. */
    public final HashMap<String, String> defaults = new HashMap<>();
    /** The values in use since the last activation. */
    public final HashMap<String, String> active = new HashMap<>();
    public final ArrayList<ConfigListener> listeners = new ArrayList<>();

    public static synchronized c_2 getInstance() {
        if (instance == null) {
            instance = new c_2();
        }
        return instance;
    }

    public void addOnConfigUpdateListener(ConfigListener listener) {
        listeners.add(listener);
    }

    /** Tells every registered listener that these keys changed on the server. */
    public void update(Set<String> keys) {
        for (ConfigListener listener : new ArrayList<>(listeners)) {
            listener.onConfigUpdated(new a_2(keys));
        }
    }

    /** Tells every registered listener that the update stream failed. */
    public void error(e error) {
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
        public Task<Map<String, String>> b() {
            return Tasks.forResult(new HashMap<>(defaults));
        }
    }

    public final class Activated {
        public Task<Map<String, String>> b() {
            return Tasks.forResult(new HashMap<>(active));
        }
    }
}
