/*
 * Modifier node that runs a spring animation with a settable damping, spec and value callback.
 */
package unnamed;

public final class SpringModifierNode extends ModifierNodeBase {
    public InteractionFlow interaction;
    public float damping;
    public FloatSpring spec;
    public AnimationValues callback;
    public final SpringAnimator spring;

    public SpringModifierNode(float damping, FloatSpring spec, AnimationValues callback) {
        this.damping = damping;
        this.spec = spec;
        this.callback = callback;
        // The listener receives this node, and the animator is registered through addAnimation
        // before being stored in spring, so the node owns it from construction on.
        SpringUpdateListener listener = new SpringUpdateListener(this, (byte) 3);
        SpringAnimator animator = new SpringAnimator(new SpringParams(), listener);
        addAnimation(animator);
        spring = animator;
    }
}
