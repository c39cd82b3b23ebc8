/*
 * A mutable snapshot that layers its own read and write observers on top of a parent while keeping
 * no snapshot state of its own; with a null parent, every lookup goes to whatever snapshot is
 * current at that moment. Construction merges the given observers with the parent's, or with the
 * global root's, and nested snapshots taken through it merge theirs again on top. Disposal marks
 * only this wrapper as disposed, unless ownsParent is set. Wrappers built by
 * takeNestedMutableSnapshot set that flag, so they release the nested snapshot they wrap.
 */
package unnamed;

import androidx.collection.MutableScatterSet;
import androidx.compose.runtime.snapshots.SnapshotIdSet;
import androidx.compose.runtime.snapshots.StateObject;

import kotlin.jvm.functions.Function1;

/**
 * Forwards id, invalid set, write count and modifications to its parent, or to the current global
 * snapshot when there is no parent. Setting id, invalid or modified, and calling closeLocked or
 * releasePinned, always fail.
 */
public final class TransparentObserverMutableSnapshot extends WritableSnapshot {
    /**
     * Null means no fixed parent, and currentParent then looks up the current snapshot on every
     * call.
     */
    public final WritableSnapshot parent;
    /**
     * When false, nested snapshots are taken from the parent without this wrapper's read observer
     * and then rewrapped.
     */
    public final boolean mergeParentObservers;
    /**
     * Set only for wrappers made by takeNestedMutableSnapshot, which must dispose the nested
     * snapshot along with themselves.
     */
    public final boolean ownsParent;
    /**
     * Both getReadObserver and getOwnReadObserver return this merged observer, and nested
     * snapshots merge on top of it.
     */
    public Function1 ownReadObserver;
    public Function1 ownWriteObserver;
    public final long threadId;

    public TransparentObserverMutableSnapshot(WritableSnapshot parent, Function1 specifiedReadObserver,
            Function1 specifiedWriteObserver, boolean mergeParentObservers, boolean ownsParent) {
        // Super gets id 0 and an empty invalid set; the real values always come from
        // currentParent().
        super(0, SnapshotIdSet.Companion.getEMPTY(), initialReadObserver(parent, specifiedReadObserver, mergeParentObservers),
                initialWriteObserver(parent, specifiedWriteObserver));
        this.parent = parent;
        this.mergeParentObservers = mergeParentObservers;
        this.ownsParent = ownsParent;
        // Keeps the merged observers that super stored, and the getters below return these.
        ownReadObserver = readObserver;
        ownWriteObserver = writeObserver;
        threadId = SnapshotMarker.currentThreadId();
    }

    // Merges the given read observer with the parent's, or the current global one when there is no parent.
    private static Function1 initialReadObserver(WritableSnapshot parent, Function1 specifiedReadObserver,
            boolean mergeParentObservers) {
        Function1 parentObserver;
        // Also falls back when the parent exists but has no read observer.
        if (parent == null || (parentObserver = parent.getReadObserver()) == null) {
            // Snapshots.current must hold a RootSnapshot here, or the cast throws
            // ClassCastException.
            parentObserver = ((RootSnapshot) Snapshots.current.get()).readObserver;
        }
        return Snapshots.mergedReadObserver(specifiedReadObserver, parentObserver, mergeParentObservers);
    }

    // Merges the given write observer with the parent's, or the current global one when there is no parent.
    private static Function1 initialWriteObserver(WritableSnapshot parent, Function1 specifiedWriteObserver) {
        Function1 parentObserver;
        // Also falls back when the parent exists but has no write observer.
        if (parent == null || (parentObserver = parent.getWriteObserver()) == null) {
            parentObserver = ((RootSnapshot) Snapshots.current.get()).writeObserver;
        }
        // Write observers are always merged with the parent's, whatever mergeParentObservers says,
        // because no flag is passed.
        return Snapshots.mergedWriteObserver(specifiedWriteObserver, parentObserver);
    }

    @Override
    public final void setModified(MutableScatterSet modified) {
        Curves.unsupported();
        throw null;
    }

