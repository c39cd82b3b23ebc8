package unnamed;

/** A focus move direction (Compose's FocusDirection): 1 next, 2 previous, 3 left, 4 right, 5 up, 6 down. */
public final class FocusDirection {
    public final int a;

    public FocusDirection(int value) {
        this.a = value;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof FocusDirection d && d.a == a;
    }

    @Override
    public final int hashCode() {
        return a;
    }

    @Override
    public final String toString() {
        return switch (a) {
            case 1 -> "Next";
            case 2 -> "Previous";
            case 3 -> "Left";
            case 4 -> "Right";
            case 5 -> "Up";
            case 6 -> "Down";
            default -> "Invalid FocusDirection";
        };
    }
}
