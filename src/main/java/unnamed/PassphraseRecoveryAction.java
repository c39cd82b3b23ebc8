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

    public PassphraseRecoveryAction(String str, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        super(0, VaultSyncAppKt.class, "triggerRecovery", "VaultSyncApp$triggerRecovery(Ljava/lang/String;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;)V", 0);
        this.vaultName = str;
        this.recoveryState = mutableState;
        this.passphraseState = mutableState2;
        this.confirmState = mutableState3;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState = this.recoveryState;
        if (!StringsKt.isBlank((String) mutableState.getValue())) {
            MutableState mutableState2 = this.passphraseState;
            // The new passphrase needs at least 12 characters
            if (((String) mutableState2.getValue()).length() >= 12) {
                // The passphrase is copied into a char array before all three fields are cleared,
                // so the inputs are emptied even if no recovery starts.
                char[] charArray = ((String) mutableState2.getValue()).toCharArray();
                charArray.getClass();
                String trimmed = StringsKt.trim((CharSequence) mutableState.getValue()).toString();
                mutableState2.setValue("");
                this.confirmState.setValue("");
                mutableState.setValue("");
                DropboxSyncManager dropboxSyncManager = DropboxSyncManager.INSTANCE;
                String str = this.vaultName;
                str.getClass();
                trimmed.getClass();
                MutableStateFlow stateHolder = DropboxSyncManager.uiState;
                // While a sync is busy, the copied passphrase is zeroed and dropped, and no
                // recovery is started.
                if (((SyncUiState) stateHolder.getValue()).isSyncing) {
                    Arrays.fill(charArray, 0, charArray.length, '\0');
                } else {
                    Object value;
                    do {
                    } while (!stateHolder.compareAndSet(value = stateHolder.getValue(), SyncUiState.copy((SyncUiState) value, "Rewrapping encrypted vault key\u2026", true, 0, 0, false, false, false, null, null, 0, false, null, null, null, false, 32764)));
                    // RecoverVaultKey receives the char array itself, not a copy.
                    BuildersKt.launch(DropboxSyncManager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RecoverVaultKey(charArray, str, trimmed));
                }
            }
        }
        return Unit.INSTANCE;
    }
}
