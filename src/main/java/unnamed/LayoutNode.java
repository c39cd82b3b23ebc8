package unnamed;

import android.view.View;

/** A node of the UI tree with its modifier chain (Compose's LayoutNode). */
public final class LayoutNode {
    public final NodeChain nodes = new NodeChain();
    /** The view that shows this node, when it has one. */
    public View view;
    public boolean measurePending;
    /** Distance from the root; DepthSortedSet orders nodes by it. */
    public int depth;

    /** Attached once a view shows it. */
    public final boolean isAttached() {
        return view != null;
    }

    /** Asks for the node to be measured again. */
    public final void requestRemeasure() {
        measurePending = true;
        if (view != null) {
            view.requestLayout();
        }
    }

    /** The coordinators of a layout node's modifier chain. */
    public static final class NodeChain {
        /** The outermost coordinator. */
        public NodeCoordinator outerCoordinator;
    }
}
