/*
 * One shared lambda that ignores its argument and returns Unit, so an empty block needs no new
 * instance.
 */
package unnamed;

import kotlin.Unit;

/** Lambdas that do nothing: EMPTY is the default per-frame block of animateTo. */
public final class AnimationBlocks {
    public static final kotlin.jvm.functions.Function1<Object, Object> EMPTY = state -> Unit.INSTANCE;

    private AnimationBlocks() {
    }
}
