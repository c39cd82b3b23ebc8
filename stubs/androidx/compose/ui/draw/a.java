// Stand-in for Compose UI's drawBehind (shrunk name): the draw block is chained as a modifier.
package androidx.compose.ui.draw;

import androidx.compose.ui.Modifier;

public final class a {
    private a() {
    }

    public static Modifier b(Modifier modifier, Modifier drawBlock) {
        return modifier.then(drawBlock);
    }
}
