/*
 * Declares a static composition local with no default, so reading LocalViewConfiguration without a
 * provider throws IllegalStateException.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/** Composition locals: LocalViewConfiguration is the platform's view configuration (Compose's LocalViewConfiguration). */
public final class PlatformLocals {
    /**
     * Because the local is static, providing a new value recomposes the whole provided content
     * instead of tracking readers.
     */
    public static final ProvidableCompositionLocal<ViewConfiguration> LocalViewConfiguration = CompositionLocalKt.staticCompositionLocalOf(() -> {
        throw new IllegalStateException("CompositionLocal LocalViewConfiguration not present");
    });

    private PlatformLocals() {
    }
}
