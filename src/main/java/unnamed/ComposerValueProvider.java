/*
 * Single-method callback that reads a value from a composition-local map.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalMap;

public interface ComposerValueProvider {
    Object get(CompositionLocalMap localMap);
}
