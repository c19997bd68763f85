// Stand-in for AndroidX WorkManager (androidx.work.WorkerParameters): the setup a worker is created with.
package androidx.work;

/**
 * Empty, unlike AndroidX.
 */
public final class WorkerParameters {
}
