/*
 * Shared composable lambdas for button contents, built once when the class is initialised and
 * reused by every composition. Each wraps a SyncDialogButton chosen by its byte kind. The int
 * passed to composableLambdaInstance is a fixed key, and false is its tracking argument.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Fixed button labels, made once (Compose's ComposableSingletons). */
public final class AppStatics {
    /** "Enable sync status notifications". */
    public static final ComposableLambda enableNotificationsButtonContent =
            ComposableLambdaKt.composableLambdaInstance(1482573036, false, new SyncDialogButton((byte) 2));

    /** "Keep all & re-sync (reset baseline)". */
    public static final ComposableLambda keepAllButtonContent =
            ComposableLambdaKt.composableLambdaInstance(-1069914414, false, new SyncDialogButton((byte) 4));

    /** "Cancel". */
    public static final ComposableLambda dismissButtonContent =
            ComposableLambdaKt.composableLambdaInstance(-1240233454, false, new SyncDialogButton((byte) 5));

    private AppStatics() {
    }
}
