/*
 * fail always throws IllegalStateException with the given message and never returns normally.
 */
package unnamed;

/** Failure checks that compiled code calls where it finds an impossible state. */
public final class Checks {
    private Checks() {
    }

    /** Throws IllegalStateException with message, e.g. for a resume at an unknown label. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
