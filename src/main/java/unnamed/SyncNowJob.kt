/*
 * Packs every setting of one manual sync into a suspend function value that a coroutine can run.
 * Running it hands all stored arguments, unchanged and in the same order, to
 * DropboxSyncManager.runSync.
 */
package unnamed

import android.content.Context
import android.net.Uri
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The job of "Sync now": one sync of the local folder with the remote folder, plain or encrypted. */
class SyncNowJob(
    private val context: Context,
    private val remoteFolder: String,
    private val encrypted: Boolean,
    private val passphrase: CharArray,
    private val confirmPassphrase: CharArray?,
    private val rememberKey: Boolean,
    private val treeUri: Uri,
    private val resetBaseline: Boolean,
    private val review: DeletionReview,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Completes when runSync returns, and any exception from it propagates to the coroutine that
     * runs the job.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        DropboxSyncManager.runSync(
            context, remoteFolder, encrypted, passphrase, confirmPassphrase, rememberKey, treeUri, resetBaseline, review,
        )
    }
}
