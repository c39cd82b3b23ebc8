package unnamed;

/**
 * Forwards id, invalid set, write count and modifications to its parent, or to the current global
 * snapshot when there is no parent. Setting id, invalid or modified, and calling closeLocked or
 * releasePinned, always fail.
 */
public final class FallbackParagraphStyle extends WritableSnapshot {
    public final WritableSnapshot parent;
    public final boolean mergeParentObservers;
    public final boolean ownsParent;
    public Callback1 ownReadObserver;
    public Callback1 ownWriteObserver;
    public final long threadId;

    public FallbackParagraphStyle(WritableSnapshot parent, Callback1 specifiedReadObserver,
            Callback1 specifiedWriteObserver, boolean mergeParentObservers, boolean ownsParent) {
        // Super gets id 0 and an empty invalid set; the real values always come from
        // currentParent().
        super(0, IdSet.EMPTY, initialReadObserver(parent, specifiedReadObserver, mergeParentObservers),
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
    private static Callback1 initialReadObserver(WritableSnapshot parent, Callback1 specifiedReadObserver,
            boolean mergeParentObservers) {
        Callback1 parentObserver;
        // Also falls back when the parent exists but has no read observer.
        if (parent == null || (parentObserver = parent.getReadObserver()) == null) {
            parentObserver = ((RootSnapshot) Snapshots.current.get()).readObserver;
        }
        return Snapshots.mergedReadObserver(specifiedReadObserver, parentObserver, mergeParentObservers);
    }

    // Merges the given write observer with the parent's, or the current global one when there is no parent.
    private static Callback1 initialWriteObserver(WritableSnapshot parent, Callback1 specifiedWriteObserver) {
        Callback1 parentObserver;
        // Also falls back when the parent exists but has no write observer.
        if (parent == null || (parentObserver = parent.getWriteObserver()) == null) {
            parentObserver = ((RootSnapshot) Snapshots.current.get()).writeObserver;
        }
        return Snapshots.mergedWriteObserver(specifiedWriteObserver, parentObserver);
    }

    @Override
    public final void setModified(ModifiedSet modified) {
        Curves.unsupported();
        throw null;
    }

    @Override
    public final WritableSnapshot takeNestedMutableSnapshot(Callback1 readObserver, Callback1 writeObserver) {
        Callback1 mergedRead = Snapshots.mergedReadObserver(readObserver, ownReadObserver, true);
        Callback1 mergedWrite = Snapshots.mergedWriteObserver(writeObserver, ownWriteObserver);
        // Without merging, the parent gets no read observer and the result is rewrapped with the
        // merged one. The wrapper owns that nested snapshot and disposes it along with itself.
        if (!mergeParentObservers) {
            WritableSnapshot nested = currentParent().takeNestedMutableSnapshot(null, mergedWrite);
            return new FallbackParagraphStyle(nested, mergedRead, mergedWrite, false, true);
        }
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
        return currentParent().getId();
    }

    @Override
    public final IdSet getInvalid() {
        return currentParent().getInvalid();
    }

    @Override
    public final Callback1 getOwnReadObserver() {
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
    public final Callback1 getWriteObserver() {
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

    @Override
    public final void recordModified(StateRecordOwner state) {
        currentParent().recordModified(state);
    }

    @Override
    public final void setId(int id) {
        Curves.unsupported();
        throw null;
    }

    @Override
    public final void setInvalid(IdSet invalid) {
        Curves.unsupported();
        throw null;
    }

    @Override
    public final void setWriteCount(int writeCount) {
        currentParent().setWriteCount(writeCount);
    }

    @Override
    public final ReadableSnapshot takeNestedSnapshot(Callback1 readObserver) {
        Callback1 mergedRead = Snapshots.mergedReadObserver(readObserver, ownReadObserver, true);
        // Without merging, the parent's read-only snapshot is taken unobserved and then wrapped
        // with the merged read observer.
        if (!mergeParentObservers) {
            return Snapshots.observedReadonly(currentParent().takeNestedSnapshot(null), mergedRead, true);
        }
        return currentParent().takeNestedSnapshot(mergedRead);
    }

    @Override
    public final SnapshotMarker getMarker() {
        return currentParent().getMarker();
    }

    @Override
    public final ModifiedSet getModified() {
        return currentParent().getModified();
    }

    @Override
    public final Callback1 getReadObserver() {
        return ownReadObserver;
    }
}
