package unnamed;

/** Measures and places one layout node's content (Compose's NodeCoordinator). */
public final class NodeCoordinator {
    /** The last node of the chain it coordinates. */
    public ModifierNode tail;
    /** Measured size, packed like PackedSize but with int parts. */
    public long measuredSize;
    /** Position in the parent's coordinates, packed like PackedOffset. */
    public long position;
    public NodeCoordinator parent;
    public LayoutNode layoutNode;

    /** Converts a local offset to the root's coordinates. */
    public final long localToRoot(long local) {
        long offset = PackedOffset.of(PackedOffset.x(local) + PackedOffset.x(position), PackedOffset.y(local) + PackedOffset.y(position));
        return parent == null ? offset : parent.localToRoot(offset);
    }
}
