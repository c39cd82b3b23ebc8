package unnamed;

/** Receiver of row content, such as a button's label (Compose's RowScope); it carries no state. */
public final class r41 {
    public static final r41 INSTANCE = new r41();

    private r41() {
    }
}
