package unnamed;

/** Finds the nearest ancestor node with a traverse key (Compose's findNearestAncestor). */
public final class ii1 {
    private ii1() {
    }

    public static Object c(Object node, Object key) {
        for (on0 current = ((on0) node).d.parent; current != null; current = current.parent) {
            if (key.equals(current.traverseKey())) {
                return current;
            }
        }
        return null;
    }
}
