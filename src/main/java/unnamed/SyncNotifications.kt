/*
 * Builds and posts the sync's four notifications, each under its own fixed id, so a later post of
 * the same kind replaces the earlier one instead of stacking. Every notification is built through
 * builder, which creates its channel on first use and links the app's launch screen. It is then
 * posted through post, which drops it silently when the notification permission is missing.
 * Progress goes to a low-importance channel, and the result, error and review messages go to a
 * default-importance one.
 */
package unnamed

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

/** The sync's notifications: progress while it runs, then its result, an error or a review. */
object SyncNotifications {
    const val SYNCING_ID = 4100
    const val RESULT_ID = 4101
    const val ERROR_ID = 4102
    const val REVIEW_ID = 4103
    private const val PROGRESS_CHANNEL = "sync_progress"
    private const val STATUS_CHANNEL = "sync_status"

    @JvmStatic
    fun showSyncing(context: Context, background: Boolean, done: Int, total: Int) {
        // Ongoing keeps the progress notification from being swiped away, and only-alert-once
        // keeps repeated updates quiet. With total 0 the bar is indeterminate and the text has no
        // count; with done 3 and total 10 it reads "Syncing… 3 of 10".
        val builder = builder(context, PROGRESS_CHANNEL)
            .setContentTitle(if (background) "VaultSync auto-sync" else "VaultSync")
            .setContentText(if (total > 0) "Syncing\u2026 $done of $total" else "Syncing\u2026")
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setProgress(total, done, total == 0)
        post(context, SYNCING_ID, builder.build())
    }

    @JvmStatic
    fun showResult(context: Context, result: SyncResult, background: Boolean) {
        // Local and cloud deletions are summed: uploaded 2, downloaded 5, one conflict,
        // deletedLocal 1 and deletedCloud 2 give "↑2 ↓5, conflicts 1, deletions 3".
        val text = "\u2191${result.uploaded} \u2193${result.downloaded}, conflicts ${result.conflicts.size}" +
            ", deletions ${result.deletedLocal + result.deletedCloud}"
        val builder = builder(context, STATUS_CHANNEL)
            .setContentTitle(if (background) "VaultSync auto-sync done" else "VaultSync done")
            .setContentText(text)
            .setAutoCancel(true)
        post(context, RESULT_ID, builder.build())
    }

    @JvmStatic
    fun showError(context: Context, title: String, text: String) {
        post(context, ERROR_ID, builder(context, STATUS_CHANNEL).setContentTitle(title).setContentText(text).setAutoCancel(true).build())
    }

    @JvmStatic
    fun showDeletionReview(context: Context, count: Int) {
        val builder = builder(context, STATUS_CHANNEL)
            .setContentTitle("VaultSync stopped for review")
            .setContentText("This sync would delete $count files. Open VaultSync to review them.")
            .setAutoCancel(true)
        post(context, REVIEW_ID, builder.build())
    }

    private fun builder(context: Context, channel: String): Notification.Builder {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel is created only when the manager doesn't know it yet, so later calls reuse
        // it.
        if (manager.getNotificationChannel(channel) == null) {
            val (name, importance) = if (channel == PROGRESS_CHANNEL) {
                "Sync progress" to NotificationManager.IMPORTANCE_LOW
            } else {
                "Sync status" to NotificationManager.IMPORTANCE_DEFAULT
            }
            manager.createNotificationChannel(NotificationChannel(channel, name, importance))
        }
        val builder = Notification.Builder(context, channel).setSmallIcon(android.R.drawable.stat_notify_sync)
        // A tap opens the launch activity; without a launch intent the notification has no tap
        // action. FLAG_IMMUTABLE gives the PendingIntent the mutability flag that newer Android
        // versions require.
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE))
        }
        return builder
    }

    /** Without the notification permission (API 33+) nothing is posted. */
    private fun post(context: Context, id: Int, notification: Notification) {
        if (Build.VERSION.SDK_INT >= 33 &&
            context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(id, notification)
    }
}
