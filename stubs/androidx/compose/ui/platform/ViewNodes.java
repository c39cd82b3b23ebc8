// Stand-in for Compose UI's AndroidView/ComposeNode: emits a node backed by an Android View.
package androidx.compose.ui.platform;

import android.content.Context;
import android.view.View;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ViewNodes {
    private ViewNodes() {
    }

    /**
     * Emits a node whose View factory makes when the node is inserted; update runs on the View at
     * every composition of this call; content (nullable) composes the children of a ViewGroup.
     */
    public static <V extends View> void emit(Composer composer, Function1<? super Context, ? extends V> factory,
            Function1<? super V, Unit> update, Function2<? super Composer, ? super Integer, Unit> content) {
        emit(composer, Modifier.Companion, factory, update, content);
    }

    /** As above, with a modifier applied to the View. */
    @SuppressWarnings("unchecked")
    public static <V extends View> void emit(Composer composer, Modifier modifier,
            Function1<? super Context, ? extends V> factory, Function1<? super V, Unit> update,
            Function2<? super Composer, ? super Integer, Unit> content) {
        Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        Modifier materialized = modifier.materialize(composer);
        composer.startNode();
        if (composer.getInserting()) {
            composer.createNode(() -> new ViewNode(factory.invoke(context)));
        } else {
            composer.useNode();
        }
        // update runs only when this call recomposes; AndroidView also reruns it by itself when
        // state read inside it changes.
        composer.apply(update, (ViewNode node, Function1<? super V, Unit> u) -> u.invoke((V) node.getView()));
        if (composer.getInserting() || !materialized.equals(composer.rememberedValue())) {
            composer.updateRememberedValue(materialized);
            composer.apply(materialized, (ViewNode node, Modifier m) -> {
                node.setModifier(m);
                return Unit.INSTANCE;
            });
        }
        if (content != null) {
            content.invoke(composer, 0);
        }
        composer.endNode();
    }
}
