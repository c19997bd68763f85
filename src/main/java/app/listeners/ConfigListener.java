package app.listeners;

import android.util.Log;

import app.elradex.bibleharpagospel.BibleHarpaApplication;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import j4.e;

import java.util.HashSet;

import k4.j_2;

/**
 * Behaviour is chosen by kind. Kind 0 expects target to be the BibleHarpaApplication; any other
 * kind casts target to j_2.
 */
public final class ConfigListener {
    public final int kind;
    public final Object target;

    public ConfigListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    private final void ignoreUpdate(j4.a_2 update) {
    }

    public final void onConfigError(e error) {
        switch (this.kind) {
            case 0:
                String codeName = null;
                // Codes outside 1 to 5 leave codeName null, and String.valueOf turns it into the
                // text "null" in the log.
                int code = error.a;
                if (code == 1) {
                    codeName = "CONFIG_UPDATE_STREAM_ERROR";
                } else if (code == 2) {
                    codeName = "UNKNOWN";
                } else if (code == 3) {
                    codeName = "CONFIG_UPDATE_MESSAGE_INVALID";
                } else if (code == 4) {
                    codeName = "CONFIG_UPDATE_NOT_FETCHED";
                } else if (code == 5) {
                    codeName = "CONFIG_UPDATE_UNAVAILABLE";
                }
                Log.e("MainApplication TAG", "Config update error with code: ".concat(String.valueOf(codeName)), error);
                return;
            default:
                j_2 client = (j_2) this.target;
                // The flag d is set while holding the client's lock, and g is called only after
                // the lock is released.
                synchronized (client) {
                    client.d = true;
                }
                client.g(error);
                return;
        }
    }

    public final void onConfigUpdated(j4.a_2 update) {
        // Only kind 0 reacts to updates; any other kind ignores them.
        if (this.kind == 0) {
            HashSet updatedKeys = update.a;
            Log.e("MainApplication TAG", "Updated keys:" + updatedKeys);
            // Nothing is fetched unless this key is among the updated keys.
            if (updatedKeys.contains("elradex_bibleharpagospel")) {
                j4.c_2 config = ((BibleHarpaApplication) this.target).remoteConfig;
                Task firstTask = config.d.b();
                Task secondTask = config.e.b();
                // whenAllComplete finishes even if one task fails. The continuation then runs on
                // config.c with both task handles.
                Task whenAllComplete = Tasks.whenAllComplete(new Task[]{firstTask, secondTask});
                whenAllComplete.continueWithTask(config.c, new F3.a_2(config, firstTask, secondTask, 3)).addOnCompleteListener(new i4.c_2(this, 13));
            }
        }
    }
}
