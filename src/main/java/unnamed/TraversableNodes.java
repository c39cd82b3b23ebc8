/*
 * Walks up the parent links, starting at the parent of the node's node field, so the start node
 * never matches itself; returns the first node whose traverseKey equals key, else null.
 */
package unnamed;

/** Finds the nearest ancestor node with a traverse key (Compose's findNearestAncestor). */
public final class TraversableNodes {
    private TraversableNodes() {
    }

    public static Object findNearestAncestor(Object node, Object key) {
        for (ModifierNode current = ((ModifierNode) node).node.parent; current != null; current = current.parent) {
            if (key.equals(current.traverseKey())) {
                return current;
            }
        }
        return null;
    }
}
