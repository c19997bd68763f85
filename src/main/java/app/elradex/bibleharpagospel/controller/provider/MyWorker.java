/*
 * Background job enqueued by MyFirebaseMessagingService for data messages; WorkManager runs doWork
 * off the main thread, where it only logs and reports success, so no retry follows.
 */
package app.elradex.bibleharpagospel.controller.provider;

import android.content.Context;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class MyWorker extends Worker {
    public MyWorker(
            Context context,
            WorkerParameters params) {
        super(context, params );
    }

    @Override
    public Result doWork() {
        Log.d("MyWorker", "Performing long running task in scheduled job");
        return Result.success();
    }
}
