package unnamed;

/** Receiver of column content (Compose's ColumnScope); it carries no state. */
public final class ColumnScope {
    public static final ColumnScope INSTANCE = new ColumnScope();

    private ColumnScope() {
    }
}
