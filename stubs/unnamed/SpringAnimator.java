// Stand-in for the spring animation node that SpringModifierNode delegates to.
package unnamed;

public final class SpringAnimator {
    public final SpringParams params;
    public final SpringUpdateListener listener;

    public SpringAnimator(SpringParams params, SpringUpdateListener listener) {
        this.params = params;
        this.listener = listener;
    }
}
