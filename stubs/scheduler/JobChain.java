// Stand-in for AndroidX WorkManager (androidx.work.WorkContinuation): jobs run one after another.
package scheduler;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.List;

import worker.WorkJob;

public final class JobChain {
    public final JobManager manager;
    public final List<WorkJob> jobs;

    public JobChain(JobManager manager, List<WorkJob> jobs) {
        this.manager = manager;
        this.jobs = jobs;
    }

    /** Creates each job's worker through its (Context, WorkerParameters) constructor and runs it now. */
    public void enqueue() {
        for (WorkJob job : jobs) {
            Worker worker;
            try {
                worker = job.workerClass.getConstructor(Context.class, WorkerParameters.class)
                        .newInstance(manager.context, new WorkerParameters());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not create worker " + job.workerClass.getName(), e);
            }
            manager.results.add(worker.doWork());
        }
    }
}
