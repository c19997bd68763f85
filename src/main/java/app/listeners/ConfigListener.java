/*
 * Passes Firebase Remote Config realtime callbacks on to one of two receivers, picked by the kind
 * given to the constructor. For kind 0, an error is logged with a readable code name. An update
 * that touches one watched key starts re-activation on the config's own executor. For any other
 * kind, an error first puts the realtime client into exponential backoff and is then forwarded to
 * it, and updates are dropped.
 */
package app.listeners;

import android.util.Log;

import app.elradex.bibleharpagospel.BibleHarpaApplication;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import com.google.firebase.remoteconfig.ActivateCompleteListener;
import com.google.firebase.remoteconfig.ActivateContinuation;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;

import java.util.HashSet;

/**
 * Behaviour is chosen by kind. Kind 0 expects target to be the BibleHarpaApplication; any other
 * kind casts target to ConfigRealtimeHttpClient.
 */
public final class ConfigListener {
    /**
     * Set once in the constructor and tested in both callbacks to pick the branch.
     */
    public final int kind;
    /**
     * Held as Object and cast inside each callback, so a target of the wrong type fails only when
     * a callback runs, not at construction.
     */
    public final Object target;

    public ConfigListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    private final void ignoreUpdate(ConfigUpdate update) {
    }

    public final void onConfigError(FirebaseRemoteConfigException error) {
        // Only 0 is tested, so every nonzero kind, not just 1, takes the client branch.
        switch (this.kind) {
            case 0:
                String codeName = null;
                int code = error.getCode();
                // Codes 1 to 5 get a name, and any other code leaves codeName null. String.valueOf
                // then yields the text "null", so code 0 logs "Config update error with code:
                // null".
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
                // The exception is passed as the throwable argument, so its stack trace is logged
                // along with the message.
                Log.e("MainApplication TAG", "Config update error with code: ".concat(String.valueOf(codeName)), error);
                return;
            default:
                // The flag is changed on the client object itself, so the client's later work sees
                // it set before the errors arrive.
                ConfigRealtimeHttpClient client = (ConfigRealtimeHttpClient) this.target;
                // isInExponentialBackoff is set while holding the client's lock, and propagateErrors
                // is called only after the lock is released.
                synchronized (client) {
                    client.isInExponentialBackoff = true;
                }
                client.propagateErrors(error);
                return;
        }
    }

    public final void onConfigUpdated(ConfigUpdate update) {
        // Only kind 0 reacts to updates. Other kinds return at once.
        if (this.kind == 0) {
            HashSet updatedKeys = update.getUpdatedKeys();
            Log.e("MainApplication TAG", "Updated keys:" + updatedKeys);
            // Only a change to this one key starts re-activation. Updates to any other key are
            // logged and nothing more.
            if (updatedKeys.contains("elradex_bibleharpagospel")) {
                FirebaseRemoteConfig config = ((BibleHarpaApplication) this.target).remoteConfig;
                // Each get returns a Task for a cache's contents. Both handles go to the
                // continuation along with the config.
                Task firstTask = config.fetchedConfigsCache.get();
                Task secondTask = config.activatedConfigsCache.get();
                // whenAllComplete finishes even if one task fails. The continuation then runs on
                // config.executor with both task handles.
                Task whenAllComplete = Tasks.whenAllComplete(new Task[]{firstTask, secondTask});
                // The constants 3 and 13 are passed to those classes unchanged. The completion
                // listener also receives this ConfigListener.
                whenAllComplete.continueWithTask(config.executor, new ActivateContinuation(config, firstTask, secondTask, 3)).addOnCompleteListener(new ActivateCompleteListener(this, 13));
            }
        }
    }
}
