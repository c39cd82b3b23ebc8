/*
 * Syncs a local document tree with a Dropbox folder, either directly or through the encrypted
 * vault, and reports progress and results through notifications and the shared UI state. Under
 * autoSyncLock it builds the remote store, opening or creating the vault when encryption is on. It
 * then runs SyncEngine against the saved per-tree state and turns the result into a status line.
 * Every exit resets isSyncing and the progress counters, clears runningSync and wipes the
 * passphrases and the master key.
 */
package unnamed

import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock

/**
 * The passphrase arrays are always wiped before returning, and exceptions from the sync steps are
 * caught and turned into status text.
 */
internal suspend fun DropboxSyncManager.runSync(
    context: Context,
    remoteFolder: String,
    encrypted: Boolean,
    passphrase: CharArray,
    confirmPassphrase: CharArray?,
    rememberKey: Boolean,
    treeUri: Uri,
    resetBaseline: Boolean,
    approved: DeletionReview,
) {
    // The whole run holds autoSyncLock, so a second sync waits until this one has finished,
    // including the cleanup in finally.
    autoSyncLock.withLock {
        // Declared outside try so that finally can close the store and wipe the key even when a
        // later step throws.
        var store: RemoteStore? = null
        var masterKey: ByteArray? = null
        try {
            // Shown before any validation, so even a bad folder path first shows the syncing
            // notification, which finally then cancels.
            SyncNotifications.showSyncing(context, false, 0, 0)
            // A bad path ends in the Throwable catch, for example as "Sync failed safely: Folder
            // path is empty".
            val folder = RemoteFolderPath.normalize(remoteFolder)
            val remote = DropboxClient(ClientCallback(6), folder, ClientCallback(7))
            // Without encryption the Dropbox client is synced directly.
            val activeStore: RemoteStore = if (encrypted) {
                // The full listing is fetched only to find out whether the vault header exists.
                val preview = remote.list("")
                // The header decides between opening an existing vault and creating a new one.
                val hasHeader = preview.any { it.path == ".vaultsync/header.v3" }
                val activeMasterKey = when {
                    // Branch order matters: an empty passphrase with an existing header falls back
                    // to the cached key. Without a header it falls through to the length check.
                    passphrase.isEmpty() && hasHeader -> loadCachedMasterKey() ?: throw IllegalArgumentException(
                        "Enter your encryption passphrase (at least 12 characters).",
                    )
                    // Example: an 8-character passphrase throws here whether or not a header
                    // exists.
                    passphrase.size < 12 -> throw IllegalArgumentException("Use an encryption passphrase of at least 12 characters")
                    // !! turns a null result into a NullPointerException, which the Throwable
                    // catch reports as a failed sync.
                    hasHeader -> VaultBootstrap.deriveMasterKeyFromHeader(remote, passphrase)!!
                    // A new vault is created only when no header exists and the confirmation
                    // matches exactly.
                    confirmPassphrase == null || !confirmPassphrase.contentEquals(passphrase) -> throw IllegalArgumentException(
                        "No encrypted vault exists in Dropbox yet. To create one, type the same passphrase in \"Confirm passphrase\".",
                    )
                    else -> {
                        val created = VaultBootstrap.createEncryptedVault(remote, passphrase)!!
                        // The new vault's info is published to the UI before syncing starts.
                        uiState.update { it.copy(newVaultInfo = created.info) }
                        created.masterKey
                    }
                }
                // Recorded before any further step can throw, so finally always wipes the derived
                // key.
                masterKey = activeMasterKey
                // The key is cached before the vault id and generations are set up, so it stays
                // cached even if the sync fails later.
                if (rememberKey) cacheMasterKey(activeMasterKey)
                val vaultId = VaultCrypto.deriveVaultId(activeMasterKey)
                val generations = GenerationStore(context, vaultId)
                // Resuming is attempted only for a vault that already had a header.
                if (hasHeader && VaultBootstrap.recoverMissingManifest(remote, activeMasterKey, generations) == true) {
                    uiState.update { it.copy(status = "Finished an interrupted vault setup. Syncing\u2026") }
                }
                // The encrypted store wraps the plain Dropbox client with the master key and the
                // generation store.
                EncryptedRemote(remote, activeMasterKey, generations)
            } else {
                remote
            }
            store = activeStore

            // The key includes the encrypted flag, so encrypted and plain syncs of the same tree keep
            // separate state.
            val stateKey = syncStateKey(treeUri, folder, encrypted)
            // Cleared before open, so the opened state starts empty.
            if (resetBaseline) SyncStateStore.clear(context, stateKey)
            val local = LocalTreeStore(context, treeUri)
            val state = SyncStateStore.open(context, stateKey)
            // maxFileSize depends on encrypted, and the same limit, shown in MiB, appears in the
            // oversized note.
            val engine = SyncEngine(local, activeStore, state, maxFileSize(encrypted))
            val throttle = ProgressThrottle()
            val counter = TransferCounter()
            // The throttle passed in is a default ProgressThrottle, so it lets progress through at
            // most every 250 ms.
            val result = engine.sync(approved, SyncProgressListener(counter, throttle, context, false))

            // A stop for review shows the deletion count instead of the usual result notification.
            if (result.stoppedForReview) {
                SyncNotifications.showDeletionReview(context, result.review.totalCount())
            } else {
                SyncNotifications.showResult(context, result, false)
            }
            // For example, five oversized files list the first three names followed by an
            // ellipsis.
            val oversizedNote = if (result.oversized.isEmpty()) {
                ""
            } else {
                " ${result.oversized.size} file(s) over ${maxFileSize(encrypted) / 1048576L} MiB not synced: " +
                    result.oversized.take(3).joinToString() +
                    (if (result.oversized.size > 3) "\u2026" else "")
            }
            // Built the same way as the oversized note: a size of 3 or less means no ellipsis, so
            // two skipped names are printed without one.
            val skippedNote = if (result.unsupportedNames.isEmpty()) {
                ""
            } else {
                " ${result.unsupportedNames.size} file(s) skipped (unsupported Android filename): " +
                    result.unsupportedNames.take(3).joinToString() +
                    (if (result.unsupportedNames.size <= 3) "" else "\u2026")
            }
            uiState.update { current ->
                val review = result.review
                val stopped = result.stoppedForReview
                // A finished sync clears any earlier pending review.
                val pending = if (stopped) review else null
                // Bumped on success and failure, but not on cancellation.
                val version = current.resultVersion + 1
                // Example: 3 up, 1 down, no conflicts, and 1 local plus 1 cloud deletion give
                // "Done: ↑3 ↓1, conflicts 0, deletions 2"; PassphraseResetEffect checks for the
                // "Done" prefix.
                val status = if (!stopped) {
                    val editedNote = if (result.skippedEdited > 0) {
                        ", ${result.skippedEdited} skipped (edited during sync; sync again)"
                    } else {
                        ""
                    }
                    "Done: \u2191${result.uploaded} \u2193${result.downloaded}, conflicts ${result.conflicts.size}" +
                        ", deletions ${result.deletedLocal + result.deletedCloud}$editedNote$oversizedNote$skippedNote"
                } else {
                    "STOPPED: this sync would delete ${review.totalCount()} files (local: ${result.pendingLocalDeletes}" +
                        ", cloud: ${result.pendingCloudDeletes}). Review the list below.$oversizedNote$skippedNote"
                }
                // Progress counters return to 0 both on success and when the sync stops for
                // review.
                current.copy(
                    status = status,
                    isSyncing = false,
                    progressDone = 0,
                    progressTotal = 0,
                    pendingDeletion = pending,
                    resultVersion = version,
                )
            }
        } catch (e: CancellationException) {
            // Listed before the Throwable catch because CancellationException is also a Throwable.
            // Cancellation is reported without a crash log.
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            try {
                manager.cancel(SyncNotifications.SYNCING_ID)
            } catch (ignored: Throwable) {
                // Failing to cancel the notification must not abort the cleanup.
            }
            // Cancellation leaves pendingDeletion as it was, unlike the success path.
            uiState.update {
                it.copy(status = "Sync cancelled.", isSyncing = false, progressDone = 0, progressTotal = 0)
            }
        } catch (t: Throwable) {
            // Logged under the "SYNC" tag; the notification text carries no exception detail, and
            // the message goes only into the status.
            CrashLogger.logCrash(context, "SYNC", t)
            SyncNotifications.showError(
                context,
                "VaultSync failed safely",
                "Open VaultSync to view details.",
            )
            uiState.update {
                // isLinked is read again from the session, so the UI shows whether a token is
                // still stored after the failure.
                val linked = session.hasStoredToken()
                val version = it.resultVersion + 1
                it.copy(
                    status = "Sync failed safely: ${t.message}",
                    isSyncing = false,
                    progressDone = 0,
                    progressTotal = 0,
                    isLinked = linked,
                    resultVersion = version,
                )
            }
        } finally {
            // Cleared on every exit path, success, failure or cancellation, while the lock is
            // still held.
            runningSync = null
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            try {
                manager.cancel(SyncNotifications.SYNCING_ID)
            } catch (ignored: Throwable) {
                // Failing to cancel the notification must not abort the cleanup.
            }
            // The caller's arrays are overwritten on every exit path, so they cannot be reused
            // after this call.
            SecureMemory.wipeChars(passphrase)
            // confirmPassphrase is wiped too when it was given, even though it was only compared.
            confirmPassphrase?.let { SecureMemory.wipeChars(it) }
            (store as? AutoCloseable)?.let { runCatching { it.close() } }
            // Wiped only after the store has been closed.
            masterKey?.let { SecureMemory.wipeBytes(it) }
        }
    }
}
