package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DropdownMenuLayerBlock extends Lambda implements Function1 {
    public final boolean isInspecting;
    public final ip0 expandedState;
    public final MutableState transformOriginState;
    public final sl1 scaleAnimation;
    public final sl1 alphaAnimation;

    public DropdownMenuLayerBlock(boolean inspecting, ip0 transitionState, MutableState transformOrigin, sl1 scale, sl1 alpha) {
        super(1);
        isInspecting = inspecting;
        expandedState = transitionState;
        transformOriginState = transformOrigin;
        scaleAnimation = scale;
        alphaAnimation = alpha;
    }

    @Override
    public final Object invoke(Object layerScope) {
        // When isInspecting is true, the values follow the target flag: 1.0 or 0.8 for both layer.e and
        // layer.f, and 1 or 0 for alpha. Otherwise they come from animations scaleAnimation and alphaAnimation.
        e31 layer = (e31) layerScope;
        MutableState target = this.expandedState.c;
        float value = 0.8F;
        sl1 anim = this.scaleAnimation;
        float alpha = 1.0F;
        boolean fixedMode = this.isInspecting;
        layer.e(!fixedMode ? ((Number) anim.k.getValue()).floatValue() : ((Boolean) target.getValue()).booleanValue() ? 1.0F : 0.8F);
        if (!fixedMode) {
            value = ((Number) anim.k.getValue()).floatValue();
        } else if ((Boolean) target.getValue()) {
            value = 1.0F;
        }
        layer.f(value);
        if (!fixedMode) {
            alpha = ((Number) alphaAnimation.k.getValue()).floatValue();
        } else if (!(Boolean) target.getValue()) {
            alpha = 0.0F;
        }
        layer.c(alpha);
        layer.k(((nl1) transformOriginState.getValue()).a);
        return Unit.INSTANCE;
    }
}
