package unnamed

/**
 * One file in a remote store: its path relative to the store's root, plain size, the revision to
 * pass back as the expected revision, a content hash for change detection and the etag.
 */
data class RemoteEntry(
    @JvmField val path: String,
    @JvmField val size: Long,
    @JvmField val revision: String?,
    @JvmField val contentHash: String?,
    @JvmField val etag: String?,
)
