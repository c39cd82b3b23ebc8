// Stand-in for Compose UI's ComposeUiNode.Companion: the layout node constructor and its setters.
package unnamed;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.platform.ViewNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NodeOps {
    public static final Function0<ViewNode> nodeConstructor = ViewNode::new;

    public static final Function2<ViewNode, MeasurePolicy, Unit> setPolicy = (node, policy) -> {
        node.setPolicy(policy);
        return Unit.INSTANCE;
    };

    public static final Function2<ViewNode, CompositionLocalMap, Unit> setLocals = (node, locals) -> {
        node.locals = locals;
        return Unit.INSTANCE;
    };

    public static final Function2<ViewNode, Integer, Unit> setKeyHash = (node, keyHash) -> {
        node.keyHash = keyHash;
        return Unit.INSTANCE;
    };

    public static final Function2<ViewNode, Modifier, Unit> setModifier = (node, modifier) -> {
        node.setModifier(modifier);
        return Unit.INSTANCE;
    };

    private NodeOps() {
    }
}
