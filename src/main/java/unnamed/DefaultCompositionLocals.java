/*
 * Exposes one shared, empty CompositionLocalMap taken from the Compose runtime.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalMap;

public abstract class DefaultCompositionLocals {
    public static final CompositionLocalMap locals = CompositionLocalMap.Companion.getEmpty();
}
