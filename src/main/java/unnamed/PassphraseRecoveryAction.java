/*
 * Handles the tap that starts passphrase recovery. It reads the recovery text and the new
 * passphrase from Compose state and clears all three input fields. Unless a sync is already
 * running, it then marks the shared sync UI state and launches RecoverVaultKey on
 * DropboxSyncManager.scope. A blank recovery text or a passphrase under 12 characters makes the
 * call do nothing.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class PassphraseRecoveryAction extends FunctionReferenceImpl implements Function0 {
    public final String vaultName;
    public final MutableState recoveryState;
    public final MutableState passphraseState;
    public final MutableState confirmState;

    public PassphraseRecoveryAction(String vaultName, MutableState recoveryState, MutableState passphraseState, MutableState confirmState) {
        super(0, VaultSyncAppKt.class, "triggerRecovery", "VaultSyncApp$triggerRecovery(Ljava/lang/String;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;)V", 0);
        this.vaultName = vaultName;
        this.recoveryState = recoveryState;
        this.passphraseState = passphraseState;
        this.confirmState = confirmState;
    }

    @Override
    public final Object invoke() {
        MutableState recovery = this.recoveryState;
        // A blank or whitespace-only recovery text returns at once and leaves every field
        // untouched.
        if (!StringsKt.isBlank((String) recovery.getValue())) {
            MutableState passphrase = this.passphraseState;
            // The new passphrase needs at least 12 characters
            if (((String) passphrase.getValue()).length() >= 12) {
                // The passphrase is copied into a char array before the field is cleared, and that
                // array is what RecoverVaultKey receives; for example, 12 characters pass, while
                // 11 return without change.
                char[] passphraseChars = ((String) passphrase.getValue()).toCharArray();
                passphraseChars.getClass();
                String trimmed = StringsKt.trim((CharSequence) recovery.getValue()).toString();
                // All three fields are emptied before the syncing check, so they are cleared even
                // when recovery does not start.
                passphrase.setValue("");
                this.confirmState.setValue("");
                recovery.setValue("");
                String vaultName = this.vaultName;
                vaultName.getClass();
                trimmed.getClass();
                MutableStateFlow stateHolder = DropboxSyncManager.uiState;
                if (((SyncUiState) stateHolder.getValue()).isSyncing) {
                    // When a sync is already running, the array is zero-filled and nothing is
                    // launched.
                    Arrays.fill(passphraseChars, 0, passphraseChars.length, '\0');
                } else {
                    Object value;
                    // Rereads the value and retries compareAndSet until it wins, so a concurrent
                    // update is not overwritten; the copy carries the rewrapping message and a
                    // true flag.
                    do {
                    } while (!stateHolder.compareAndSet(value = stateHolder.getValue(), SyncUiState.copy((SyncUiState) value, "Rewrapping encrypted vault key\u2026", true, 0, 0, false, false, false, null, null, 0, false, null, null, null, false, 32764)));
                    BuildersKt.launch(DropboxSyncManager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RecoverVaultKey(passphraseChars, vaultName, trimmed));
                }
            }
        }
        return Unit.INSTANCE;
    }
}
