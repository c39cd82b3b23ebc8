// Stand-in for Compose UI's ComposeUiNode.Constructor: makes the node that composer.createNode inserts.
package unnamed;

import androidx.compose.ui.platform.ViewNode;

import kotlin.jvm.functions.Function0;

public interface NodeConstructor extends Function0<ViewNode> {
}
