// Stand-in for AndroidX WorkManager (androidx.work.ListenableWorker.Result.Success): the work succeeded.
package worker;

public final class SuccessResult extends JobResult {
}
