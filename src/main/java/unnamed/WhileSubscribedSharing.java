/*
 * Makes all instances equal, gives them one hash code and renders them with a fixed text.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.collections.builders.ListBuilder;

/**
 * Sharing strategy whose instances are all equal and share one hash code.
 */
public final class WhileSubscribedSharing {
    @Override
    public final boolean equals(Object o) {
        if (o instanceof WhileSubscribedSharing) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A constant hash keeps hashCode consistent with equals, which treats any two instances as
        // equal.
        return Integer.MIN_VALUE;
    }

    @Override
    public final String toString() {
        // The built list is empty, so the result is always "SharingStarted.WhileSubscribed()".
        return "SharingStarted.WhileSubscribed("
            + CollectionsKt.joinToString(CollectionsKt.build(new ListBuilder(2)), ", ", "", "", -1, "...", null)
            + ")";
    }
}
