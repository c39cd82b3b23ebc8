package unnamed;

/** A node of a modifier chain (Compose's Modifier.Node). */
public abstract class on0 {
    /** The node this one delegates for: itself unless it is a delegate. */
    public on0 d = this;
    /** Whether the node is attached to a layout node. */
    public boolean p;
    /** The nearest node toward the root, across layout nodes. */
    public on0 parent;
    public ga0 coordinator;

    /** The key that ii1.c looks for, or null. */
    public Object traverseKey() {
        return null;
    }
}
