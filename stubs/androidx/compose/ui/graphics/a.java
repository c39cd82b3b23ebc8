// Stand-in for Compose UI's graphicsLayer (shrunk name); on a View it applies the rotation.
package androidx.compose.ui.graphics;

import android.view.View;

import androidx.compose.ui.Modifier;

public final class a {
    private a() {
    }

    /** Only rotationZ (degrees) is applied; the other arguments are taken as given. */
    public static Modifier b(Modifier modifier, float first, float second, float rotationZ, Object shape,
            boolean clip, int mask) {
        return modifier.then(new Modifier() {
            @Override
            public void applyTo(View view) {
                view.setRotation(rotationZ);
            }
        });
    }
}
