/*
 * Coroutine context element that exposes a float weight and is keyed by UiDefaults.weightKey.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface WeightedModifier extends CoroutineContext.Element {
    float getWeight();

    @Override
    default CoroutineContext.Key getKey() {
        return UiDefaults.weightKey;
    }
}
