/*
 * Answers whether a lazy list can lay out items beyond a visible interval in a given direction
 * code, and exposes itself as a keyed element under ElementKeys.BEYOND_BOUNDS. hasBeyondBounds
 * first rejects codes that do not match the list's orientation. It then uses isForwardDirection,
 * which resolves codes 3 and 4 through the layout direction, to compare the interval with the
 * list's item count.
 */
package unnamed;

public final class LazyListBeyondBoundsInfo implements KeyedElement {
    public static final EmptyMarker EMPTY_KEY = new EmptyMarker();
    public final LazyListStateHolder state;
    public final LazyMeasureInfo itemProvider;
    public final LayoutDirection layoutDirection;
    public final Orientation orientation;

    public LazyListBeyondBoundsInfo(LazyListStateHolder state, LazyMeasureInfo itemProvider, LayoutDirection layoutDirection,
            Orientation orientation) {
        this.state = state;
        this.itemProvider = itemProvider;
        this.layoutDirection = layoutDirection;
        this.orientation = orientation;
    }

    public final boolean hasBeyondBounds(BeyondBoundsInterval interval, int direction) {
        Orientation orientation = this.orientation;
        // Codes 5 and 6 apply only to vertical lists, 3 and 4 only to horizontal ones, and 1 and 2
        // to either; an unknown code reports illegalState and answers false.
        if (direction != 5 && direction != 6) {
            if (direction != 3 && direction != 4) {
                if (direction != 1 && direction != 2) {
                    CheckFailures.illegalState("Lazy list does not support beyond bounds layout for the specified direction");
                    return false;
                }
            } else if (orientation == Orientation.Vertical) {
                return false;
            }
        } else if (orientation == Orientation.Horizontal) {
            return false;
        }
        // Forward needs items after lastIndex and backward needs items before firstIndex: with 10
        // items and interval 3 to 9, forward checks 9 < 9 (false) and backward 3 > 0 (true).
        if (isForwardDirection(direction)
                ? interval.lastIndex < state.state.getLayoutInfo().totalItemCount - 1
                : interval.firstIndex > 0) {
            return true;
        }
        return false;
    }

    @Override
    public final ComposeKey getKey() {
        return ElementKeys.BEYOND_BOUNDS;
    }

    @Override
    public final Object getValue() {
        return this;
    }

    /**
     * Codes 2 and 6 are forward and 1 and 5 backward; code 3 is forward only for layout direction
     * ordinal 1 and code 4 only for ordinal 0, so they swap with the layout direction.
     */
    public final boolean isForwardDirection(int direction) {
        if (direction == 1) {
            return false;
        }
        if (direction == 2) {
            return true;
        }
        if (direction == 5) {
            return false;
        }
        if (direction == 6) {
            return true;
        }
        LayoutDirection layoutDirection = this.layoutDirection;
        if (direction == 3) {
            int ordinal = layoutDirection.ordinal();
            if (ordinal == 0) {
                return false;
            }
            if (ordinal == 1) {
                return true;
            }
            CheckFailures.unreachable();
        } else if (direction == 4) {
            int ordinal = layoutDirection.ordinal();
            if (ordinal == 0) {
                return true;
            }
            if (ordinal == 1) {
                return false;
            }
            CheckFailures.unreachable();
        } else {
            CheckFailures.illegalState("Lazy list does not support beyond bounds layout for the specified direction");
        }
        return false;
    }
}
