// Stand-in for Firebase Remote Config's completion logger: logs how the activation ended.
package com.google.firebase.remoteconfig;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class ActivateCompleteListener implements OnCompleteListener<Object> {
    public final Object owner;
    public final int kind;

    public ActivateCompleteListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task<Object> task) {
        if (task.isSuccessful()) {
            Log.d("FirebaseRemoteConfig", "Config activated, changed: " + task.getResult());
        } else {
            Log.e("FirebaseRemoteConfig", "Config activation failed", task.getException());
        }
    }
}
