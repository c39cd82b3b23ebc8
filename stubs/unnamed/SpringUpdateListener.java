// Stand-in for the listener that a SpringAnimator tells of each new value; it holds the node
// that owns the animation.
package unnamed;

public final class SpringUpdateListener {
    public final SpringModifierNode node;
    public final byte kind;

    public SpringUpdateListener(SpringModifierNode node, byte kind) {
        this.node = node;
        this.kind = kind;
    }
}
