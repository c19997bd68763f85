// Stand-in for AndroidX WorkManager (androidx.work.OneTimeWorkRequest): one run of a worker class.
package androidx.work;

public final class OneTimeWorkRequest {
    public final Class<? extends Worker> workerClass;

    public OneTimeWorkRequest(Class<? extends Worker> workerClass) {
        this.workerClass = workerClass;
    }

    public static final class Builder {
        private final Class<? extends Worker> workerClass;

        public Builder(Class<? extends Worker> workerClass) {
            this.workerClass = workerClass;
        }

        /**
         * Only the worker class; AndroidX requests also carry an id.
         */
        public OneTimeWorkRequest build() {
            return new OneTimeWorkRequest(workerClass);
        }
    }
}
