// Stand-in for Compose's Box measure policy factory (maybeCachedBoxMeasurePolicy).
package unnamed;

import androidx.compose.ui.layout.MeasurePolicy;

public final class Surfaces {
    private Surfaces() {
    }

    public static MeasurePolicy boxPolicy(Alignments alignment, boolean propagateMinConstraints) {
        // Makes a new policy on every call; Compose reuses cached policies for common alignments.
        return new BoxPolicy(alignment, propagateMinConstraints);
    }
}
