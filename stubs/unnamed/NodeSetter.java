// Stand-in for the setters of Compose UI's ComposeUiNode (node, value) -> Unit, applied by the composer.
package unnamed;

import androidx.compose.ui.platform.ViewNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface NodeSetter<V> extends Function2<ViewNode, V, Unit> {
}
