/*
 * A stateless singleton receiver: every caller shares INSTANCE, and the private constructor
 * forbids any other instance.
 */
package unnamed;

/** Receiver of AnimatedVisibility content (Compose's AnimatedVisibilityScope); it carries no state. */
public final class AnimatedVisibilityScope {
    public static final AnimatedVisibilityScope INSTANCE = new AnimatedVisibilityScope();

    private AnimatedVisibilityScope() {
    }
}
