// Stand-in for the compiled tail of a Compose layout: composes the content, then closes the node.
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ContentCalls {
    private ContentCalls() {
    }

    public static void invokeAndEnd(int changed, Function2<? super Composer, ? super Integer, ?> content,
            Composer composer, boolean endNode) {
        content.invoke(composer, changed);
        if (endNode) {
            composer.endNode();
        }
    }
}
