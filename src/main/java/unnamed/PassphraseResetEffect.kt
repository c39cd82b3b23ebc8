/*
 * Reads the sync UI state once per run. If the last result was a finished sync, it empties both
 * passphrase states and resets visibility to false.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The effect run after each sync result: once a sync has finished successfully the typed
 * passphrases are cleared and hidden, so they stay on screen no longer than needed.
 */
class PassphraseResetEffect(
    private val uiState: MutableState<Any?>,
    private val passphrase: MutableState<Any?>,
    private val confirmPassphrase: MutableState<Any?>,
    private val passphraseVisible: MutableState<Any?>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = uiState.value as SyncUiState
        // resultVersion above 0 means some result has been recorded, and the "Done" prefix matches
        // the success status from runSync; stopped, failed and cancelled runs leave the fields as
        // they are.
        if (state.resultVersion > 0 && !state.isSyncing && state.status.startsWith("Done")) {
            passphrase.value = ""
            confirmPassphrase.value = ""
            passphraseVisible.value = false
        }
    }
}
