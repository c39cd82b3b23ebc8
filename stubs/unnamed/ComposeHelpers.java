// Stand-in for Compose UI's modifier helpers (materializeModifier, then) and androidx.collection's
// DELETED marker.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class ComposeHelpers {
    /** Marks a removed entry in the sparse collections. */
    public static final Object DELETED = new Object();

    private ComposeHelpers() {
    }

    /** Compose's materializeModifier: expands the composed elements of modifier against composer. */
    public static Modifier materialize(Composer composer, Modifier modifier) {
        composer.startReplaceGroup(0x48ae8da7);
        Modifier result = modifier.materialize(composer);
        composer.endReplaceGroup();
        return result;
    }

    /** Chains element after modifier. */
    public static Modifier attach(Modifier modifier, Modifier element) {
        return modifier.then(element);
    }
}
