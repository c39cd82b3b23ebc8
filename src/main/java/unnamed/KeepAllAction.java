package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 1: "Keep all & re-sync (reset baseline)" of the deletion review. Syncs again from an empty
 * baseline, approving no deletion, so both sides keep all their files.
 */
public final class KeepAllAction implements Function0<Unit> {
    public final String remoteFolder;
    public final MutableState vaultUri;
    public final MutableState passphrase;
    public final MutableState confirmPassphrase;
    public final MutableState encrypted;
    public final MutableState rememberKey;
    public final byte kind;

    public KeepAllAction(String remoteFolder, MutableState vaultUri, MutableState passphrase,
            MutableState confirmPassphrase, MutableState encrypted, MutableState rememberKey, byte kind) {
        this.remoteFolder = remoteFolder;
        this.vaultUri = vaultUri;
        this.passphrase = passphrase;
        this.confirmPassphrase = confirmPassphrase;
        this.encrypted = encrypted;
        this.rememberKey = rememberKey;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        AppHelpersKt.startSync(remoteFolder, vaultUri, passphrase, confirmPassphrase, encrypted, rememberKey,
                DeletionReview.NONE, true);
        return Unit.INSTANCE;
    }
}
