/*
 * Sets out the contract the sync engine uses for either store. upload checks the expected revision
 * it is given. A store whose deferCommit returns true keeps changes pending until commit, and
 * reset throws them away.
 */
package unnamed

import java.io.InputStream

/**
 * A folder of files that the sync engine reads and writes: the plain Dropbox client or the
 * encrypted vault on top of it. Paths are relative to the store's root.
 */
interface RemoteStore {
    val id: String

    /** Every file under the root whose path starts with [prefix] ("" lists all). */
    suspend fun list(prefix: String): List<RemoteEntry>

    suspend fun open(path: String): InputStream?

    /** A null [expectedRevision] only adds; otherwise the upload fails if the file changed. */
    suspend fun upload(path: String, bytes: ByteArray, expectedRevision: String?): RemoteEntry

    suspend fun delete(path: String, expectedRevision: String?)

    /** True when changes are held until [commit]; a store that writes at once returns false. */
    suspend fun deferCommit(): Boolean

    /**
     * Applies the changes held since the last commit when deferCommit returned true.
     */
    suspend fun commit()

    /** Drops changes made since the last commit. */
    suspend fun reset()
}
