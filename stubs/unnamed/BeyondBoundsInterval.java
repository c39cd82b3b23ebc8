// Stand-in for Compose foundation's LazyLayoutBeyondBoundsInfo.Interval: the item indices laid
// out so far, both ends included.
package unnamed;

public final class BeyondBoundsInterval {
    public final int firstIndex;
    public final int lastIndex;

    /**
     * No check on the indices here; Compose's Interval rejects a negative start or an end before
     * the start.
     */
    public BeyondBoundsInterval(int firstIndex, int lastIndex) {
        this.firstIndex = firstIndex;
        this.lastIndex = lastIndex;
    }
}
