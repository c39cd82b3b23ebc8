// Stand-in for Compose runtime's RememberManager: collects the remembered values an operation adds.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SlotCollector {
    public final List<Object> collected = new ArrayList<>();
}
