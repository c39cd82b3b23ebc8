package unnamed;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/** The composition local of the saveable state registry (Compose's LocalSaveableStateRegistry). */
public final class l51 {
    public static final ProvidableCompositionLocal<j51> a = CompositionLocalKt.staticCompositionLocalOf(() -> null);

    private l51() {
    }
}
