// Stand-in for Material 3's Surface helpers: the surface modifier (background colour, border,
// shadow elevation) as View background and elevation, and the surface colour at an elevation.
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class SurfaceModifiers {
    private SurfaceModifiers() {
    }

    /**
     * The colour a surface of color shows at tonalElevation. The tonal overlay of Material 3 only
     * tints the theme's surface colour, which the stand-in theme does not single out, so other
     * colours are shown as given.
     */
    public static long surfaceColor(long color, float tonalElevation, Composer composer) {
        return color;
    }

    public static Modifier surface(Modifier modifier, OutlineShape shape, long color, BorderSpec border,
            float shadowElevationPx) {
        // The shape is ignored, so the background and border are always rectangular, unlike
        // Material's Surface, which shapes and clips them to its shape.
        return modifier.then(new Surface(color, border, shadowElevationPx));
    }

    public static final class Surface implements Modifier {
        public final long color;
        public final BorderSpec border;
        public final float shadowElevationPx;

        public Surface(long color, BorderSpec border, float shadowElevationPx) {
            this.color = color;
            this.border = border;
            this.shadowElevationPx = shadowElevationPx;
        }

        @Override
        public void applyTo(View view) {
            GradientDrawable background = new GradientDrawable();
            background.setColor(color == ColorValue.UNSPECIFIED ? 0 : ColorValue.toArgb(color));
            if (border != null) {
                background.setStroke(Math.round(border.width * view.getResources().getDisplayMetrics().density),
                        ColorValue.toArgb(border.brush.color));
            }
            view.setBackground(background);
            view.setElevation(shadowElevationPx);
        }
    }
}
