// Stand-in for Compose foundation's TextFieldSize: the minimum size of a text field, measured from
// its style and kept with the inputs it was measured from.
package unnamed;

/**
 * Fields only: Compose's TextFieldSize also remeasures, in update, when an input changes.
 */
public final class HeaderLayoutCache {
    public LayoutDirection layoutDirection;
    public Density density;
    public FontLoader fontLoader;
    public TextStyleSpec style;
    public Object resolvedFont;
    /** Width in the high 32 bits, height in the low 32. */
    public long size;
}
