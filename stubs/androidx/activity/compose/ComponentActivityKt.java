// Stand-in for androidx.activity.compose's setContent: hosts the composition in a FrameLayout set as
// the activity's content view.
package androidx.activity.compose;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionContext;
import androidx.compose.ui.platform.ComposeHost;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComponentActivityKt {
    private ComponentActivityKt() {
    }

    public static void setContent(Activity activity, CompositionContext parent,
            Function2<? super Composer, ? super Integer, Unit> content) {
        // Always a new root; androidx setContent reuses an existing ComposeView content.
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        ComposeHost.compose(root, parent, content);
    }
}
