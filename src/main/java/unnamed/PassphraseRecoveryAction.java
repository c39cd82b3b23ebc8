package unnamed;

import java.util.Arrays;

public final class PassphraseRecoveryAction extends d50 implements s40 {
    public final String vaultName;
    public final hp0 recoveryState;
    public final hp0 passphraseState;
    public final hp0 confirmState;

    public PassphraseRecoveryAction(String str, hp0 mutableState, hp0 mutableState2, hp0 mutableState3) {
        super(0, VaultSyncAppKt.class, "triggerRecovery", "VaultSyncApp$triggerRecovery(Ljava/lang/String;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;)V", 0);
        this.vaultName = str;
        this.recoveryState = mutableState;
        this.passphraseState = mutableState2;
        this.confirmState = mutableState3;
    }

    @Override
    public final Object a() {
        hp0 mutableState = this.recoveryState;
        if (!od1.E0((String) mutableState.getValue())) {
            hp0 mutableState2 = this.passphraseState;
            // The new passphrase needs at least 12 characters
            if (((String) mutableState2.getValue()).length() >= 12) {
                // The passphrase is copied into a char array before all three fields are cleared,
                // so the inputs are emptied even if no recovery starts.
                char[] charArray = ((String) mutableState2.getValue()).toCharArray();
                charArray.getClass();
                String trimmed = od1.Q0((String) mutableState.getValue()).toString();
                mutableState2.setValue("");
                this.confirmState.setValue("");
                mutableState.setValue("");
                DropboxSyncManager dropboxSyncManager = DropboxSyncManager.INSTANCE;
                String str = this.vaultName;
                str.getClass();
                trimmed.getClass();
                wc1 stateHolder = DropboxSyncManager.uiState;
                // While a sync is busy, the copied passphrase is zeroed and dropped, and no
                // recovery is started.
                if (((SyncUiState) stateHolder.getValue()).busy) {
                    Arrays.fill(charArray, 0, charArray.length, '\0');
                } else {
                    Object value;
                    do {
                    } while (!stateHolder.h(value = stateHolder.getValue(), SyncUiState.copy((SyncUiState) value, "Rewrapping encrypted vault key\u2026", true, 0, 0, false, false, false, null, null, 0, false, null, null, null, false, 32764)));
                    // RecoverVaultKey receives the char array itself, not a copy.
                    AppStatics.launch(DropboxSyncManager.scope, null, null, new RecoverVaultKey(charArray, str, trimmed, null), 3);
                }
            }
        }
        return jn1.a;
    }
}
