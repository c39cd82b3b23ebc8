/*
 * Each instance is its own monitor; equal kinds share no lock.
 */
package unnamed;

/**
 * A plain monitor object; kind only tells the owners apart.
 */
public final class SyncLock {
    public final byte kind;

    public SyncLock(byte kind) {
        this.kind = kind;
    }
}
