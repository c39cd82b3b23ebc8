package unnamed

/**
 * The baseline of one path after its last sync: the SHA-256 of the local bytes, the remote
 * content hash and revision, the size and the local modification time.
 */
data class SyncEntry(
    @JvmField val path: String,
    @JvmField val local: String?,
    @JvmField val remote: String?,
    @JvmField val rev: String?,
    @JvmField val size: Long?,
    @JvmField val mtime: Long?,
)
