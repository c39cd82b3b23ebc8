package unnamed

/**
 * Deletions a sync wants to make: files to delete on this device and in the cloud. A sync run
 * with a review deletes only the paths listed in it.
 */
class DeletionReview(
    @JvmField val localPaths: List<String>,
    @JvmField val remotePaths: List<String>,
) {
    fun totalCount(): Int = localPaths.size + remotePaths.size

    companion object {
        /** Approves no deletion: the sync stops for review if it would delete anything. */
        @JvmField
        val NONE = DeletionReview(emptyList(), emptyList())
    }
}
