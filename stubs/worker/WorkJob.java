// Stand-in for AndroidX WorkManager (androidx.work.OneTimeWorkRequest): one run of a worker class.
package worker;

import androidx.work.Worker;

public final class WorkJob {
    public final Class<? extends Worker> workerClass;

    public WorkJob(Class<? extends Worker> workerClass) {
        this.workerClass = workerClass;
    }
}
