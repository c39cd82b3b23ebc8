// Stand-in for Compose UI's DelegatingNode: a modifier node that owns delegate nodes.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class ModifierNodeBase {
    public final List<Object> delegates = new ArrayList<>();

    /** Adds node as a delegate of this node and returns it. */
    public final <T> T addAnimation(T node) {
        delegates.add(node);
        return node;
    }
}
