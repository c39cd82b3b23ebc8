/*
 * Provides the single, stateless receiver instance for row content lambdas.
 */
package unnamed;

/** Receiver of row content, such as a button's label (Compose's RowScope); it carries no state. */
public final class RowScope {
    public static final RowScope INSTANCE = new RowScope();

    private RowScope() {
    }
}
