// Stand-in for Compose foundation's LazyLayoutBeyondBoundsInfo: the intervals that beyond-bounds
// layout has asked to keep composed.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class LazyMeasureInfo {
    public final List<BeyondBoundsInterval> intervals = new ArrayList<>();
}
