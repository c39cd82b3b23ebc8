package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Kind 1: closes a dialog by clearing its shown state. */
public final class CloseDialogAction implements Function0<Unit> {
    public final MutableState<Object> shown;
    public final byte kind;

    public CloseDialogAction(MutableState<Object> shown, byte kind) {
        this.shown = shown;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        shown.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
