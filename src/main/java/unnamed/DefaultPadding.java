/*
 * Shares one EdgePadding with 12 in its first and third slots and zero in the others.
 */
package unnamed;

public abstract class DefaultPadding {
    public static final EdgePadding contentPadding = new EdgePadding(12.0F, 0.0F, 12.0F, 0.0F);
}
