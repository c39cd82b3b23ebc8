/*
 * Builds a modifier element that carries a merge flag and a properties block, and appends it to
 * the given modifier with then. The earlier elements of the chain stay ahead of it.
 */
package unnamed;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

/** Modifier.semantics: the properties block writes the node's semantics into a map. */
public final class SemanticsModifier implements Modifier {
    public final boolean mergeDescendants;
    public final Function1<Object, Object> properties;

    /**
     * Private, so the only way to make one is semantics, which always chains the new element onto
     * an existing modifier.
     */
    private SemanticsModifier(boolean mergeDescendants, Function1<Object, Object> properties) {
        this.mergeDescendants = mergeDescendants;
        this.properties = properties;
    }

    public static Modifier semantics(Modifier modifier, boolean mergeDescendants, Function1<Object, Object> properties) {
        return modifier.then(new SemanticsModifier(mergeDescendants, properties));
    }
}
