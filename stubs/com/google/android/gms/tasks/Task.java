// Stand-in for Google Play services Tasks (com.google.android.gms.tasks.Task): the outcome of an
// operation. The stand-ins' operations complete at once, so listeners and continuations mostly
// run straight away on the calling thread (continuations on the executor they are given).
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public class Task<TResult> {
    private boolean complete;
    private TResult result;
    private Exception exception;
    private final ArrayList<Runnable> waiting = new ArrayList<>();

    void setResult(TResult value) {
        finish(value, null);
    }

    void setException(Exception error) {
        finish(null, error);
    }

    private void finish(TResult value, Exception error) {
        ArrayList<Runnable> toRun;
        synchronized (this) {
            complete = true;
            result = value;
            exception = error;
            toRun = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable r : toRun) {
            r.run();
        }
    }

    /** Runs r once this task is complete: now if it already is. */
    void whenComplete(Runnable r) {
        synchronized (this) {
            if (!complete) {
                waiting.add(r);
                return;
            }
        }
        r.run();
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public synchronized TResult getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            // Wraps in plain RuntimeException; the library throws RuntimeExecutionException.
            throw new RuntimeException(exception);
        }
        return result;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        // Calls the listener on the completing or calling thread; the library calls it on the main
        // thread.
        whenComplete(() -> listener.onComplete(this));
        return this;
    }

    /** After this task, runs the continuation on executor; the returned task ends as its task does. */
    public <R> Task<R> continueWithTask(Executor executor, Continuation<TResult, Task<R>> continuation) {
        Task<R> next = new Task<>();
        whenComplete(() -> executor.execute(() -> {
            Task<R> produced;
            try {
                produced = continuation.then(this);
            } catch (Exception e) {
                next.setException(e);
                return;
            }
            produced.whenComplete(() -> next.finish(produced.result, produced.exception));
        }));
        return next;
    }
}
