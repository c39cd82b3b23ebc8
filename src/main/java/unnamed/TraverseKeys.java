/*
 * The anonymous object keeps Object's equals, so the key matches only itself; toString just
 * supplies a readable name.
 */
package unnamed;

/** Traverse keys: BRING_INTO_VIEW_PARENT marks the nodes that bring a child into view. */
public final class TraverseKeys {
    public static final Object BRING_INTO_VIEW_PARENT = new Object() {
        @Override
        public String toString() {
            return "androidx.compose.foundation.relocation.BringIntoViewParent";
        }
    };

    private TraverseKeys() {
    }
}
