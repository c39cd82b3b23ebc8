/*
 * Holds two mutable boolean flags with no behaviour of their own.
 */
package unnamed;

public final class SyncFlags {
    public boolean enabled;
    public boolean hasChanges;
}
