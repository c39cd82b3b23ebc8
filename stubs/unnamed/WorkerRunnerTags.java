// Stand-in for WorkManager's WorkerWrapper log tag.
package unnamed;

public final class WorkerRunnerTags {
    public static final String TAG = Logs.createTag("WorkerWrapper");

    private WorkerRunnerTags() {
    }
}
