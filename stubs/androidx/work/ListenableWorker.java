// Stand-in for AndroidX WorkManager (androidx.work.ListenableWorker): the base of the workers, with
// the Result that says how a worker's run ended.
package androidx.work;

public abstract class ListenableWorker {
    public abstract static class Result {
        /**
         * AndroidX also offers failure() and retry().
         */
        public static Result success() {
            return new Success();
        }

        /** The work succeeded. */
        public static final class Success extends Result {
        }
    }
}
