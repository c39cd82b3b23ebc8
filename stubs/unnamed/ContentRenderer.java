// Stand-in for Material 3's determinate LinearProgressIndicator: a horizontal ProgressBar showing
// progress() (0..1) in color over trackColor (Compose packed colors, 16 = unspecified).
package unnamed;

import android.content.res.ColorStateList;
import android.widget.ProgressBar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.ViewNodes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ContentRenderer {
    private ContentRenderer() {
    }

    public static void render(Function0 progress, Modifier modifier, long color, long trackColor, int strokeCap,
            float gapSize, Function1 drawStopIndicator, Composer composer, int changed) {
        Composer c = composer.startRestartGroup(-1474557210);
        // Rounded to thousandths (0.4567 gives 457); Material 3 draws the exact fraction.
        int value = Math.round(((Number) progress.invoke()).floatValue() * 1000f);
        // strokeCap, gapSize and drawStopIndicator go unused; Material 3 draws with them.
        ViewNodes.emit(c, modifier, context -> new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal),
                bar -> {
                    bar.setMax(1000);
                    bar.setProgress(value);
                    if (color != ColorValue.UNSPECIFIED) {
                        bar.setProgressTintList(ColorStateList.valueOf(ColorValue.toArgb(color)));
                    }
                    if (trackColor != ColorValue.UNSPECIFIED) {
                        bar.setProgressBackgroundTintList(ColorStateList.valueOf(ColorValue.toArgb(trackColor)));
                    }
                    return Unit.INSTANCE;
                }, null);
        ScopeUpdateScope scope = c.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new LayoutLambda(progress, modifier, color, trackColor, strokeCap, gapSize,
                    drawStopIndicator, 0));
        }
    }
}
