// Stand-in for Compose UI's platform composition locals (LocalDensity, LocalFontLoader,
// LocalLayoutDirection): by default they follow the Context that setContent provides.
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public final class CompositionLocals {
    /**
     * Compose gives these three locals no default, so reading one that nothing provides throws
     * there; here each has a default.
     */
    public static final ProvidableCompositionLocal<Density> LOCAL_DENSITY =
            CompositionLocalKt.compositionLocalWithComputedDefaultOf(scope -> {
                DisplayMetrics metrics = scope.getCurrentValue(AndroidCompositionLocals_androidKt.getLocalContext())
                        .getResources().getDisplayMetrics();
                return Density.of(metrics.density, metrics.scaledDensity / metrics.density);
            });

    public static final ProvidableCompositionLocal<FontLoader> LOCAL_FONT_LOADER =
            CompositionLocalKt.staticCompositionLocalOf(FontLoader::new);

    public static final ProvidableCompositionLocal<LayoutDirection> LOCAL_LAYOUT_DIRECTION =
            CompositionLocalKt.compositionLocalWithComputedDefaultOf(scope -> {
                Context context = scope.getCurrentValue(AndroidCompositionLocals_androidKt.getLocalContext());
                return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL
                        ? LayoutDirection.Rtl : LayoutDirection.Ltr;
            });

    private CompositionLocals() {
    }
}
