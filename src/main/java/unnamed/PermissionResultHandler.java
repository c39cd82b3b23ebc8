/*
 * Receives the result of a permission request as an Object and writes it into the granted state,
 * whatever the kind.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Kind 2: the answer to the notification permission request, kept in the granted state. */
public final class PermissionResultHandler implements Function1<Object, Unit> {
    public final Context context;
    public final MutableState<Object> granted;
    public final byte kind;

    public PermissionResultHandler(Context context, MutableState<Object> granted, byte kind) {
        this.context = context;
        this.granted = granted;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Object result) {
        // The cast needs a Boolean: any other non-null result throws ClassCastException, while
        // null is stored as it is.
        granted.setValue((Boolean) result);
        return Unit.INSTANCE;
    }
}
