package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Shared lambdas: p ignores a text layout result (the default onTextLayout). */
public final class z3 {
    public static final Function1<Object, Object> p = result -> Unit.INSTANCE;

    private z3() {
    }
}
