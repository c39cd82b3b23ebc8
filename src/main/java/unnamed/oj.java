package unnamed;

/** Receiver of column content (Compose's ColumnScope); it carries no state. */
public final class oj {
    public static final oj INSTANCE = new oj();

    private oj() {
    }
}
