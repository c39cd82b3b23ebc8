// Stand-in for Compose UI's ComposeUiNode.Companion: the layout node constructor and its setters.
package unnamed;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.platform.ViewNode;

import kotlin.Unit;

public final class NodeOps {
    public static final NodeConstructor nodeConstructor = ViewNode::new;

    public static final NodeSetter<MeasurePolicy> setPolicy = (node, policy) -> {
        node.setPolicy(policy);
        return Unit.INSTANCE;
    };

    public static final NodeSetter<CompositionLocalMap> setLocals = (node, locals) -> {
        node.locals = locals;
        return Unit.INSTANCE;
    };

    public static final NodeSetter<Integer> setKeyHash = (node, keyHash) -> {
        node.keyHash = keyHash;
        return Unit.INSTANCE;
    };

    public static final NodeSetter<Modifier> setModifier = (node, modifier) -> {
        node.setModifier(modifier);
        return Unit.INSTANCE;
    };

    private NodeOps() {
    }
}
