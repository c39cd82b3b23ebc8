/*
 * A click callback that stores a chosen folder as the remote folder and then closes the folder
 * dialog. AppHelpersKt.setRemoteFolder does the storing; it receives the preferences, the
 * encrypted-flag state, both per-mode folder states, the UI state and the folder. After that,
 * dialogShown is set to false.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Sets the folder as the remote folder of the current encryption mode, then hides the dialog.
 */
public final class ChooseRemoteFolderAction implements Function0 {
    public final String folder;
    public final SharedPreferences preferences;
    public final MutableState encrypted;
    public final MutableState remoteFolderEncrypted;
    public final MutableState remoteFolderPlain;
    public final MutableState uiState;
    public final MutableState dialogShown;

    /**
     * The parameter order differs from the field order: the five states come first, then
     * preferences, and folder last. All five are raw MutableState, so swapping two still compiles.
     */
    public ChooseRemoteFolderAction(MutableState encrypted, MutableState remoteFolderEncrypted, MutableState remoteFolderPlain,
            MutableState uiState, MutableState dialogShown, SharedPreferences preferences, String folder) {
        this.folder = folder;
        this.preferences = preferences;
        this.encrypted = encrypted;
        this.remoteFolderEncrypted = remoteFolderEncrypted;
        this.remoteFolderPlain = remoteFolderPlain;
        this.uiState = uiState;
        this.dialogShown = dialogShown;
    }

    @Override
    public final Object invoke() {
        // The write happens before hiding, so the UI closes only after the values have been
        // stored.
        AppHelpersKt.setRemoteFolder(preferences, encrypted, remoteFolderEncrypted, remoteFolderPlain, uiState, folder);
        dialogShown.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
