/*
 * Holds one static composition local through which composables read the saveable state registry.
 * Its default factory yields null, so a read with no provider above it gets null.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/** The composition local of the saveable state registry (Compose's LocalSaveableStateRegistry). */
public final class SaveableLocals {
    public static final ProvidableCompositionLocal<SaveableStateRegistry> LocalSaveableStateRegistry = CompositionLocalKt.staticCompositionLocalOf(() -> null);

    private SaveableLocals() {
    }
}
