package unnamed;

/** Measures and places one layout node's content (Compose's NodeCoordinator). */
public final class ga0 {
    /** The last node of the chain it coordinates. */
    public on0 M;
    /** Measured size, packed like qb0.m but with int parts. */
    public long f;
    /** Position in the parent's coordinates, packed like qb0.k. */
    public long position;
    public ga0 parent;
    public LayoutNode layoutNode;

    /** Converts a local offset to the root's coordinates. */
    public final long R(long local) {
        long offset = qb0.k(jr0.d(local) + jr0.d(position), jr0.e(local) + jr0.e(position));
        return parent == null ? offset : parent.R(offset);
    }
}
