// Stand-in for Compose's rowMeasurePolicy.
package unnamed;

import androidx.compose.runtime.Composer;

public final class RowPolicies {
    private RowPolicies() {
    }

    public static RowPolicy of(HorizontalArrangement arrangement, VerticalAlign alignment, Composer composer,
            int changed) {
        // Makes a new policy on each call and ignores composer and changed, whereas Compose
        // remembers it.
        return new RowPolicy(arrangement, alignment);
    }
}
