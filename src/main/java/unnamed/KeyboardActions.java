package unnamed;

/** What the keyboard's action key does (Compose's KeyboardActions); DEFAULT is the default. */
public final class KeyboardActions {
    public static final KeyboardActions DEFAULT = new KeyboardActions();

    private KeyboardActions() {
    }
}
