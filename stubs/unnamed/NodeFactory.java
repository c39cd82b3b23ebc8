// Stand-in for the default factory of a Compose composition local that has no default value: it
// must be provided, and reading it otherwise fails.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class NodeFactory {
    public static final Function0<Object> DEFAULT = () -> {
        throw new IllegalStateException("CompositionLocal OverscrollDefaults not present");
    };

    private NodeFactory() {
    }
}
