/*
 * Supplies layout modifiers for row children; each call returns a new weight element of 1.
 */
package unnamed;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.ui.Modifier;

/** Modifiers of row children. */
public final class RowModifiers {
    private RowModifiers() {
    }

    /** Modifier.weight(1f): the child takes the row's width left over by its siblings. */
    public static Modifier rowItem() {
        return new LayoutWeightElement(1.0f);
    }
}
