package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Kind 1: the "Close" button of the Dropbox folder browser, which closes the dialog and the browsing. */
public final class CloseBrowserButton implements Function2<Composer, Integer, Unit> {
    public final MutableState<Object> shown;
    public final byte kind;

    public CloseBrowserButton(MutableState<Object> shown, byte kind) {
        this.shown = shown;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        ButtonsAndLaunchers.TextButton(() -> {
            shown.setValue(Boolean.FALSE);
            DropboxSyncManager.INSTANCE.closeBrowser();
            return Unit.INSTANCE;
        }, null, false, null, null, null, null, CompiledCalls.rememberComposableLambda(-1706012870, new SyncDialogButton((byte) 0), composer), composer, 0,
                510);
        return Unit.INSTANCE;
    }
}
