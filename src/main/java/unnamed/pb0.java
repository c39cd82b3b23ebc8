package unnamed;

/** Lookups from a modifier node (Compose's DelegatableNode helpers). */
public final class pb0 {
    private pb0() {
    }

    /** The layout node the node belongs to. */
    public static LayoutNode Q(Object node) {
        return P(node).layoutNode;
    }

    /** The coordinates of the node's layout. */
    public static ga0 P(Object node) {
        ga0 coordinator = ((on0) node).d.coordinator;
        if (coordinator == null) {
            throw new IllegalStateException("Cannot obtain node coordinator. Is the Modifier.Node attached?");
        }
        return coordinator;
    }
}
