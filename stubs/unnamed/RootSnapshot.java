// Stand-in for Compose runtime's GlobalSnapshot: the snapshot that is current when no other is.
package unnamed;

import androidx.compose.runtime.snapshots.SnapshotIdSet;

public final class RootSnapshot extends WritableSnapshot {
    public RootSnapshot(int id, SnapshotIdSet invalid) {
        super(id, invalid, null, null);
    }
}
