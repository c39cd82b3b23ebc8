/*
 * Recovers access to an encrypted vault on a coroutine and writes the outcome to the shared sync
 * UI state. Any throw from the path check, the client or VaultBootstrap ends in the catch and
 * becomes a "Recovery failed" status.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock

/**
 * The recovery started by "Recover / set new passphrase": with the recovery key, rewraps the vault
 * key of the encrypted folder [remoteFolder] under [newPassphrase] and reports the outcome in the
 * status. It holds the sync lock, so no sync runs meanwhile, and wipes the new passphrase at the end.
 */
class RecoverVaultKey(
    private val newPassphrase: CharArray,
    private val remoteFolder: String,
    private val recoveryCode: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val manager = DropboxSyncManager
        try {
            manager.autoSyncLock.withLock {
                val remote = DropboxClient(ClientCallback(6), RemoteFolderPath.normalize(remoteFolder), ClientCallback(7))
                val masterKey = VaultBootstrap.recoverVaultFromRecoveryCode(remote, recoveryCode, newPassphrase)
                // Only the rewrapping matters here, so the returned master key is zeroed at once.
                masterKey?.fill(0)
            }
            manager.uiState.update {
                it.copy(status = "Vault key rewrapped. Use the new passphrase from now on.", isSyncing = false)
            }
        } catch (t: Throwable) {
            manager.uiState.update { it.copy(status = "Recovery failed: ${t.message}", isSyncing = false) }
        } finally {
            // Runs on success and on failure alike, so the caller's array cannot be used
            // afterwards.
            newPassphrase.fill('\u0000')
        }
    }
}
