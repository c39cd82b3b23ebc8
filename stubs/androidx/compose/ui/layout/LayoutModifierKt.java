// Stand-in for Compose UI's Modifier.layout: chains a layout element whose measure
// block measures the wrapped content. The stand-in renderer lays Views out itself.
package androidx.compose.ui.layout;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

public final class LayoutModifierKt {
    private LayoutModifierKt() {
    }

    public static Modifier layout(Modifier modifier, Function3<?, ?, ?, ?> measure) {
        return modifier.then(new LayoutElement(measure));
    }

    /** The layout modifier element. */
    public static final class LayoutElement implements Modifier {
        /**
         * Only stored; Compose calls the measure block on every measure pass.
         */
        public final Function3<?, ?, ?, ?> measure;

        public LayoutElement(Function3<?, ?, ?, ?> measure) {
            this.measure = measure;
        }
    }
}
