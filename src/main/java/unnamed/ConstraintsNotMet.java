/*
 * A ConstraintResult that carries an integer reason code; equality, hash code and string form all
 * depend only on that code.
 */
package unnamed;

public final class ConstraintsNotMet extends ConstraintResult {
    public final int reason;

    public ConstraintsNotMet(int reason) {
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConstraintsNotMet)) {
            return false;
        }
        ConstraintsNotMet that = (ConstraintsNotMet) other;
        return reason == that.reason;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(reason);
    }

    @Override
    public final String toString() {
        // Reason 3, for example, renders as ConstraintsNotMet(reason=3).
        return new StringBuilder("ConstraintsNotMet(reason=").append(reason).append(')').toString();
    }
}
