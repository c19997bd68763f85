// Stand-in for AndroidX WorkManager (androidx.work.WorkManager): the process-wide work scheduler.
// Jobs run at once on the calling thread; the results of every run are kept in `results`.
package androidx.work;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class WorkManager {
    private static WorkManager instance;

    public final Context context;
    /** The result of each job run so far, in run order. */
    public final List<ListenableWorker.Result> results = new ArrayList<>();

    private WorkManager(Context context) {
        this.context = context;
    }

    /** One manager per application; a new application (as in a new test) gets a fresh one. */
    public static synchronized WorkManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        // Replaces the instance when the application differs, unlike AndroidX, which keeps one.
        if (instance == null || instance.context != app) {
            instance = new WorkManager(app);
        }
        return instance;
    }
}
