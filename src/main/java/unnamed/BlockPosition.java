/*
 * Three mutable counters with no range checks, all starting at 0.
 */
package unnamed;

/**
 * Where Argon2's memory fill stands: the pass, the slice within it and the lane.
 */
public final class BlockPosition {
    public int pass;
    public int slice;
    public int lane;
}
