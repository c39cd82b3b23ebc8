/*
 * Button content that draws one fixed text through TextViews.text, and skips the call when
 * composition allows it.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** A button's content that shows a fixed text. */
public final class ButtonLabel implements Function3<Object, Composer, Integer, Unit> {
    public final String text;

    public ButtonLabel(String text) {
        this.text = text;
    }

    @Override
    public final Unit invoke(Object rowScope, Composer composer, Integer changed) {
        // Skips only when changed has bit 16 set and bit 1 clear and the composer reports
        // skipping; any other flags draw the text again.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            TextViews.text(text, null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, composer, 0, 131070);
        }
        return Unit.INSTANCE;
    }
}
