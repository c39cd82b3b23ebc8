// Stand-in for WorkManager's WorkRequest.Builder. Its second role is Room's SharedSQLiteStatement
// of the work store: the one reusable statement that counts a run attempt of the work bound to it.
package unnamed;

import java.util.UUID;

public class WorkRequestBuilder {
    public Object workSpec;
    private final WorkSpecStoreImpl store;
    private SqlStatement statement;

    /** Builder role: a new spec with a fresh id for the given worker class. */
    public WorkRequestBuilder(Class<?> workerClass) {
        this.workSpec = new WorkSpec(UUID.randomUUID().toString(), workerClass.getName());
        this.store = null;
    }

    /** Statement role over the given store. */
    public WorkRequestBuilder(WorkSpecStoreImpl store) {
        this.store = store;
    }

    /** Every request built here is periodic work (see PeriodicWorkBuilder). */
    public Object build() {
        return new PeriodicRequest((WorkSpec) workSpec);
    }

    /**
     * Room's SharedSQLiteStatement keeps one statement and only unlocks it when that same one
     * returns; this keeps whichever statement is released.
     */
    public synchronized SqlStatement acquire() {
        SqlStatement current = statement != null ? statement : new SqlStatement(id -> {
            WorkSpec spec = store.specs.get(id);
            if (spec == null) {
                return 0;
            }
            spec.runAttemptCount += 1;
            return 1;
        });
        statement = null;
        return current;
    }

    public synchronized void release(SqlStatement released) {
        released.clearBindings();
        statement = released;
    }
}
