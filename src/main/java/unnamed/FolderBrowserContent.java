/*
 * Composes the remote folder browser from the shared SyncUiState. It shows the current path, a
 * loading or error line, and the Up and Use-current buttons, followed by a row per subfolder with
 * open and select buttons. Navigation only calls DropboxSyncManager.browse with a new path.
 * Selecting passes the encryption flag, both remote-folder states, uiState, the dialog flag, the
 * preferences and the folder to ChooseRemoteFolderAction, and then closes the browser.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The Dropbox folder browser: the folder being browsed with "Up" and "Use current folder", then its
 * subfolders, each opened by a tap on its name or chosen with "Select". Choosing a folder sets it as
 * the remote folder (of the current encryption mode) and closes the browser.
 */
public final class FolderBrowserContent implements Function2<Composer, Integer, Unit> {
    public final MutableState<Object> uiState;
    public final SharedPreferences preferences;
    public final MutableState<Object> encrypted;
    public final MutableState<Object> remoteFolderEncrypted;
    public final MutableState<Object> remoteFolderPlain;
    public final MutableState<Object> showFolderDialog;

    public FolderBrowserContent(MutableState<Object> uiState, SharedPreferences preferences, MutableState<Object> encrypted,
            MutableState<Object> remoteFolderEncrypted, MutableState<Object> remoteFolderPlain,
            MutableState<Object> showFolderDialog) {
        this.uiState = uiState;
        this.preferences = preferences;
        this.encrypted = encrypted;
        this.remoteFolderEncrypted = remoteFolderEncrypted;
        this.remoteFolderPlain = remoteFolderPlain;
        this.showFolderDialog = showFolderDialog;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        // The whole browser sits in one column, and content runs inside it, reading uiState there.
        VaultSyncAppKt.column(composer, Modifier.Companion, (c, ch) -> {
            content(c);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }

    private void content(Composer c) {
        SyncUiState state = (SyncUiState) uiState.getValue();
        // A null browsePath means the root, the empty string. Paths carry no leading slash, so the
        // header shows "/" plus the path.
        String path = state.browsePath == null ? "" : state.browsePath;
        TextViews.text("/" + path, null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, c, 0, 131070);
        if (state.browseLoading) {
            // Each branch opens a replace group with its own key, so Compose keeps the loading,
            // error and idle layouts apart when the state switches between them.
            c.startReplaceGroup(-760140510);
            TextViews.text("Loading\u2026", null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, c, 0, 131070);
            c.endReplaceGroup();
        } else if (state.browseError != null) {
            c.startReplaceGroup(-760140511);
            TextViews.text(state.browseError, null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, c, 0, 131070);
            c.endReplaceGroup();
        } else {
            // The empty group keeps the idle branch's group structure parallel to the other two.
            c.startReplaceGroup(-760140512);
            c.endReplaceGroup();
        }
        VaultSyncAppKt.row(c, (c2, ch2) -> {
            // Up goes to the parent, so "a/b/c" gives "a/b". "a" has no slash, so it gives the
            // root "". Both buttons are disabled at the root.
            int slash = path.lastIndexOf('/');
            ButtonsAndLaunchers.TextButton(SettingsScreenContent.action(() -> DropboxSyncManager.INSTANCE.browse(slash < 0 ? "" : path.substring(0, slash))), null,
                    !path.isEmpty(), null, null, null, null, CompiledCalls.rememberComposableLambda(-760140513, new SyncDialogButton((byte) 10), c2), c2,
                    0, 506);
            ButtonsAndLaunchers.TextButton(SettingsScreenContent.action(() -> choose(path)), null, !path.isEmpty(), null, null, null, null,
                    CompiledCalls.rememberComposableLambda(-760140514, new SyncDialogButton((byte) 11), c2), c2, 0, 506);
            return Unit.INSTANCE;
        });
        // A null list draws no rows, but the outer group is still opened and closed.
        List<String> folders = state.browseFolders;
        c.startReplaceGroup(-760140515);
        if (folders != null) {
            for (String child : folders) {
                // At the root, the child name is the path; otherwise it is joined with a slash, so
                // "a" and "b" give "a/b".
                String childPath = path.isEmpty() ? child : path + "/" + child;
                c.startReplaceGroup(-760140516);
                VaultSyncAppKt.row(c, (c2, ch2) -> {
                    ButtonsAndLaunchers.TextButton(SettingsScreenContent.action(() -> DropboxSyncManager.INSTANCE.browse(childPath)), null, false, null, null, null,
                            null, VaultSyncAppKt.label(c2, -760140517, child), c2, 0, 510);
                    ButtonsAndLaunchers.TextButton(SettingsScreenContent.action(() -> choose(childPath)), null, false, null, null, null, null,
                            CompiledCalls.rememberComposableLambda(-760140518, new SyncDialogButton((byte) 12), c2), c2, 0, 510);
                    return Unit.INSTANCE;
                });
                c.endReplaceGroup();
            }
        }
        c.endReplaceGroup();
    }

    /** Sets folder as the remote folder and closes the browser. */
    private void choose(String folder) {
        // The choice is recorded before the browser closes.
        new ChooseRemoteFolderAction(encrypted, remoteFolderEncrypted, remoteFolderPlain, uiState, showFolderDialog,
                preferences, folder).invoke();
        DropboxSyncManager.INSTANCE.closeBrowser();
    }
}
