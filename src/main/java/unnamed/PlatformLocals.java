package unnamed;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/** Composition locals: q is the platform's view configuration (Compose's LocalViewConfiguration). */
public final class PlatformLocals {
    public static final ProvidableCompositionLocal<ViewConfiguration> q = CompositionLocalKt.staticCompositionLocalOf(() -> {
        throw new IllegalStateException("CompositionLocal LocalViewConfiguration not present");
    });

    private PlatformLocals() {
    }
}
