/*
 * Holds every argument of one AppHelpersKt.AppDialog call so composition can run that call again
 * with the same inputs. invoke passes the stored values through unchanged together with the
 * composer it receives, and ignores its Integer argument. Each run sends changed through
 * updateChangedFlags with bit 1 set, and the stored field itself never changes.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Recomposes AppDialog with the arguments it last ran with. */
public final class AppDialogRestart implements Function2<Composer, Integer, Unit> {
    public final Function0<Object> onDismissRequest;
    public final ComposableLambda confirmButton;
    public final androidx.compose.ui.Modifier modifier;
    public final ComposableLambda title;
    public final ComposableLambda text;
    public final OutlineShape shape;
    public final long containerColor;
    public final long contentColor;
    public final long titleColor;
    public final long textColor;
    public final DialogProperties properties;
    /**
     * The flags from the original call, kept so every rerun starts from the same base.
     */
    public final int changed;

    public AppDialogRestart(Function0<Object> onDismissRequest, ComposableLambda confirmButton, androidx.compose.ui.Modifier modifier,
            ComposableLambda title, ComposableLambda text, OutlineShape shape, long containerColor,
            long contentColor, long titleColor, long textColor, DialogProperties properties, int changed) {
        this.onDismissRequest = onDismissRequest;
        this.confirmButton = confirmButton;
        this.modifier = modifier;
        this.title = title;
        this.text = text;
        this.shape = shape;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.titleColor = titleColor;
        this.textColor = textColor;
        this.properties = properties;
        this.changed = changed;
    }

    @Override
    public final Unit invoke(Composer composer, Integer ignored) {
        // The argument order must match AppDialog's parameters exactly. Four are long colors of
        // the same type, so swapping two of them would still compile.
        AppHelpersKt.AppDialog(onDismissRequest, confirmButton, modifier, title, text, shape, containerColor,
                contentColor, titleColor, textColor, properties, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
