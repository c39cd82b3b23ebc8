/*
 * Holds plain counts and path lists of one sync; the pending-deletion counts are not stored but
 * read from the review on each access.
 */
package unnamed

/** What one run of [SyncEngine.sync] did, or, when it stopped for review, what it would delete. */
class SyncResult(
    @JvmField val uploaded: Int,
    @JvmField val downloaded: Int,
    /** Paths changed on both sides; both versions were kept. */
    @JvmField val conflicts: List<String>,
    @JvmField val deletedLocal: Int,
    @JvmField val deletedCloud: Int,
    /** Local files that changed while they were read, left for the next sync. */
    @JvmField val skippedEdited: Int,
    @JvmField val oversized: List<String>,
    /** Remote names that an Android folder cannot hold. */
    @JvmField val unsupportedNames: List<String>,
    @JvmField val stoppedForReview: Boolean,
    @JvmField val review: DeletionReview,
) {
    /**
     * With a review of 3 local paths and 1 remote path, pendingLocalDeletes is 3 and
     * pendingCloudDeletes is 1.
     */
    val pendingLocalDeletes: Int get() = review.localPaths.size
    val pendingCloudDeletes: Int get() = review.remotePaths.size
}
