package unnamed;

/** Finds the nearest ancestor node with a traverse key (Compose's findNearestAncestor). */
public final class TraversableNodes {
    private TraversableNodes() {
    }

    public static Object c(Object node, Object key) {
        for (ModifierNode current = ((ModifierNode) node).d.parent; current != null; current = current.parent) {
            if (key.equals(current.traverseKey())) {
                return current;
            }
        }
        return null;
    }
}
