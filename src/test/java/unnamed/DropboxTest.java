/*
 * Robolectric tests that run the real activity against a local Dropbox server serving a temporary
 * folder, whose address is passed in the vaultsync.dropbox.host system property. They cover
 * sign-in, token refresh and disconnect, checking and browsing the remote folder, and
 * DropboxClient listing, download, upload and revision-checked delete. waitFor pumps the main
 * looper until work finished on worker threads becomes visible. await runs suspend calls inside
 * runBlocking.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import unnamed.runner.AppSession;

/** Sign-in and tokens, the remote folder, and DropboxClient, against the Dropbox stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DropboxTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File dropbox;
    private DropboxStandIn server;
    private ActivityController<MainActivity> controller;

    @Before
    public void start() throws Exception {
        dropbox = tmp.newFolder("dropbox");
        server = DropboxStandIn.start(dropbox);
        System.setProperty("vaultsync.dropbox.host", server.url());
        forgetApp();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        step(null);
    }

    @After
    public void stop() {
        forgetApp();
        server.stop();
        System.clearProperty("vaultsync.dropbox.host");
    }

    /** The sync manager outlives a test in Robolectric's sandbox: drop it as a new process would. */
    private static void forgetApp() {
        DropboxSyncManager.appContext = null;
        // A fresh SyncUiState drops the status text and link flags left over from the previous
        // test.
        DropboxSyncManager.uiState.setValue(new SyncUiState());
    }

    @Test
    public void signInRefreshAndDisconnect() throws Exception {
        step("tap:Connect Dropbox");
        // The redirect carries a code the server does not know, so the token exchange fails with
        // HTTP 400.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("db-vaultsync://1/connect?code=made-up")));
        // The exchange finishes off the main thread; waiting for authInProgress to clear ensures
        // the failure status is on screen.
        waitFor(() -> !DropboxSyncManager.uiState.getValue().authInProgress);
        String screen = step(null);
        assertTrue(screen, screen.contains("Dropbox sign-in failed: Dropbox refused the token request (HTTP 400): "
                + "code doesn't exist or has expired"));
        assertTrue(screen, screen.contains("Dropbox: not connected"));

        // A custom app key signs in to that app.
        step("type:Dropbox app key=mykey");
        step("tap:Save App Key");
        waitFor(() -> DropboxSyncManager.uiState.getValue().status.equals("Dropbox app key saved. Connect Dropbox again."));
        // A 60-second lifetime falls inside the refresh margin, so every token request refreshes.
        server.expiresIn = 60;
        step("tap:Connect Dropbox");
        // The authorization page opened in the browser carries the saved key as client_id.
        assertEquals("mykey", shadowOf(controller.get()).peekNextStartedActivity().getData().getQueryParameter("client_id"));
        screen = step("sign-in");
        assertTrue(screen, screen.contains("Dropbox: connected"));
        TokenStore store = new TokenStore(controller.get());
        // This is the refresh token saved at sign-in; refreshes must leave it in place, as checked
        // below.
        String refresh = store.get("dropbox_refresh");
        DropboxTokenProvider session = DropboxSyncManager.INSTANCE.getSession();
        // A token within the 60 s margin of its expiry is refreshed; one with time left is reused.
        String first = await(c -> session.getAccessToken(c));
        assertNotEquals(first, await(c -> session.getAccessToken(c)));
        server.expiresIn = 14400;
        // With a 14,400 s (four-hour) lifetime, the refreshed token is kept and returned again.
        String lasting = await(c -> session.getAccessToken(c));
        assertEquals(lasting, await(c -> session.getAccessToken(c)));
        assertEquals(refresh, store.get("dropbox_refresh"));
        // An empty folder argument lists the server's root, which holds nothing in this test.
        assertEquals(0, this.<List<?>>await(c -> new DropboxClient(new ClientCallback(6), "", new ClientCallback(7))
                .list("", c)).size());

        step("tap:Disconnect");
        waitFor(() -> !DropboxSyncManager.uiState.getValue().isLinked);
        screen = step(null);
        assertTrue(screen, screen.contains("Dropbox: not connected"));
        // Disconnecting deletes the stored refresh token.
        assertNull(store.get("dropbox_refresh"));
        // The session taken before disconnecting now refuses too, so a held session does not
        // outlive the disconnect.
        Exception e = assertThrows(IllegalStateException.class, () -> await(c -> session.getAccessToken(c)));
        assertEquals("Dropbox is not connected", e.getMessage());
    }

    @Test
    public void remoteFolderIsValidatedBrowsedAndChosen() throws Exception {
        // Because && short-circuits, Work is created only if Notes/Daily succeeded, and the
        // assertion fails if either mkdirs fails.
        assertTrue(new File(dropbox, "Notes/Daily").mkdirs() && new File(dropbox, "Work").mkdirs());
        step("tap:Connect Dropbox");
        step("sign-in");
        // The ".." segment gets this path rejected before any request is made.
        step("type:New folder path=Notes/../Work");
        String screen = step("tap:Set folder");
        assertTrue(screen, screen.contains("Invalid folder path: Folder path has an empty, \".\" or \"..\" segment"));

        // Browsing starts at the default folder /VaultSync, which does not exist here.
        screen = browse("tap:Browse existing Dropbox folders");
        assertTrue(screen, screen.contains("The folder /VaultSync does not exist in Dropbox."));
        screen = browse("tap:Up");
        // Each folder is listed followed by its own Select button.
        assertTrue(screen, screen.contains("[ Notes ]\n[ Select ]\n[ Work ]\n[ Select ]"));
        screen = browse("tap:Notes");
        assertTrue(screen, screen.contains("/Notes\n[ Up ]\n[ Use current folder ]\n[ Daily ]"));
        // Selecting Daily makes /Notes/Daily the folder.
        screen = step("tap:Select");
        assertTrue(screen, screen.contains("Dropbox folder\n/Notes/Daily"));
        // The path is saved under remote_folder_plain without its leading slash.
        assertEquals("Notes/Daily", controller.get().getSharedPreferences("config", 0)
                .getString("remote_folder_plain", null));
    }

    @Test
    public void clientListsPagesUploadsDownloadsAndRefusesStaleRevisions() throws Exception {
        step("tap:Connect Dropbox");
        step("sign-in");
        // The client is rooted at Notes, and the paths below are relative to it.
        DropboxClient client = new DropboxClient(new ClientCallback(6), "Notes", new ClientCallback(7));
        List<RemoteEntry> uploaded = new ArrayList<>();
        for (String path : new String[] {"a.md", "b.md", "c.md", "d.md", "e.md", "sub/f.md", "sub/deep/g.md"}) {
            // A null revision uploads only when the file is new, as the b.md failure below shows;
            // each upload returns the entry with its revision.
            uploaded.add(await(c -> client.upload(path, ("text of " + path).getBytes(StandardCharsets.UTF_8), null, c)));
        }
        // Nine entries with the folders: three pages of the stand-in.
        assertEquals(new HashSet<>(uploaded), new HashSet<>(this.<List<RemoteEntry>>await(c -> client.list("", c))));
        // open returns a stream of the file's bytes, and null for a missing path.
        InputStream in = await(c -> client.open("sub/deep/g.md", c));
        assertEquals("text of sub/deep/g.md", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        assertNull(await(c -> client.open("missing.md", c)));

        RemoteEntry a = uploaded.get(0);
        // Passing the current revision allows the overwrite and yields a new revision.
        RemoteEntry edited = await(c -> client.upload("a.md", "edited".getBytes(StandardCharsets.UTF_8), a.revision, c));
        assertNotEquals(a.revision, edited.revision);
        // The old revision is refused once the file has been edited.
        Exception e = assertThrows(IllegalStateException.class,
                () -> await(c -> client.upload("a.md", new byte[] {1}, a.revision, c)));
        assertEquals("Dropbox file changed before upload: a.md", e.getMessage());
        // A null revision is refused for a file that already exists.
        assertThrows(IllegalStateException.class, () -> await(c -> client.upload("b.md", new byte[] {1}, null, c)));
        // Delete checks the revision the same way.
        assertThrows(IllegalStateException.class, () -> await(c -> client.delete("a.md", a.revision, c)));

        // Deleting with the current revision succeeds, and a second delete of the now missing file
        // with a null revision does not throw.
        await(c -> client.delete("a.md", edited.revision, c));
        await(c -> client.delete("a.md", null, c));
        List<RemoteEntry> left = await(c -> client.list("", c));
        // Only a.md is gone: 7 uploads minus 1 leaves 6 entries.
        assertEquals(uploaded.size() - 1, left.size());
        assertTrue(left.stream().noneMatch(entry -> entry.path.equals("a.md")));
    }

    /** Applies a step (none for null) and returns the screen. */
    private String step(String step) {
        if (step != null) {
            AppSession.apply(step);
        }
        AppSession.settle();
        return AppSession.screen(controller.get());
    }

    /** A step of the folder browser, whose listing arrives from Dropbox on a worker thread. */
    private String browse(String step) {
        AppSession.apply(step);
        waitFor(() -> !DropboxSyncManager.uiState.getValue().browseLoading);
        return step(null);
    }

    private static void waitFor(BooleanSupplier condition) {
        // The 20-second deadline starts at the first check. Each pass runs pending main-looper
        // tasks and sleeps 10 ms, so results posted to the main thread get delivered.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interruption is rethrown unchecked, so waitFor needs no throws clause.
                throw new IllegalStateException(e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private <T> T await(Function1<Continuation<Object>, Object> call) throws InterruptedException {
        // runBlocking blocks the test thread until the suspend call finishes, and exceptions from
        // it reach the caller, which assertThrows relies on. The result is cast unchecked to T, so
        // a wrong type shows up as a ClassCastException at the caller.
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> call.invoke((Continuation<Object>) c));
    }
}
