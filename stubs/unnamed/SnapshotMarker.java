// Stand-in for Compose runtime's SnapshotApplyResult, and the thread id a snapshot records.
package unnamed;

public final class SnapshotMarker {
    public static final SnapshotMarker APPLIED = new SnapshotMarker(true);

    public final boolean succeeded;

    public SnapshotMarker(boolean succeeded) {
        this.succeeded = succeeded;
    }

    @SuppressWarnings("deprecation")
    public static long currentThreadId() {
        return Thread.currentThread().getId();
    }
}
