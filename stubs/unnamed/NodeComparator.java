// Stand-in for Compose UI's DepthSortedSet comparator: shallower layout nodes first, then by
// identity hash so distinct nodes of one depth stay distinct.
package unnamed;

import java.util.Comparator;

public final class NodeComparator implements Comparator<Object> {
    public final int kind;

    public NodeComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        int depthDiff = Integer.compare(((LayoutNode) a).depth, ((LayoutNode) b).depth);
        if (depthDiff != 0) {
            return depthDiff;
        }
        return Integer.compare(System.identityHashCode(a), System.identityHashCode(b));
    }
}
