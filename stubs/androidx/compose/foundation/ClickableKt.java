// Stand-in for Compose foundation's Modifier.clickable: a click on the View calls
// onClick while enabled.
package androidx.compose.foundation;

import android.view.View;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

public final class ClickableKt {
    private ClickableKt() {
    }

    public static Modifier clickable(Modifier modifier, Object interactionSource, Object indication, boolean enabled,
            Object role, Function0<?> onClick) {
        // interactionSource, indication and role are ignored; Compose's clickable uses them for
        // ripple, state and semantics.
        return modifier.then(new Clickable(enabled, onClick));
    }

    /** The clickable element. */
    public static final class Clickable implements Modifier {
        public final boolean enabled;
        public final Function0<?> onClick;

        public Clickable(boolean enabled, Function0<?> onClick) {
            this.enabled = enabled;
            this.onClick = onClick;
        }

        @Override
        public void applyTo(View view) {
            view.setEnabled(enabled);
            view.setOnClickListener(v -> onClick.invoke());
        }
    }
}
