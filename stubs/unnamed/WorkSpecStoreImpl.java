// Stand-in for WorkManager's WorkSpecDao over its database: the specs by id and the unique work
// names, kept in memory.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class WorkSpecStoreImpl {
    public final WorkDatabase database = new WorkDatabase();
    public final Map<String, WorkSpec> specs = new LinkedHashMap<>();
    public final Map<String, String> uniqueNames = new LinkedHashMap<>();
    /** Counts a run attempt of the bound work. */
    public final WorkRequestBuilder stopReasonStatement = new WorkRequestBuilder(this);

    /** The state of the work, or 0 when there is none with this id. */
    public synchronized int getState(String id) {
        WorkSpec spec = specs.get(id);
        // WorkSpecDao.getState gives null for an unknown id; this stub gives 0.
        return spec == null ? 0 : spec.state;
    }

    public synchronized void setState(String id, int state) {
        WorkSpec spec = specs.get(id);
        if (spec != null) {
            spec.state = state;
        }
    }

    public synchronized void setStopReason(String id, int reason) {
        WorkSpec spec = specs.get(id);
        if (spec != null) {
            spec.stopReason = reason;
        }
    }
}
