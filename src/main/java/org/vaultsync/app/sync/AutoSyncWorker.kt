/*
 * A background worker that runs one auto-sync pass through DropboxSyncManager and reports success
 * or failure as its result code. doWork blocks its worker thread until the suspending sync call
 * returns its boolean.
 */
package org.vaultsync.app.sync

import android.content.Context
import androidx.work.WorkerParameters
import kotlinx.coroutines.runBlocking
import unnamed.DropboxSyncManager
import unnamed.WorkerTask

/**
 * The periodic background sync that AutoSyncScheduler enqueues: one run of the sync with the
 * stored settings. A run that could not sync waits for the next period.
 */
class AutoSyncWorker(context: Context, params: WorkerParameters) : WorkerTask(context, params) {
    override fun doWork(): Int = runBlocking {
        if (DropboxSyncManager.runAutoSync(context)) RESULT_SUCCESS else RESULT_FAILURE
    }

    companion object {
        const val UNIQUE_WORK_NAME = "vaultsync_periodic_auto_sync"
    }
}
