package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class zm0 extends Lambda implements Function1 {
    public final boolean e;
    public final MutableTransitionState f;
    public final MutableState g;
    public final TransitionAnimationState h;
    public final TransitionAnimationState i;

    public zm0(boolean z, MutableTransitionState ip, MutableState hp, TransitionAnimationState sl, TransitionAnimationState sl2) {
        super(1);
        e = z;
        f = ip;
        g = hp;
        h = sl;
        i = sl2;
    }

    @Override
    public final Object invoke(Object o) {
        // When e is true, the values follow the target flag: 1.0 or 0.8 for both layer.scaleX and
        // layer.scaleY, and 1 or 0 for alpha. Otherwise they come from animations h and i.
        GraphicsLayerScope layer = (GraphicsLayerScope) o;
        MutableState target = this.f.targetState;
        float value = 0.8F;
        TransitionAnimationState anim = this.h;
        float alpha = 1.0F;
        boolean fixedMode = this.e;
        layer.setScaleX(!fixedMode ? ((Number) anim.valueState.getValue()).floatValue() : ((Boolean) target.getValue()).booleanValue() ? 1.0F : 0.8F);
        if (!fixedMode) {
            value = ((Number) anim.valueState.getValue()).floatValue();
        } else if ((Boolean) target.getValue()) {
            value = 1.0F;
        }
        layer.setScaleY(value);
        if (!fixedMode) {
            alpha = ((Number) i.valueState.getValue()).floatValue();
        } else if (!(Boolean) target.getValue()) {
            alpha = 0.0F;
        }
        layer.setAlpha(alpha);
        layer.setTransformOrigin(((TransformOrigin) g.getValue()).packedValue);
        return Unit.INSTANCE;
    }
}
