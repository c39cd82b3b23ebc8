// Stand-in for WorkManager's ListenableWorker: constructed from (Context, WorkerParameters); used
// marks an instance that has already been run.
package unnamed;

import android.content.Context;

import androidx.work.WorkerParameters;

public abstract class WorkerTask {
    public final Context context;
    public final WorkerParameters params;
    public boolean used;

    /**
     * WorkManager's workers return a ListenableWorker.Result object; these ints replace it.
     */
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_RETRY = 1;
    public static final int RESULT_FAILURE = 2;

    public WorkerTask(Context context, WorkerParameters params) {
        this.context = context;
        this.params = params;
    }

    /** Runs the work on a background thread; returns RESULT_SUCCESS, RESULT_RETRY or RESULT_FAILURE. */
    public abstract int doWork();
}
