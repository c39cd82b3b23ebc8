// Stand-in for Compose UI's graphicsLayer; on a View it applies the rotation.
package androidx.compose.ui.graphics;

import android.view.View;

import androidx.compose.ui.Modifier;

public final class GraphicsLayerModifierKt {
    private GraphicsLayerModifierKt() {
    }

    /** Only rotationZ (degrees) is applied; the other arguments are taken as given. */
    public static Modifier graphicsLayer(Modifier modifier, float first, float second, float rotationZ, Object shape,
            boolean clip, int mask) {
        return modifier.then(new Modifier() {
            @Override
            public void applyTo(View view) {
                view.setRotation(rotationZ);
            }
        });
    }
}
