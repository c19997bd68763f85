// Stand-in for AndroidX WorkManager (androidx.work.ListenableWorker.Result): how a worker's run ended.
package worker;

public abstract class JobResult {
}
