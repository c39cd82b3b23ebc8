/*
 * Runs whole syncs between the phone folder and the DropboxStandIn folder, either by driving
 * MainActivity with AppSession steps or through SyncFixture directly. It checks statuses, both
 * folders' files, the persisted folder grant and the posted notifications. In a Done status the
 * first count is files sent to Dropbox and the second is files brought to the phone, followed by
 * conflicts and deletions. A new fixture is built before each test and stopped after it, which
 * resets the shared manager, and tests call f.signIn() when they need Dropbox connected.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.SyncFixture.read;
import static unnamed.SyncFixture.write;

import android.app.NotificationManager;
import android.content.Context;
import android.content.UriPermission;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.Job;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import unnamed.runner.AppSession;

/** The local folder, plain two-way sync, the deletion review and the notifications. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private SyncFixture f;

    @Before
    public void start() {
        f = new SyncFixture(tmp.getRoot());
    }

    @After
    public void stop() {
        f.stop();
    }

    private MainActivity activity;

    private String step(String step) {
        if (step != null) {
            AppSession.apply(step);
        }
        AppSession.settle();
        return AppSession.screen(activity);
    }

    private void open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        step(null);
    }

    private static String status() {
        return DropboxSyncManager.uiState.getValue().status;
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) f.app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void syncNowFromMainActivity() throws Exception {
        write(f.local("Home.md"), "# Home");
        write(f.local("todo.md"), "milk");
        write(f.local("journal/day1.md"), "day one");
        open();
        // These steps pick the phone folder and connect through the screen, as a user would,
        // instead of using the fixture's signIn.
        step("tap:Choose folder");
        step("pick-folder:" + f.local);
        step("tap:Connect Dropbox");
        step("sign-in");
        step("tap:Sync now");
        String screen = step("wait-sync");
        // With three local files and an empty Dropbox, three go up and none come down, and nested
        // paths such as journal/day1.md keep their folder.
        assertTrue(screen, screen.contains("Done: \u21913 \u21930, conflicts 0, deletions 0"));
        assertEquals("day one", read(f.remote("journal/day1.md")));
        assertEquals("# Home", read(f.remote("Home.md")));

        write(f.local("todo.md"), "milk, eggs");
        write(f.remote("new.md"), "from the laptop");
        step("tap:Sync now");
        screen = step("wait-sync");
        // One file changed on each side since the last sync, so one goes each way.
        assertTrue(screen, screen.contains("Done: \u21911 \u21931, conflicts 0, deletions 0"));
        assertEquals("milk, eggs", read(f.remote("todo.md")));
        assertEquals("from the laptop", read(f.local("new.md")));

        assertTrue(f.local("Home.md").delete());
        step("tap:Sync now");
        screen = step("wait-sync");
        // Deleting Home.md on the phone would delete its Dropbox copy, so the sync stops before
        // deleting anything, counts the deletion under cloud and lists it under In Dropbox.
        assertTrue(screen, screen.contains("STOPPED: this sync would delete 1 files (local: 0, cloud: 1)"));
        assertTrue(screen, screen.contains("In Dropbox: Home.md"));
        assertTrue(f.remote("Home.md").exists());
        step("tap:Delete 1 and sync");
        screen = step("wait-sync");
        assertTrue(screen, screen.contains("Done: \u21910 \u21930, conflicts 0, deletions 1"));
        assertFalse(f.remote("Home.md").exists());
        assertTrue(f.remote("todo.md").exists());
    }

    @Test
    public void folderGrantIsKeptAndARefusingProviderIsReported() {
        open();
        step("tap:Choose folder");
        AppSession.answerFolderPicker(f.tree);
        step(null);
        // Picking the folder persists its grant and saves its Uri as vault_uri.
        assertEquals(List.of(f.tree), persisted());
        assertEquals(f.tree.toString(), f.app.getSharedPreferences("config", 0).getString("vault_uri", null));

        // Another folder: its grant is taken and the old one released; a pending review is dropped.
        DropboxSyncManager.uiState.setValue(SyncUiState.copy(DropboxSyncManager.uiState.getValue(), null, false, 0, 0,
                false, false, false, null, new DeletionReview(List.of("a.md"), List.of()), 0, false, null, null, null,
                false, 32511));
        assertTrue(f.local("sub").mkdir());
        // This is a tree Uri under the same authority whose document id is the sub folder.
        Uri sub = DocumentsContract.buildTreeDocumentUri(FolderDocumentsProvider.AUTHORITY, "sub");
        step("tap:Change folder");
        AppSession.answerFolderPicker(sub);
        String screen = step(null);
        // The new grant replaces the old one rather than adding to it.
        assertEquals(List.of(sub), persisted());
        assertTrue(screen, screen.contains("The pending deletions were not applied because the sync settings changed."));
        assertNull(DropboxSyncManager.uiState.getValue().pendingDeletion);

        // Served again with true, the provider refuses lasting grants, so the pick is rejected,
        // and both the saved Uri and the grant stay on sub.
        FolderDocumentsProvider.serve(new File(tmp.getRoot(), "phone"), true);
        step("tap:Change folder");
        AppSession.answerFolderPicker(f.tree);
        screen = step(null);
        assertTrue(screen, screen.contains("This folder's provider does not allow lasting access. Choose another folder."));
        assertEquals(sub.toString(), f.app.getSharedPreferences("config", 0).getString("vault_uri", null));
        assertEquals(List.of(sub), persisted());
    }

    private List<Uri> persisted() {
        List<Uri> uris = new ArrayList<>();
        for (UriPermission permission : activity.getContentResolver().getPersistedUriPermissions()) {
            uris.add(permission.getUri());
        }
        return uris;
    }

    @Test
    public void editsFollowConflictsKeepBothAndASecondSyncMovesNothing() throws Exception {
        f.signIn();
        write(f.local("a.md"), "a");
        write(f.local("sub/b.md"), "b");
        write(f.remote("c.md"), "c");
        // a.md and sub/b.md go up and c.md comes down; afterwards the result notification is
        // posted and the in-progress one is gone.
        assertEquals("Done: \u21912 \u21931, conflicts 0, deletions 0", f.sync());
        assertEquals("b", read(f.remote("sub/b.md")));
        assertEquals("c", read(f.local("c.md")));
        assertNotNull(notifications().getNotification(SyncNotifications.RESULT_ID));
        assertNull(notifications().getNotification(SyncNotifications.SYNCING_ID));

        write(f.local("a.md"), "a edited");
        write(f.remote("c.md"), "c edited");
        assertEquals("Done: \u21911 \u21931, conflicts 0, deletions 0", f.sync());
        assertEquals("a edited", read(f.remote("a.md")));
        assertEquals("c edited", read(f.local("c.md")));

        write(f.local("sub/b.md"), "b on the phone");
        write(f.remote("sub/b.md"), "b in Dropbox");
        // Both sides changed sub/b.md, so the Dropbox text takes the original path and the phone's
        // text is kept as a conflicted copy in the same folder on both sides; the status counts
        // the conflict, not the copy's upload.
        assertEquals("Done: \u21910 \u21930, conflicts 1, deletions 0", f.sync());
        assertEquals("b in Dropbox", read(f.local("sub/b.md")));
        String[] copies = f.local("sub").list((dir, name) -> name.startsWith("b (conflicted copy "));
        assertEquals(1, copies.length);
        assertEquals("b on the phone", read(f.local("sub/" + copies[0])));
        assertEquals("b on the phone", read(f.remote("sub/" + copies[0])));

        // With the conflict settled, the baseline matches both sides and nothing moves.
        assertEquals("Done: \u21910 \u21930, conflicts 0, deletions 0", f.sync());
    }

    @Test
    public void deletionsWaitForReviewThenOnlyTheListedAreDeletedOrAllKept() throws Exception {
        f.signIn();
        for (String name : new String[] {"a.md", "b.md", "c.md", "d.md"}) {
            write(f.local(name), name);
        }
        f.sync();
        assertTrue(f.local("a.md").delete());
        assertTrue(f.remote("b.md").delete());
        assertEquals("STOPPED: this sync would delete 2 files (local: 1, cloud: 1). Review the list below.", f.sync());
        DeletionReview review = DropboxSyncManager.uiState.getValue().pendingDeletion;
        // The lists name where each deletion would happen: b.md, gone from Dropbox, would be
        // deleted on the phone, and a.md, gone from the phone, would be deleted in Dropbox.
        assertEquals(List.of("b.md"), review.localPaths);
        assertEquals(List.of("a.md"), review.remotePaths);
        assertTrue(f.remote("a.md").exists() && f.local("b.md").exists());
        assertNotNull(notifications().getNotification(SyncNotifications.REVIEW_ID));

        // A deletion outside the reviewed list stops the confirmed sync again, deleting nothing.
        assertTrue(f.remote("c.md").delete());
        // The earlier review does not cover c.md, which is now also gone from Dropbox, so the sync
        // stops at 3 deletions and nothing is deleted.
        assertTrue(f.sync(false, "", "", review, false).startsWith("STOPPED: this sync would delete 3 files"));
        assertTrue(f.remote("a.md").exists() && f.local("b.md").exists() && f.local("c.md").exists());
        review = DropboxSyncManager.uiState.getValue().pendingDeletion;
        // Confirming the refreshed review applies all three deletions and clears pendingDeletion.
        assertEquals("Done: \u21910 \u21930, conflicts 0, deletions 3", f.sync(false, "", "", review, false));
        assertFalse(f.remote("a.md").exists() || f.local("b.md").exists() || f.local("c.md").exists());
        assertNull(DropboxSyncManager.uiState.getValue().pendingDeletion);

        // "Keep all & re-sync": the baseline starts over and nothing is deleted.
        assertTrue(f.local("d.md").delete());
        assertTrue(f.sync().startsWith("STOPPED: this sync would delete 1 files"));
        // resetBaseline drops the old baseline, so d.md, now present only in Dropbox, is
        // downloaded back instead of deleted.
        assertEquals("Done: \u21910 \u21931, conflicts 0, deletions 0", f.sync(false, "", "", DeletionReview.NONE, true));
        assertEquals("d.md", read(f.local("d.md")));
    }

    @Test
    public void oversizedFilesAndUnsupportedNamesAreSkippedWithANote() throws Exception {
        f.signIn();
        try (RandomAccessFile big = new RandomAccessFile(f.local("big.bin"), "rw")) {
            // 150 MiB is 157286400 bytes, so the file is one byte over the limit; setLength sizes
            // it without writing its content.
            big.setLength(150L * 1048576L + 1);
        }
        write(f.local("ok.md"), "ok");
        // The question mark makes this name unsupported on Android, so the file stays in Dropbox
        // only, and both skips are appended as notes to the Done status.
        write(f.remote("what?.md"), "?");
        assertEquals("Done: \u21911 \u21930, conflicts 0, deletions 0 1 file(s) over 150 MiB not synced: big.bin"
                + " 1 file(s) skipped (unsupported Android filename): what?.md", f.sync());
        assertTrue(f.remote("ok.md").exists());
        assertFalse(f.remote("big.bin").exists());
        assertFalse(f.local("what?.md").exists());
    }

    @Test
    public void aSyncAlreadyRunningIsNotStartedTwice() throws Exception {
        f.signIn();
        write(f.local("a.md"), "a");
        // autoSyncLock is held across both starts and released only before waiting, so the first
        // sync is still under way when the second start is asked for.
        assertTrue(DropboxSyncManager.autoSyncLock.tryLock(null));
        f.start(false, "", "", DeletionReview.NONE, false);
        Job first = DropboxSyncManager.runningSync;
        f.start(false, "", "", DeletionReview.NONE, false);
        // The second start leaves the running job in place rather than launching another.
        assertSame(first, DropboxSyncManager.runningSync);
        DropboxSyncManager.autoSyncLock.unlock(null);
        AppSession.waitSync();
        assertEquals("Done: \u21911 \u21930, conflicts 0, deletions 0", status());
        // A result version of 1 shows the sync reached a result only once.
        assertEquals(1, DropboxSyncManager.uiState.getValue().resultVersion);
    }

    @Test
    public void cancellingASyncShowsSyncCancelled() throws Exception {
        f.signIn();
        write(f.local("a.md"), "a");
        // The stand-in answers one call at a time: holding it keeps the sync at its first call.
        synchronized (f.server) {
            f.start(false, "", "", DeletionReview.NONE, false);
            // The pause lets the sync reach its first call to the blocked server before cancel is
            // asked for.
            Thread.sleep(300);
            DropboxSyncManager.INSTANCE.cancel();
        }
        AppSession.waitSync();
        assertEquals("Sync cancelled.", status());
        // Because the sync was cancelled before the upload, nothing reaches Dropbox, and the
        // in-progress notification is removed.
        assertFalse(f.remote("a.md").exists());
        assertNull(notifications().getNotification(SyncNotifications.SYNCING_ID));
    }

    @Test
    public void aFailedSyncIsReportedAndNotified() throws Exception {
        write(f.local("a.md"), "a");
        // With no sign-in, the sync fails at once, and the failure status and an error
        // notification follow.
        assertEquals("Sync failed safely: Dropbox is not connected", f.sync());
        assertNotNull(notifications().getNotification(SyncNotifications.ERROR_ID));
        assertNull(notifications().getNotification(SyncNotifications.SYNCING_ID));
    }
}
