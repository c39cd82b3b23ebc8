// Stand-in for Compose UI's MeasureScope: makes the measure result of a layout.
package unnamed;

import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * alignmentLines are dropped and placementBlock gets the Placeable itself, not Compose's
 * PlacementScope.
 */
public interface MeasureScope extends Density {
    /** A result of width x height whose placement block places the children when run. */
    default Placeable layout(int width, int height, Map<?, Integer> alignmentLines,
            Function1<Object, ?> placementBlock) {
        return new Placeable(width, height) {
            @Override
            public void placeAt(int x, int y) {
                super.placeAt(x, y);
                placementBlock.invoke(this);
            }
        };
    }
}
