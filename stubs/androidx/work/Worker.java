// Stand-in for AndroidX WorkManager (androidx.work.Worker): a unit of background work that
// scheduler.JobChain creates by reflection through the (Context, WorkerParameters) constructor.
package androidx.work;

import android.content.Context;

import worker.JobResult;

public abstract class Worker {
    private final Context appContext;
    private final WorkerParameters workerParams;

    public Worker(Context context, WorkerParameters workerParams) {
        this.appContext = context;
        this.workerParams = workerParams;
    }

    /** Does the work synchronously and says how it ended. */
    public abstract JobResult doWork();
}
