package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Kind 3: "Cancel" of the deletion review, which drops the pending review and deletes nothing. */
public final class DismissAction implements Function0<Unit> {
    public final byte kind;

    public DismissAction(byte kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        MutableStateFlow state = DropboxSyncManager.uiState;
        Object value;
        do {
            value = state.getValue();
        } while (!state.compareAndSet(value, SyncUiState.copy((SyncUiState) value, null, false, 0, 0, false, false,
                false, null, null, 0, false, null, null, null, false, 32511)));
        return Unit.INSTANCE;
    }
}
