/*
 * Provides a static composition local that falls back to NodeFactory.DEFAULT when nothing is
 * provided.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class OverscrollDefaults {
	public static final ProvidableCompositionLocal DEFAULTS = CompositionLocalKt.staticCompositionLocalOf(NodeFactory.DEFAULT);
}
