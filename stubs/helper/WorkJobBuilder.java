// Stand-in for AndroidX WorkManager (androidx.work.OneTimeWorkRequest.Builder): builds a WorkJob.
package helper;

import androidx.work.Worker;

import worker.WorkJob;

public final class WorkJobBuilder {
    private final Class<? extends Worker> workerClass;

    public WorkJobBuilder(Class<? extends Worker> workerClass) {
        this.workerClass = workerClass;
    }

    public WorkJob build() {
        return new WorkJob(workerClass);
    }
}
