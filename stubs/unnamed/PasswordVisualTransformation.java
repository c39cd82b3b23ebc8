// Stand-in for Compose UI's PasswordVisualTransformation: the field shows its text masked.
package unnamed;

/**
 * Filters nothing and takes no mask character, unlike Compose's, which swaps each character for a
 * mask.
 */
public final class PasswordVisualTransformation implements TextTransformation {
    public static final PasswordVisualTransformation INSTANCE = new PasswordVisualTransformation();

    private PasswordVisualTransformation() {
    }
}
