/*
 * Holds the arguments of one ContentRenderer.render call so a composition can run it again. invoke
 * receives a Composer and a changed value, passes the stored values back to render with that
 * Composer, and returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Captures the arguments for ContentRenderer.render and replays them on each call to invoke.
 */
public final class LayoutLambda
    extends IntValuedBase
    implements Function2 {
    public final Function0 source;
    public final Modifier targetLayout;
    public final long startOffset;
    public final long endOffset;
    public final boolean flipped;
    public final float radius;
    public final Function1 painter;

    public LayoutLambda(Function0 source, Modifier targetLayout, long startOffset, long endOffset, int flippedBits, float radius, Function1 painter, int defaultMask) {
        super(2);
        this.source = source;
        this.targetLayout = targetLayout;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        // Any non-zero flippedBits becomes true, and invoke sends it back as 1, so a value of 4
        // reaches render as 1.
        this.flipped = (flippedBits != 0);
        this.radius = radius;
        this.painter = painter;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Number) changed).intValue();
        final int flags = RecomposeScopeImplKt.updateChangedFlags(49);
        // The first argument is cast to Composer before the call, so invoke must be given a
        // Composer there or the cast throws ClassCastException.
        ContentRenderer.render(this.source, this.targetLayout, this.startOffset, this.endOffset, this.flipped ? 1 : 0, this.radius, this.painter, (Composer) composer, flags);
        return Unit.INSTANCE;
    }
}
