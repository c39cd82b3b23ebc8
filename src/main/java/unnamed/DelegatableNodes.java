package unnamed;

/** Lookups from a modifier node (Compose's DelegatableNode helpers). */
public final class DelegatableNodes {
    private DelegatableNodes() {
    }

    /** The layout node the node belongs to. */
    public static LayoutNode requireLayoutNode(Object node) {
        return requireCoordinator(node).layoutNode;
    }

    /** The coordinates of the node's layout. */
    public static NodeCoordinator requireCoordinator(Object node) {
        NodeCoordinator coordinator = ((ModifierNode) node).node.coordinator;
        if (coordinator == null) {
            throw new IllegalStateException("Cannot obtain node coordinator. Is the Modifier.Node attached?");
        }
        return coordinator;
    }
}
