// Stand-in for AndroidX WorkManager (androidx.work.Worker): a unit of background work that
// WorkContinuationImpl creates by reflection through the (Context, WorkerParameters) constructor.
package androidx.work;

import android.content.Context;

public abstract class Worker extends ListenableWorker {
    private final Context appContext;
    private final WorkerParameters workerParams;

    /**
     * Keeps both but, unlike AndroidX, offers no getApplicationContext().
     */
    public Worker(Context context, WorkerParameters workerParams) {
        this.appContext = context;
        this.workerParams = workerParams;
    }

    /** Does the work synchronously and says how it ended. */
    public abstract Result doWork();
}
