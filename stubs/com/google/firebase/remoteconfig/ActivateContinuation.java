// Stand-in for Firebase Remote Config's activation step (the continuation of fetchAndActivate):
// once the fetch and the activated-values read are complete, copies the fetched values into the
// config's active values. The resulting task holds true when the active values changed.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.List;
import java.util.Map;

public final class ActivateContinuation implements Continuation<List<Task<?>>, Task<Boolean>> {
    public final FirebaseRemoteConfig config;
    public final Task<?> fetched;
    public final Task<?> activated;
    public final int kind;

    public ActivateContinuation(FirebaseRemoteConfig config, Task<?> fetched, Task<?> activated, int kind) {
        this.config = config;
        this.fetched = fetched;
        this.activated = activated;
        this.kind = kind;
    }

    @Override
    public Task<Boolean> then(Task<List<Task<?>>> all) {
        if (!fetched.isSuccessful()) {
            return Tasks.forException(fetched.getException());
        }
        Map<String, String> values = (Map<String, String>) fetched.getResult();
        boolean changed = !activated.isSuccessful() || !values.equals(activated.getResult());
        config.active.clear();
        config.active.putAll(values);
        return Tasks.forResult(changed);
    }
}
