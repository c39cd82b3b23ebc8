// Stand-in for a Compose UI requester (as FocusRequester/BringIntoViewRequester): the modifier nodes
// it is attached to.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ListenerRegistry {
    public final List<ListenerNode> nodes = new ArrayList<>();
}
