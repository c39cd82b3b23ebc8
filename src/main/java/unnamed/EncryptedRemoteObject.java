/*
 * Holds one manifest entry as public final fields, set once by the constructor.
 */
package unnamed;

/**
 * One manifest entry: the logical path, the object holding its encrypted bytes, the object's
 * remote revision and hash, the SHA-256 of the stored container and the plain size (null when
 * unknown).
 */
public final class EncryptedRemoteObject {
    public final String path;
    public final String objectPath;
    public final String revision;
    public final String etag;
    public final String contentHash;
    public final Long size;

    /**
     * Stores each argument as given with no checks, so any field may be null, not only size.
     */
    public EncryptedRemoteObject(String path, String objectPath, String revision, String etag,
                                 String contentHash, Long size) {
        this.path = path;
        this.objectPath = objectPath;
        this.revision = revision;
        this.etag = etag;
        this.contentHash = contentHash;
        this.size = size;
    }
}
