// Stand-in for AndroidX WorkManager (androidx.work.impl.WorkContinuationImpl): jobs run one after another.
package androidx.work.impl;

import android.content.Context;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.List;

public final class WorkContinuationImpl {
    public final WorkManager manager;
    public final List<OneTimeWorkRequest> jobs;

    public WorkContinuationImpl(WorkManager manager, List<OneTimeWorkRequest> jobs) {
        this.manager = manager;
        this.jobs = jobs;
    }

    /** Creates each job's worker through its (Context, WorkerParameters) constructor and runs it now. */
    public void enqueue() {
        for (OneTimeWorkRequest job : jobs) {
            Worker worker;
            try {
                worker = job.workerClass.getConstructor(Context.class, WorkerParameters.class)
                        .newInstance(manager.context, new WorkerParameters());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not create worker " + job.workerClass.getName(), e);
            }
            // Runs doWork() at once on the calling thread; AndroidX runs workers later on a
            // background executor.
            manager.results.add(worker.doWork());
        }
    }
}
