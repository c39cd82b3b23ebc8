/*
 * Builds a card as a vertical LinearLayout through ViewNodes.emit and composes the content lambda
 * as its children. The content gets ColumnScope.INSTANCE as receiver and 0 as changed flags. The
 * update block sets nothing on the view after it is created, and a null modifier becomes
 * Modifier.Companion.
 */
package unnamed;

import android.widget.LinearLayout;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.ViewNodes;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Material 3's Card as the stand-in renderer shows it: a vertical LinearLayout whose children are
 * the content, composed with a column scope. shape, colors and elevation (null: the defaults) are
 * not drawn.
 */
public final class Cards {
    private Cards() {
    }

    public static void Card(Modifier modifier, Object shape, Object colors, Object elevation,
            Function3 content, Composer composer, int changed) {
        ViewNodes.emit(composer, modifier == null ? Modifier.Companion : modifier, context -> {
            LinearLayout card = new LinearLayout(context);
            card.setOrientation(LinearLayout.VERTICAL);
            return card;
        }, card -> Unit.INSTANCE, (c, ch) -> {
            content.invoke(ColumnScope.INSTANCE, c, 0);
            return Unit.INSTANCE;
        });
    }
}
