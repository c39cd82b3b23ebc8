package unnamed;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/** Composition locals: q is the platform's view configuration (Compose's LocalViewConfiguration). */
public final class fm {
    public static final ProvidableCompositionLocal<jp1> q = CompositionLocalKt.staticCompositionLocalOf(() -> {
        throw new IllegalStateException("CompositionLocal LocalViewConfiguration not present");
    });

    private fm() {
    }
}
