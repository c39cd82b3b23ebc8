package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.text.CharsKt;

/**
 * Compiled-form calls for Kotlin files, which cannot call Compose's composable functions directly
 * without the Compose compiler: E is rememberComposableLambda; k checks a radix (2..36).
 */
public final class c5 {
    private c5() {
    }

    public static ComposableLambda E(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 0);
    }

    public static int k(int radix) {
        return CharsKt.checkRadix(radix);
    }
}
