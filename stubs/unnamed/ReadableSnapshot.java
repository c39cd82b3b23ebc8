// Stand-in for Compose runtime's Snapshot in read-only form (the real class keeps these members
// internal): an id, the ids it must not see, and the observer told of every state read.
package unnamed;

import androidx.compose.runtime.snapshots.SnapshotIdSet;

import kotlin.jvm.functions.Function1;

public class ReadableSnapshot {
    public int id;
    public SnapshotIdSet invalid;
    public Function1 readObserver;
    public boolean disposed;
    /** Disposed along with this snapshot when set. */
    public ReadableSnapshot ownedParent;

    public ReadableSnapshot(int id, SnapshotIdSet invalid, Function1 readObserver) {
        this.id = id;
        this.invalid = invalid;
        this.readObserver = readObserver;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public SnapshotIdSet getInvalid() {
        return invalid;
    }

    public void setInvalid(SnapshotIdSet invalid) {
        this.invalid = invalid;
    }

    public Function1 getReadObserver() {
        return readObserver;
    }

    public Function1 getOwnReadObserver() {
        return readObserver;
    }

    public boolean isReadOnly() {
        return true;
    }

    /**
     * Nests even after dispose, unlike Compose's read-only snapshot, which throws once disposed.
     */
    public ReadableSnapshot takeNestedSnapshot(Function1 readObserver) {
        return new ReadableSnapshot(getId(), getInvalid(), Snapshots.mergedReadObserver(readObserver, getReadObserver(), true));
    }

    public void dispose() {
        disposed = true;
        if (ownedParent != null) {
            ownedParent.dispose();
        }
    }
}
