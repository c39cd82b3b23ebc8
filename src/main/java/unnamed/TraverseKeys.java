package unnamed;

/** Traverse keys: s marks the nodes that bring a child into view. */
public final class TraverseKeys {
    public static final Object s = new Object() {
        @Override
        public String toString() {
            return "androidx.compose.foundation.relocation.BringIntoViewParent";
        }
    };

    private TraverseKeys() {
    }
}
