// Stand-in for Compose UI's ComposedModifier: an element built by a composable factory when the
// modifier is materialized on a node.
package androidx.compose.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public class ComposedModifier implements Modifier {
    public final Function3<Modifier, Composer, Integer, Modifier> factory;

    public ComposedModifier(Function3<Modifier, Composer, Integer, Modifier> factory) {
        this.factory = factory;
    }

    @Override
    public Modifier materialize(Composer composer) {
        return factory.invoke(Modifier.Companion, composer, 0).materialize(composer);
    }
}
