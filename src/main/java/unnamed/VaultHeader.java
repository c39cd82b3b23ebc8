/*
 * Immutable holder of the key-derivation costs and the wrapped master key; both arrays are kept by
 * reference, not copied, so changing them later changes the header.
 */
package unnamed;

/**
 * The vault header: Argon2id salt and costs, and the master key sealed under the derived key.
 */
public final class VaultHeader {
    public final byte[] salt;
    public final byte[] wrappedMaster;
    public final int memoryKiB;
    public final int iterations;
    public final int parallelism;

    public VaultHeader(byte[] salt, byte[] wrappedMaster, int memoryKiB, int iterations, int parallelism) {
        this.salt = salt;
        this.wrappedMaster = wrappedMaster;
        this.memoryKiB = memoryKiB;
        this.iterations = iterations;
        this.parallelism = parallelism;
    }
}
