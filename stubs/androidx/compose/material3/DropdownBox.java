// Stand-in for Material 3's ExposedDropdownMenuBox: a vertical box holding the anchor and, while
// expanded, the menu items; a tap on the box asks onExpandedChange for the opposite state.
package androidx.compose.material3;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.ViewNodes;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DropdownBox extends LinearLayout {
    public DropdownBox(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public static void emit(Composer composer, Modifier modifier, boolean expanded,
            Function1<? super Boolean, Unit> onExpandedChange, Function2<? super Composer, ? super Integer, Unit> content) {
        ViewNodes.emit(composer, modifier == null ? Modifier.Companion : modifier, DropdownBox::new, box -> {
            box.setOnClickListener(v -> onExpandedChange.invoke(!expanded));
            return Unit.INSTANCE;
        }, content);
    }
}
