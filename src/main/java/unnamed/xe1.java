package unnamed;

import kotlin.Unit;

/** Lambdas that do nothing: f is the default per-frame block of animateTo. */
public final class xe1 {
    public static final kotlin.jvm.functions.Function1<Object, Object> f = state -> Unit.INSTANCE;

    private xe1() {
    }
}
