/*
 * Value class for a focus move direction, compared and hashed by its integer alone.
 */
package unnamed;

/** A focus move direction (Compose's FocusDirection): 1 next, 2 previous, 3 left, 4 right, 5 up, 6 down. */
public final class FocusDirection {
    public final int value;

    public FocusDirection(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof FocusDirection direction && direction.value == value;
    }

    @Override
    public final int hashCode() {
        // Equal values give equal hashes, which matches equals.
        return value;
    }

    @Override
    public final String toString() {
        return switch (value) {
            case 1 -> "Next";
            case 2 -> "Previous";
            case 3 -> "Left";
            case 4 -> "Right";
            case 5 -> "Up";
            case 6 -> "Down";
            // The constructor accepts any int, so a value such as 0 or 7 prints this.
            default -> "Invalid FocusDirection";
        };
    }
}
