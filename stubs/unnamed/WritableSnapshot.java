// Stand-in for Compose runtime's MutableSnapshot (the real class keeps these members internal):
// a snapshot that also records the state objects written in it.
package unnamed;

import androidx.collection.MutableScatterSet;
import androidx.compose.runtime.snapshots.SnapshotIdSet;
import androidx.compose.runtime.snapshots.StateObject;

import kotlin.jvm.functions.Function1;

public class WritableSnapshot extends ReadableSnapshot {
    public Function1 writeObserver;
    public int writeCount;
    public MutableScatterSet modified;

    public WritableSnapshot(int id, SnapshotIdSet invalid, Function1 readObserver, Function1 writeObserver) {
        super(id, invalid, readObserver);
        this.writeObserver = writeObserver;
    }

    public Function1 getWriteObserver() {
        return writeObserver;
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    public int getWriteCount() {
        return writeCount;
    }

    public void setWriteCount(int writeCount) {
        this.writeCount = writeCount;
    }

    public MutableScatterSet getModified() {
        return modified;
    }

    public void setModified(MutableScatterSet modified) {
        this.modified = modified;
    }

    public void recordModified(StateObject state) {
        if (modified == null) {
            modified = new MutableScatterSet();
        }
        modified.add(state);
    }

    /** A fresh id, so the state objects created so far count as older than later writes. */
    public void notifyInitialized() {
        if (!disposed) {
            setId(Snapshots.nextId());
        }
    }

    /** Closes this snapshot's id: no later snapshot treats it as open. */
    public void closeLocked() {
        Snapshots.open = Snapshots.open.clear(getId());
    }

    /** Lets go of the ids kept open for this snapshot's sake. */
    public void releasePinned() {
        Snapshots.open = Snapshots.open.andNot(getInvalid());
    }

    /** Records this snapshot's writes as applied and reports the outcome. */
    public SnapshotMarker getMarker() {
        closeLocked();
        // Compose's apply can fail on conflicting writes it cannot merge; this always reports
        // applied without checking.
        return SnapshotMarker.APPLIED;
    }

    public WritableSnapshot takeNestedMutableSnapshot(Function1 readObserver, Function1 writeObserver) {
        // Compose's takeNestedMutableSnapshot first checks that the snapshot is neither disposed
        // nor applied; this stub skips those checks.
        int nestedId = Snapshots.nextId();
        Snapshots.open = Snapshots.open.set(nestedId);
        return new WritableSnapshot(nestedId, getInvalid().set(nestedId),
                Snapshots.mergedReadObserver(readObserver, getReadObserver(), true),
                Snapshots.mergedWriteObserver(writeObserver, getWriteObserver()));
    }
}
