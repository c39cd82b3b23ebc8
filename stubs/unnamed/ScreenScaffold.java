// Stand-in for Material 3's Scaffold: the top bar above the content, which scrolls. Also holds
// Compose's Color(argb) packing and the settings screen's fixed title lambdas.
package unnamed;

import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.ViewNodes;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScreenScaffold {
    /** Title of the Dropbox folder browser. */
    public static final ComposableLambda folderBrowserTitle = ComposableLambdaKt.composableLambdaInstance(-1530407582, false,
            new Title("Dropbox folders"));
    /** The top bar: the app's name. */
    public static final ComposableLambda appTitle = ComposableLambdaKt.composableLambdaInstance(1271383357, false,
            new Title("VaultSync"));

    private ScreenScaffold() {
    }

    /** An sRGB colour from its ARGB value, packed as Compose does (ARGB in the high 32 bits). */
    public static long Color(long argb) {
        return argb << 32;
    }

    /** Scaffold: topBar, then content (given the inner padding) in a scrolling column. */
    @SuppressWarnings("unchecked")
    public static void Scaffold(Modifier modifier, Function2 topBar, Function2 bottomBar, Function2 snackbarHost,
            Function2 floatingActionButton, int floatingActionButtonPosition, long containerColor, long contentColor,
            Object contentWindowInsets, Function3 content, Composer composer, int changed) {
        // Ignores snackbarHost, floatingActionButton, its position, both colours and
        // contentWindowInsets, all of which Material 3's Scaffold draws or applies.
        ViewNodes.emit(composer, modifier == null ? Modifier.Companion : modifier, ScreenScaffold::column, view -> Unit.INSTANCE,
                (c, ch) -> {
                    if (topBar != null) {
                        topBar.invoke(c, 0);
                    }
                    ViewNodes.emit(c, ScrollView::new, view -> Unit.INSTANCE, (c2, ch2) -> {
                        ViewNodes.emit(c2, ScreenScaffold::column, view -> Unit.INSTANCE, (c3, ch3) -> {
                            // Gives zero padding, where Material 3 passes padding that clears the
                            // bars and insets and leaves scrolling to the content; here the bars
                            // sit outside a scroll view instead.
                            content.invoke(new ZeroPaddingValues(), c3, 6);
                            return Unit.INSTANCE;
                        });
                        return Unit.INSTANCE;
                    });
                    if (bottomBar != null) {
                        bottomBar.invoke(c, 0);
                    }
                    return Unit.INSTANCE;
                });
    }

    private static LinearLayout column(android.content.Context context) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        return column;
    }

    /** A fixed title text. */
    private static final class Title implements Function2<Composer, Integer, Unit> {
        private final String text;

        Title(String text) {
            this.text = text;
        }

        @Override
        public Unit invoke(Composer composer, Integer changed) {
            if ((changed & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                TextViews.text(text, null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, composer, 6, 131070);
            }
            return Unit.INSTANCE;
        }
    }
}
