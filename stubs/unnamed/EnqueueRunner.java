// Stand-in for WorkManager's enqueueUniquePeriodicWork operation; kind 18 puts the auto-sync
// request under its unique name, replacing the one enqueued before (policy UPDATE).
package unnamed;

import org.vaultsync.app.sync.AutoSyncWorker;

public final class EnqueueRunner implements Runnable {
    public final WorkManagerProvider workManager;
    public final PeriodicRequest request;
    public final byte kind;

    public EnqueueRunner(WorkManagerProvider workManager, PeriodicRequest request, byte kind) {
        this.workManager = workManager;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
        workManager.enqueueUniquePeriodic(AutoSyncWorker.UNIQUE_WORK_NAME, request);
    }
}
