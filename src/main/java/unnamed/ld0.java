package unnamed;

/** What the keyboard's action key does (Compose's KeyboardActions); a is the default. */
public final class ld0 {
    public static final ld0 a = new ld0();

    private ld0() {
    }
}
