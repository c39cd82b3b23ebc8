// Stand-in for Compose UI's ModifierLocalBeyondBoundsLayout key.
package unnamed;

public final class ElementKeys {
    /** No beyond-bounds layout unless a provider gives one. */
    public static final ComposeKey BEYOND_BOUNDS = new ComposeKey(() -> null);

    private ElementKeys() {
    }
}
