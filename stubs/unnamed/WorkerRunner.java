// Stand-in for WorkManager's WorkerWrapper: runs one work once if it is due and its constraints
// hold, then enqueues periodic work for its next period.
package unnamed;

import androidx.work.WorkerParameters;

public final class WorkerRunner implements Runnable {
    public final WorkManagerProvider workManager;
    public final WorkSpec workSpec;
    public final Object workSpecStore;
    public final String workId;

    public WorkerRunner(WorkManagerProvider workManager, WorkSpec workSpec) {
        this.workManager = workManager;
        this.workSpec = workSpec;
        this.workSpecStore = workManager.store;
        this.workId = workSpec.id;
    }

    @Override
    public void run() {
        if ((Boolean) new WorkStateCallable(this, (byte) 0).call()) {
            return;
        }
        ConstraintResult constraints = workSpec.constraints == null
                ? ConstraintResult.MET : workSpec.constraints.evaluate(workManager.context);
        if (constraints != ConstraintResult.MET) {
            Logs.get().warning(WorkerRunnerTags.TAG, "Constraints not met for " + workId + ": " + constraints);
            return;
        }
        if (!(Boolean) new WorkStateCallable(this, (byte) 1).call()) {
            return;
        }
        int result;
        try {
            WorkerTask worker = new ColorSchemeHolder((byte) 0)
                    .createWorker(workManager.context, workSpec.workerClassName, new WorkerParameters());
            // WorkerWrapper fails the work when the worker comes back already used; this stub sets
            // the mark without checking it.
            worker.used = true;
            result = worker.doWork();
        } catch (Throwable t) {
            Logs.get().error(WorkerRunnerTags.TAG, "Work " + workId + " failed", t);
            result = WorkerTask.RESULT_FAILURE;
        }
        finish(result);
    }

    private void finish(int result) {
        WorkSpecStoreImpl store = (WorkSpecStoreImpl) workSpecStore;
        synchronized (store) {
            if (workSpec.state != 2) {
                return;
            }
            workSpec.lastEnqueueTime = System.currentTimeMillis();
            if (result == WorkerTask.RESULT_RETRY) {
                workSpec.state = 1;
            } else if (workSpec.isPeriodic()) {
                workSpec.state = 1;
                workSpec.periodCount += 1;
                workSpec.runAttemptCount = 0;
            } else {
                workSpec.state = result == WorkerTask.RESULT_SUCCESS ? 3 : 4;
            }
        }
    }
}
