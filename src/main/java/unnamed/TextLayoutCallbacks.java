/*
 * One shared no-op instance that always returns Unit, so callers need not allocate their own.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Shared lambdas: NONE ignores a text layout result (the default onTextLayout). */
public final class TextLayoutCallbacks {
    public static final Function1<Object, Object> NONE = result -> Unit.INSTANCE;

    private TextLayoutCallbacks() {
    }
}
