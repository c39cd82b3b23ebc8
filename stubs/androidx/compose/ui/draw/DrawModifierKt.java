// Stand-in for Compose UI's drawBehind: the draw block is chained as a modifier.
package androidx.compose.ui.draw;

import androidx.compose.ui.Modifier;

public final class DrawModifierKt {
    private DrawModifierKt() {
    }

    public static Modifier drawBehind(Modifier modifier, Modifier drawBlock) {
        // Draws nothing itself, unlike Compose.
        return modifier.then(drawBlock);
    }
}
