// Stand-in for Compose's Alignment.Companion: the shared alignments.
package unnamed;

import android.view.Gravity;

import kotlin.coroutines.CoroutineContext;

public final class UiDefaults {
    public static final VerticalAlign top = new VerticalAlign(Gravity.TOP);

    public static final VerticalAlign centerVertically = new VerticalAlign(Gravity.CENTER_VERTICAL);

    /** The coroutine context key of a WeightedModifier (Compose's MotionDurationScale.Key). */
    public static final CoroutineContext.Key<WeightedModifier> weightKey = new CoroutineContext.Key<WeightedModifier>() {
    };

    private UiDefaults() {
    }
}
