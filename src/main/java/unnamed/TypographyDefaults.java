/*
 * Builds the default text style once, from TextStyleSpec.DEFAULT with a line-height style set to
 * centre alignment.
 */
package unnamed;

public abstract class TypographyDefaults {
    public static final TextStyleSpec DEFAULT_TEXT_STYLE;

    static {
        LineHeightStyle lineHeightStyle = new LineHeightStyle(LineHeightAlignment.CENTER, 0);
        DEFAULT_TEXT_STYLE = TextStyleSpec.copy(TextStyleSpec.DEFAULT, 0L, 0L, null, null, 0L, 0L, lineHeightStyle, 15204351);
    }
}
