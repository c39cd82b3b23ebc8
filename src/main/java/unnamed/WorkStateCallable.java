/*
 * Callable run against a WorkerRunner, where the mode picks one of two checks on the runner's work
 * item.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class WorkStateCallable implements Callable {
    public final WorkerRunner owner;
    public final byte mode;

    public WorkStateCallable(WorkerRunner owner, byte mode) {
        this.mode = mode;
        this.owner =owner;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        boolean started = true;
        WorkerRunner runner = this.owner;
        switch (this.mode) {
            case 0:
                WorkSpec workSpec = runner.workSpec;
                // Returns true when the spec is not in state 1, or when it is periodic or already
                // attempted and its next run time is still ahead. Otherwise it returns false; for
                // example, a state-1 one-off spec with zero attempts gives false.
                if (workSpec.state != 1) {
                    Logs.get().getClass();
                    return true;
                } else if ((workSpec.isPeriodic() || (workSpec.state == 1 && workSpec.runAttemptCount > 0)) && System.currentTimeMillis() < workSpec.nextRunTime()) {
                    Logs.get().getClass();
                    return true;
                } else {
                    return false;
                }
            default:
                WorkSpecStoreImpl store = (WorkSpecStoreImpl) runner.workSpecStore;
                String workId = runner.workId;
                // Only a spec in state 1 moves to state 2 and gets the statement and stop-reason
                // writes. Any other state returns false with no writes.
                if (store.getState(workId) == 1) {
                    store.setState(workId, 2);
                    WorkDatabase database = store.database;
                    // The shared statement is acquired, bound with the id at index 1 and executed
                    // in its own transaction. It is released in finally so later callers can reuse
                    // it, and a failed update ends the transaction without marking it successful.
                    database.assertNotSuspendingTransaction();
                    WorkRequestBuilder sharedStatement = store.stopReasonStatement;
                    SqlStatement statement = sharedStatement.acquire();
                    statement.bindString(workId, 1);
                    try {
                        database.beginTransaction();
                        try {
                            statement.executeUpdate();
                            database.setTransactionSuccessful();
                        } finally {
                            database.endTransaction();
                        }
                    } finally {
                        sharedStatement.release(statement);
                    }
                    store.setStopReason(workId, -256);
                } else {
                    started = false;
                }
                return Boolean.valueOf(started);
        }
    }
}
