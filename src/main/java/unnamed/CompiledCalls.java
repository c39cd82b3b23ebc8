package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.text.CharsKt;

/**
 * Compiled-form calls for Kotlin files, which cannot call Compose's composable functions directly
 * without the Compose compiler (rememberComposableLambda), nor the Kotlin library's internal checkRadix (2..36).
 */
public final class CompiledCalls {
    private CompiledCalls() {
    }

    public static ComposableLambda rememberComposableLambda(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 0);
    }

    public static int checkRadix(int radix) {
        return CharsKt.checkRadix(radix);
    }
}
