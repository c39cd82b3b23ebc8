// Stand-in for Compose foundation's LazyListBeyondBoundsState: the list state whose layout info
// gives the item count.
package unnamed;

public final class LazyListStateHolder {
    public final ListState state;

    public LazyListStateHolder(ListState state) {
        this.state = state;
    }

    /** Stand-in for LazyListState: the layout info of the last measure pass. */
    public static final class ListState {
        public LayoutInfo layoutInfo = new LayoutInfo(0);

        public LayoutInfo getLayoutInfo() {
            return layoutInfo;
        }
    }

    /** Stand-in for LazyListLayoutInfo. */
    public static final class LayoutInfo {
        public final int totalItemCount;

        public LayoutInfo(int totalItemCount) {
            this.totalItemCount = totalItemCount;
        }
    }
}
