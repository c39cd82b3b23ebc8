// Stand-in for Compose UI's DepthSortedSet storage: layout nodes ordered by a NodeComparator.
package unnamed;

import java.util.Comparator;
import java.util.TreeSet;

public final class SortedNodeSet extends TreeSet<Object> {
    public SortedNodeSet(Comparator<Object> comparator) {
        super(comparator);
    }
}
