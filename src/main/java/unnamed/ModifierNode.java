package unnamed;

/** A node of a modifier chain (Compose's Modifier.Node). */
public abstract class ModifierNode {
    /** The node this one delegates for: itself unless it is a delegate. */
    public ModifierNode node = this;
    /** Whether the node is attached to a layout node. */
    public boolean isAttached;
    /** The nearest node toward the root, across layout nodes. */
    public ModifierNode parent;
    public NodeCoordinator coordinator;

    /** The key that TraversableNodes.findNearestAncestor looks for, or null. */
    public Object traverseKey() {
        return null;
    }
}
