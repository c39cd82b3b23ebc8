/*
 * Captures every argument of one TextInput call so the composition runtime can run that call again
 * later. invoke replays the call with the composer it is given and ignores its own integer
 * argument. The fields are final, so each restart replays exactly the values of the call that
 * created this object.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recomposes TextInput with the arguments it last ran with. */
public final class TextInputRestart implements Function2<Composer, Integer, Unit> {
    public final String text;
    public final Function1<Object, Object> onTextChange;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean readOnly;
    public final TextStyleSpec textStyle;
    public final KeyboardOptionsDefaults options;
    public final KeyboardActions actions;
    public final boolean singleLine;
    public final int maxLines;
    public final int minLines;
    public final TextTransformation transformation;
    public final Function1<Object, Object> onLayout;
    public final InteractionFlow interactionSource;
    public final SolidFill cursorBrush;
    public final ComposableLambda decoration;
    public final int changed;

    public TextInputRestart(String text, Function1<Object, Object> onTextChange, Modifier modifier, boolean enabled,
            boolean readOnly, TextStyleSpec textStyle, KeyboardOptionsDefaults options, KeyboardActions actions,
            boolean singleLine, int maxLines, int minLines, TextTransformation transformation,
            Function1<Object, Object> onLayout, InteractionFlow interactionSource, SolidFill cursorBrush,
            ComposableLambda decoration, int changed) {
        // Arguments must come in TextInput's parameter order, since invoke passes them
        // positionally. Several neighbours share a type, such as maxLines and minLines or enabled
        // and readOnly, so a swap would still compile.
        this.text = text;
        this.onTextChange = onTextChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.textStyle = textStyle;
        this.options = options;
        this.actions = actions;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.transformation = transformation;
        this.onLayout = onLayout;
        this.interactionSource = interactionSource;
        this.cursorBrush = cursorBrush;
        this.decoration = decoration;
        this.changed = changed;
    }

    @Override
    public final Unit invoke(Composer composer, Integer ignored) {
        // The recorded changed flags are reused with their lowest bit set and then passed through
        // updateChangedFlags, so the replay does not depend on the flags the runtime supplies as
        // the second argument.
        AppHelpersKt.TextInput(text, onTextChange, modifier, enabled, readOnly, textStyle, options, actions, singleLine,
                maxLines, minLines, transformation, onLayout, interactionSource, cursorBrush, decoration, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
