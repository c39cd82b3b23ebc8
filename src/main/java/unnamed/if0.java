package unnamed;

/** Receiver of AnimatedVisibility content (Compose's AnimatedVisibilityScope); it carries no state. */
public final class if0 {
    public static final if0 INSTANCE = new if0();

    private if0() {
    }
}
