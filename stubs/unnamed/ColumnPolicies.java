// Stand-in for Compose's columnMeasurePolicy.
package unnamed;

import androidx.compose.runtime.Composer;

public final class ColumnPolicies {
    private ColumnPolicies() {
    }

    public static ColumnPolicy of(VerticalArrangement arrangement, Composer composer, int changed) {
        return new ColumnPolicy(arrangement);
    }
}
