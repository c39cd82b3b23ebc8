// Stand-in for WorkManager's cancel-by-name operation; kind 6 cancels the auto-sync work.
package unnamed;

import org.vaultsync.app.sync.AutoSyncWorker;

public final class QueueRunner implements Runnable {
    public final WorkManagerProvider workManager;
    public final byte kind;

    public QueueRunner(WorkManagerProvider workManager, byte kind) {
        this.workManager = workManager;
        this.kind = kind;
    }

    @Override
    public void run() {
        workManager.cancelUniqueWork(AutoSyncWorker.UNIQUE_WORK_NAME);
    }
}
