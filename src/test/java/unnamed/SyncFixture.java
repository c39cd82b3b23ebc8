/*
 * Sets up one sync world per test: a phone folder served as a document tree by
 * FolderDocumentsProvider, a Dropbox folder served by DropboxStandIn, and the DropboxSyncManager
 * singleton reset and attached to the test's application. The constructor points the app's Dropbox
 * host property at the server before attaching. signIn() runs the authorize-and-exchange flow
 * against that server, and sync() and start() launch syncs the way the screen's buttons do. stop()
 * must run after each test, because both the host property and the manager state belong to the
 * whole process.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.util.Base64;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.robolectric.RuntimeEnvironment;

import unnamed.runner.AppSession;

/**
 * The phone's notes folder (served by the documents provider stand-in) and a Dropbox stand-in over
 * temp folders, with the sync manager attached to the test's app as a new process would have it.
 */
final class SyncFixture {
    /** The app's default plain remote folder. */
    static final String REMOTE_FOLDER = "VaultSync";
    final Application app = RuntimeEnvironment.getApplication();
    final File local;
    final File dropbox;
    final DropboxStandIn server;
    final Uri tree;

    SyncFixture(File base) {
        local = new File(base, "phone");
        local.mkdirs();
        dropbox = new File(base, "dropbox");
        server = DropboxStandIn.start(dropbox);
        // The sync code takes its Dropbox host from this property, so it is set before the manager
        // is attached or signed in.
        System.setProperty("vaultsync.dropbox.host", server.url());
        // Passing false lets the provider grant lasting access; SyncTest serves with true to get
        // the refusal.
        tree = FolderDocumentsProvider.serve(local, false);
        // Granted so that the notifications SyncTest looks for can be posted.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // appContext is nulled first so that attach binds to this test's application.
        DropboxSyncManager.appContext = null;
        DropboxSyncManager.uiState.setValue(new SyncUiState());
        DropboxSyncManager.INSTANCE.attach(app);
    }

    void stop() {
        server.stop();
        System.clearProperty("vaultsync.dropbox.host");
        // The manager outlives the test's app: the next test starts unlinked.
        DropboxSyncManager.appContext = null;
        DropboxSyncManager.uiState.setValue(new SyncUiState());
    }

    /** Signs in as the app does after the redirect: a code from the stand-in's authorize page, exchanged with PKCE. */
    void signIn() throws Exception {
        DropboxTokenProvider session = DropboxSyncManager.INSTANCE.getSession();
        String verifier = "fixture-verifier-0123456789-0123456789-0123456789";
        // The S256 PKCE challenge is the SHA-256 of the 49-character ASCII verifier, in unpadded,
        // unwrapped URL-safe Base64.
        String challenge = Base64.encodeToString(MessageDigest.getInstance("SHA-256")
                .digest(verifier.getBytes(StandardCharsets.US_ASCII)), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        HttpURLConnection page = (HttpURLConnection) new URL(session.getOAuthConfig().authorizeUrl(challenge)).openConnection();
        // With redirects not followed, the authorize page's redirect stays visible, and its
        // Location header carries the code.
        page.setInstanceFollowRedirects(false);
        String code = Uri.parse(page.getHeaderField("Location")).getQueryParameter("code");
        // runBlocking lets Java call the suspend exchangeCode by handing it the continuation.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> session.exchangeCode(code, verifier, c));
        // Attaching again once the tokens are stored sets the manager up from the signed-in
        // session.
        DropboxSyncManager.INSTANCE.attach(app);
    }

    /** A plain "Sync now" of the local folder with REMOTE_FOLDER; returns the status it ends with. */
    String sync() {
        return sync(false, "", "", DeletionReview.NONE, false);
    }

    /** A sync started as the app's buttons do, waited for; returns the status it ends with. */
    String sync(boolean encrypted, String passphrase, String confirm, DeletionReview review, boolean resetBaseline) {
        start(encrypted, passphrase, confirm, review, resetBaseline);
        AppSession.waitSync();
        return DropboxSyncManager.uiState.getValue().status;
    }

    void start(boolean encrypted, String passphrase, String confirm, DeletionReview review, boolean resetBaseline) {
        // The remote folder follows the encryption flag, and each input is wrapped in a state
        // holder, as the screen keeps it.
        AppHelpersKt.startSync(encrypted ? "VaultSyncEncrypted" : REMOTE_FOLDER, state(tree), state(passphrase),
                state(confirm), state(encrypted), state(false), review, resetBaseline);
    }

    static MutableState<Object> state(Object value) {
        // Java cannot use Kotlin default arguments, so the equality policy is passed explicitly.
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    File local(String path) {
        return new File(local, path);
    }

    File remote(String path) {
        // Only the plain folder is mapped; encrypted syncs use the VaultSyncEncrypted folder name
        // instead.
        return new File(dropbox, REMOTE_FOLDER + "/" + path);
    }

    static void write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), text);
    }

    static String read(File file) throws IOException {
        return Files.readString(file.toPath());
    }
}
