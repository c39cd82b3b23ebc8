// Stand-in for Compose UI's SpanStyle: the character-level part of a text style. Color is a Compose
// packed color (16 = unspecified); sizes are in sp, NaN when unspecified.
package unnamed;

/**
 * Unlike Compose's SpanStyle, this holds no background, decoration, shadow, baseline shift or
 * locale.
 */
public final class SpanStyle {
    public final long color;
    public final float fontSize;
    public final FontWeightRef fontWeight;
    public final FontStyleRef fontStyle;
    public final FontSynthesisRef fontSynthesis;
    public final FontFamilyRef fontFamily;
    public final float letterSpacing;

    public SpanStyle(long color, float fontSize, FontWeightRef fontWeight, FontStyleRef fontStyle,
            FontSynthesisRef fontSynthesis, FontFamilyRef fontFamily, float letterSpacing) {
        this.color = color;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.fontStyle = fontStyle;
        this.fontSynthesis = fontSynthesis;
        this.fontFamily = fontFamily;
        this.letterSpacing = letterSpacing;
    }
}
