// Stand-in for AndroidX WorkManager (androidx.work.WorkManager): the process-wide work scheduler.
// Jobs run at once on the calling thread; the results of every run are kept in `results`.
package scheduler;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import worker.JobResult;

public final class JobManager {
    private static JobManager instance;

    public final Context context;
    /** The result of each job run so far, in run order. */
    public final List<JobResult> results = new ArrayList<>();

    private JobManager(Context context) {
        this.context = context;
    }

    /** One manager per application; a new application (as in a new test) gets a fresh one. */
    public static synchronized JobManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new JobManager(app);
        }
        return instance;
    }
}
