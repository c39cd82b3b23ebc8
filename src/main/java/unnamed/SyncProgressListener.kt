/*
 * Keeps the running count in a shared TransferCounter and, on each change, asks the
 * ProgressThrottle whether to publish; only then are the UI state and the syncing notification
 * updated with the same done and total. onStart must come first, because it resets done to 0.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.flow.update

/** Shows a sync's progress on the screen and in the syncing notification. */
class SyncProgressListener(
    private val counter: TransferCounter,
    private val throttle: ProgressThrottle,
    private val context: Context,
    private val background: Boolean,
) {
    fun onStart(total: Int) {
        counter.total = total
        counter.done = 0
        publish()
    }

    fun onItemDone() {
        counter.done += 1
        publish()
    }

    private fun publish() {
        val done = counter.done
        val total = counter.total
        if (!throttle.ready(done, total)) return
        DropboxSyncManager.uiState.update { it.copy(progressDone = done, progressTotal = total) }
        SyncNotifications.showSyncing(context, background, done, total)
    }
}
