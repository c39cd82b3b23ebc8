/*
 * Helpers that always throw and never return normally. Their void return type means a caller that
 * needs a value afterwards must still end its own branch with a return or throw.
 */
package unnamed;

/**
 * Throws the exceptions of failed checks: illegalState for a state that must not be reached,
 * illegalArgument for a value that is refused.
 */
public final class CheckFailures {
    private CheckFailures() {
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** A when over an enum met a value none of its branches covers. */
    public static void unreachable() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
