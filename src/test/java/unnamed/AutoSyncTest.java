/*
 * Robolectric test that drives the app screen through AppSession steps. It turns auto-sync on,
 * checks the scheduled periodic work and its network constraint, then changes the interval and the
 * Wi-Fi setting. Next it runs the work to upload a local file, turns auto-sync off, and checks
 * that an encrypted vault without a remembered key is refused. The held helper reads the work
 * manager's state by queueing a lookup on its serial executor.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.WorkerParameters;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.vaultsync.app.sync.AutoSyncWorker;

import unnamed.runner.AppSession;

/** Auto-sync settings and the background sync run by the WorkManager stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AutoSyncTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private MainActivity activity;

    /**
     * Applies the optional action, settles pending UI work, and returns the screen text that the
     * assertions search.
     */
    private String step(String step) {
        if (step != null) {
            AppSession.apply(step);
        }
        AppSession.settle();
        return AppSession.screen(activity);
    }

    /** The work held under the auto-sync name once the operations queued before it have run. */
    private static WorkSpec held(Context context) throws Exception {
        WorkManagerProvider work = WorkManagerProvider.getInstance(context);
        // taskExecutor.temp holds the serial background executor, so the lookup runs after every
        // earlier enqueue or cancel; the 10 s timeout turns a stuck queue into a test failure.
        FutureTask<WorkSpec> task = new FutureTask<>(() -> work.getUniqueWork(AutoSyncWorker.UNIQUE_WORK_NAME));
        ((SerialTaskExecutor) work.taskExecutor.temp).execute(task);
        return task.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void autoSyncIsScheduledFromTheScreenRunsInTheBackgroundAndIsCancelled() throws Exception {
        SyncFixture f = new SyncFixture(tmp.getRoot());
        try {
            f.signIn();
            // The notification permission starts out denied, so turning auto-sync on must request
            // it, as checked below.
            shadowOf(f.app).denyPermissions("android.permission.POST_NOTIFICATIONS");
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Before a folder is chosen, the switch shows as off and disabled.
            assertTrue(step(null).contains("[off]  (disabled)"));
            step("tap:Choose folder");
            AppSession.answerFolderPicker(f.tree);
            step("switch:Auto-sync");
            WorkSpec first = held(f.app);
            // The default interval is 30 minutes, which is 1,800,000 ms; networkType changes from
            // 2 to 3 once Wi-Fi only is switched on.
            assertEquals(30 * 60000L, first.intervalDuration);
            assertEquals(2, first.constraints.networkType);
            assertEquals("android.permission.POST_NOTIFICATIONS",
                    shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
            shadowOf(f.app).grantPermissions("android.permission.POST_NOTIFICATIONS");

            // These two taps change the interval from 30 minutes to 1 hour.
            step("tap:Every 30 min");
            step("tap:Every 1 hour");
            String screen = step("switch:Wi-Fi only (unmetered)");
            assertTrue(screen, screen.contains("Every 1 hour \u2022 Wi-Fi only"));
            WorkSpec work = held(f.app);
            assertEquals(60 * 60000L, work.intervalDuration);
            assertEquals(3, work.constraints.networkType);
            // Rescheduling replaces the unique work instead of adding a second spec.
            assertEquals(1, WorkManagerProvider.getInstance(f.app).store.specs.size());
            SharedPreferences prefs = f.app.getSharedPreferences("config", 0);
            assertTrue(prefs.getBoolean("autosync_enabled", false) && prefs.getBoolean("autosync_wifi_only", false));
            // The interval is stored in minutes in the config preferences, 60 here.
            assertEquals(60L, prefs.getLong("autosync_interval_min", 0));

            SyncFixture.write(f.local("note.md"), "written on the phone");
            // run-work runs the scheduled worker; the single local note accounts for the upload
            // count of 1.
            screen = step("run-work");
            assertTrue(screen, screen.contains("Done: \u21911 \u21930, conflicts 0, deletions 0"));
            assertEquals("written on the phone", SyncFixture.read(f.remote("note.md")));
            // The permission was granted above, so the result notification is posted.
            assertNotNull(shadowOf((NotificationManager) f.app.getSystemService(Context.NOTIFICATION_SERVICE))
                    .getNotification(SyncNotifications.RESULT_ID));

            step("switch:Auto-sync");
            assertNull(held(f.app));
            // The spec read earlier is now in state 6, and no work is held under the name.
            assertEquals(6, work.state);
            // A 5-minute request comes back as 15 minutes, 900,000 ms, so shorter intervals are
            // raised to that floor.
            AutoSyncScheduler.schedulePeriodicSync(f.app, true, 5, false);
            assertEquals(15 * 60000L, held(f.app).intervalDuration);

            // An encrypted vault whose key is not remembered is not synced in the background.
            prefs.edit().putBoolean("encrypted", true).commit();
            // The worker is called directly, outside the work manager, and must fail and report
            // the reason in the shared UI state.
            assertEquals(WorkerTask.RESULT_FAILURE, new AutoSyncWorker(f.app, new WorkerParameters()).doWork());
            assertEquals("Auto-sync skipped: the vault key is not remembered on this device.",
                    DropboxSyncManager.uiState.getValue().status);
        } finally {
            // Runs even after a failed assertion, so the fixture is always stopped.
            f.stop();
        }
    }
}
