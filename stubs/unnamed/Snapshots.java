// Stand-in for Compose runtime's snapshot globals: the global snapshot, the id counter, the open
// ids and the observer merging.
package unnamed;

import androidx.compose.runtime.snapshots.SnapshotIdSet;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class Snapshots {
    private static final AtomicInteger lastId = new AtomicInteger(1);
    public static SnapshotIdSet open = SnapshotIdSet.Companion.getEMPTY();
    public static final AtomicReference<RootSnapshot> current =
            new AtomicReference<>(new RootSnapshot(nextId(), SnapshotIdSet.Companion.getEMPTY()));

    private Snapshots() {
    }

    public static int nextId() {
        return lastId.incrementAndGet();
    }

    /** Both observers in turn, or the one that is set; the parent's only when merging. */
    public static Function1 mergedReadObserver(Function1 readObserver, Function1 parentObserver, boolean merge) {
        Function1 parent = merge ? parentObserver : null;
        if (readObserver != null && parent != null && readObserver != parent) {
            return state -> {
                readObserver.invoke(state);
                parent.invoke(state);
                return Unit.INSTANCE;
            };
        }
        return readObserver != null ? readObserver : parent;
    }

    public static Function1 mergedWriteObserver(Function1 writeObserver, Function1 parentObserver) {
        return mergedReadObserver(writeObserver, parentObserver, true);
    }

    /** A read-only view of snapshot that also tells readObserver of every read. */
    public static ReadableSnapshot observedReadonly(ReadableSnapshot snapshot, Function1 readObserver, boolean ownsParent) {
        // Copies id and invalid once, unlike Compose's transparent observer snapshot, which reads
        // them from the wrapped snapshot.
        ReadableSnapshot view = new ReadableSnapshot(snapshot.getId(), snapshot.getInvalid(),
                mergedReadObserver(readObserver, snapshot.getReadObserver(), true));
        if (ownsParent) {
            view.ownedParent = snapshot;
        }
        return view;
    }
}
