package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * "Delete N and sync" of the deletion review: syncs again with the review approved, so exactly the
 * listed files are deleted (any other deletion stops the sync again).
 */
public final class ConfirmAction implements Function0<Unit> {
    public final DeletionReview review;
    public final String remoteFolder;
    public final MutableState vaultUri;
    public final MutableState passphrase;
    public final MutableState confirmPassphrase;
    public final MutableState encrypted;
    public final MutableState rememberKey;

    public ConfirmAction(DeletionReview review, String remoteFolder, MutableState vaultUri, MutableState passphrase,
            MutableState confirmPassphrase, MutableState encrypted, MutableState rememberKey) {
        this.review = review;
        this.remoteFolder = remoteFolder;
        this.vaultUri = vaultUri;
        this.passphrase = passphrase;
        this.confirmPassphrase = confirmPassphrase;
        this.encrypted = encrypted;
        this.rememberKey = rememberKey;
    }

    @Override
    public Unit invoke() {
        AppHelpersKt.startSync(remoteFolder, vaultUri, passphrase, confirmPassphrase, encrypted, rememberKey, review,
                false);
        return Unit.INSTANCE;
    }
}
