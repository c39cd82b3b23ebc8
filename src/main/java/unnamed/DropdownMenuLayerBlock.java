/*
 * Applies a dropdown menu's open and close effect to a graphics layer each time the layer block
 * runs. The constructor captures the menu's transition state, the transform-origin state and two
 * running animations. invoke casts its argument to GraphicsLayerScope and sets scaleX, scaleY,
 * alpha and transform origin from them. Every state is read inside invoke, so each run picks up
 * their current values.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DropdownMenuLayerBlock extends Lambda implements Function1 {
    public final boolean isInspecting;
    public final MutableTransitionState expandedState;
    public final MutableState transformOriginState;
    public final TransitionAnimationState scaleAnimation;
    public final TransitionAnimationState alphaAnimation;

    public DropdownMenuLayerBlock(boolean inspecting, MutableTransitionState transitionState, MutableState transformOrigin, TransitionAnimationState scale, TransitionAnimationState alpha) {
        super(1);
        isInspecting = inspecting;
        expandedState = transitionState;
        transformOriginState = transformOrigin;
        scaleAnimation = scale;
        alphaAnimation = alpha;
    }

    @Override
    public final Object invoke(Object layerScope) {
        // When isInspecting is true, the values follow the target flag: 1.0 or 0.8 for both layer.scaleX and
        // layer.scaleY, and 1 or 0 for alpha. Otherwise they come from animations scaleAnimation and alphaAnimation.
        GraphicsLayerScope layer = (GraphicsLayerScope) layerScope;
        MutableState target = this.expandedState.targetState;
        // 0.8 is kept only in fixed mode while the target is false. For example, inspecting a
        // closed menu gives scale 0.8 on both axes and alpha 0.
        float value = 0.8F;
        TransitionAnimationState anim = this.scaleAnimation;
        float alpha = 1.0F;
        boolean fixedMode = this.isInspecting;
        // This makes the same choice as scaleY below, written inline, and the animated value is
        // read again for scaleY.
        layer.setScaleX(!fixedMode ? ((Number) anim.valueState.getValue()).floatValue() : ((Boolean) target.getValue()).booleanValue() ? 1.0F : 0.8F);
        if (!fixedMode) {
            value = ((Number) anim.valueState.getValue()).floatValue();
        } else if ((Boolean) target.getValue()) {
            value = 1.0F;
        }
        layer.setScaleY(value);
        if (!fixedMode) {
            alpha = ((Number) alphaAnimation.valueState.getValue()).floatValue();
        } else if (!(Boolean) target.getValue()) {
            alpha = 0.0F;
        }
        layer.setAlpha(alpha);
        layer.setTransformOrigin(((TransformOrigin) transformOriginState.getValue()).packedValue);
        return Unit.INSTANCE;
    }
}
