// Stand-in for the compiler's exhaustive-when failure (kotlin.NoWhenBranchMatchedException).
package unnamed;

import kotlin.NoWhenBranchMatchedException;

public final class Failures {
    private Failures() {
    }

    public static void noMatch() {
        throw new NoWhenBranchMatchedException();
    }
}