    @Override
    public final WritableSnapshot takeNestedMutableSnapshot(Function1 readObserver, Function1 writeObserver) {
        // The caller's observers are layered on this wrapper's merged ones, and merging is forced
        // on for the read side.
        Function1 mergedRead = Snapshots.mergedReadObserver(readObserver, ownReadObserver, true);
        Function1 mergedWrite = Snapshots.mergedWriteObserver(writeObserver, ownWriteObserver);
        // Without merging, the parent gets no read observer and the result is rewrapped with the
        // merged one. The wrapper owns that nested snapshot and disposes it along with itself.
        if (!mergeParentObservers) {
            WritableSnapshot nested = currentParent().takeNestedMutableSnapshot(null, mergedWrite);
            return new TransparentObserverMutableSnapshot(nested, mergedRead, mergedWrite, false, true);
        }
        // With merging on, the parent receives the full merged observers, and its snapshot is
        // returned unwrapped.
        return currentParent().takeNestedMutableSnapshot(mergedRead, mergedWrite);
    }

    /**
     * Resolved on every call, so with no parent this follows whichever snapshot is current at that
     * moment.
     */
    public final WritableSnapshot currentParent() {
        WritableSnapshot parent = this.parent;
        return parent == null ? (WritableSnapshot) Snapshots.current.get() : parent;
    }

    @Override
    public final void dispose() {
        // A wrapper without ownsParent, or with a null parent, only sets this flag.
        disposed = true;
        // The parent is disposed only when this wrapper owns it.
        if (ownsParent) {
            WritableSnapshot parent = this.parent;
            if (parent != null) {
                parent.dispose();
            }
        }
    }

    @Override
    public final int getId() {
        // Every getter reads through currentParent, so with a null parent the id, the invalid set
        // and the write count can differ between two calls once the current snapshot changes.
        return currentParent().getId();
    }

    @Override
    public final SnapshotIdSet getInvalid() {
        return currentParent().getInvalid();
    }

    @Override
    public final Function1 getOwnReadObserver() {
        return ownReadObserver;
    }

    @Override
    public final boolean isReadOnly() {
        return currentParent().isReadOnly();
    }

    @Override
    public final int getWriteCount() {
        return currentParent().getWriteCount();
    }

    @Override
    public final Function1 getWriteObserver() {
        return ownWriteObserver;
    }

    @Override
    public final void closeLocked() {
        Curves.unsupported();
        throw null;
    }

    @Override
    public final void releasePinned() {
        Curves.unsupported();
        throw null;
    }

    @Override
    public final void notifyInitialized() {
        currentParent().notifyInitialized();
    }

    /**
     * Modifications are recorded on the parent, so writes made through this wrapper appear in the
     * parent's modified set.
     */
    @Override
    public final void recordModified(StateObject state) {
        currentParent().recordModified(state);
    }

    @Override
    public final void setId(int id) {
        Curves.unsupported();
        throw null;
    }

    @Override
    public final void setInvalid(SnapshotIdSet invalid) {
        Curves.unsupported();
        throw null;
    }

    @Override
    public final void setWriteCount(int writeCount) {
        // Unlike the id and the invalid set, the write count can be set, and the value lands on
        // the parent.
        currentParent().setWriteCount(writeCount);
    }

    @Override
    public final ReadableSnapshot takeNestedSnapshot(Function1 readObserver) {
        Function1 mergedRead = Snapshots.mergedReadObserver(readObserver, ownReadObserver, true);
        // Without merging, the parent's read-only snapshot is taken unobserved and then wrapped
        // with the merged read observer.
        if (!mergeParentObservers) {
            return Snapshots.observedReadonly(currentParent().takeNestedSnapshot(null), mergedRead, true);
        }
        return currentParent().takeNestedSnapshot(mergedRead);
    }

    @Override
    public final SnapshotMarker getMarker() {
        // The marker and the modified set both come from the parent.
        return currentParent().getMarker();
    }

    @Override
    public final MutableScatterSet getModified() {
        return currentParent().getModified();
    }

    @Override
    public final Function1 getReadObserver() {
        return ownReadObserver;
    }
}
