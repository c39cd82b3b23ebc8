// Stand-in for Compose UI's TextStyle: a span style plus the paragraph values the app sets.
package unnamed;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

public final class TextStyleSpec {
    /** Compose's TextStyle.Default: nothing specified. */
    public static final TextStyleSpec DEFAULT = new TextStyleSpec(
            new SpanStyle(ColorValue.UNSPECIFIED, Float.NaN, null, null, null, null, Float.NaN), Float.NaN, null, null);

    public final SpanStyle spanStyle;
    public final float lineHeight;
    public final LineHeightStyle lineHeightStyle;
    public final Object platformStyle;

    public TextStyleSpec(SpanStyle spanStyle, float lineHeight, LineHeightStyle lineHeightStyle, Object platformStyle) {
        this.spanStyle = spanStyle;
        this.lineHeight = lineHeight;
        this.lineHeightStyle = lineHeightStyle;
        this.platformStyle = platformStyle;
    }

    /** A type-scale style: size, line height and letter spacing in sp. */
    public TextStyleSpec(float fontSize, float lineHeight, FontWeightRef fontWeight, float letterSpacing) {
        this(new SpanStyle(ColorValue.UNSPECIFIED, fontSize, fontWeight, null, null, null, letterSpacing), lineHeight, null, null);
    }

    /**
     * TextStyle.copy with Compose's defaults mask: a set bit keeps base's value (color 0,
     * fontSize 1, fontWeight 2, letterSpacing 7, lineHeight 17, platformStyle 19,
     * lineHeightStyle 20). Units are Compose's packed Color and TextUnit.
     */
    public static TextStyleSpec copy(TextStyleSpec base, long color, long fontSize, FontWeightRef fontWeight,
            Object platformStyle, long letterSpacing, long lineHeight, LineHeightStyle lineHeightStyle, int mask) {
        SpanStyle s = base.spanStyle;
        // Only the low 32 bits of each TextUnit, its float value, are kept, so an em value is read
        // as sp, unlike Compose; the low bits of Unspecified are NaN, so an unspecified value
        // stays unspecified.
        SpanStyle span = new SpanStyle((mask & 1) != 0 ? s.color : color,
                (mask & 2) != 0 ? s.fontSize : Float.intBitsToFloat((int) fontSize),
                (mask & 4) != 0 ? s.fontWeight : fontWeight, s.fontStyle, s.fontSynthesis, s.fontFamily,
                (mask & (1 << 7)) != 0 ? s.letterSpacing : Float.intBitsToFloat((int) letterSpacing));
        return new TextStyleSpec(span,
                (mask & (1 << 17)) != 0 ? base.lineHeight : Float.intBitsToFloat((int) lineHeight),
                (mask & (1 << 20)) != 0 ? base.lineHeightStyle : lineHeightStyle,
                (mask & (1 << 19)) != 0 ? base.platformStyle : platformStyle);
    }

    /**
     * TextStyle's resolveDefaults: unspecified values take Compose's defaults (black, 14 sp,
     * normal weight and style, letter spacing 0).
     */
    public static TextStyleSpec resolveDefaults(TextStyleSpec style, LayoutDirection direction) {
        // The direction is ignored and paragraph values pass as given, unlike Compose, which also
        // resolves text direction and alignment.
        SpanStyle s = style.spanStyle;
        SpanStyle span = new SpanStyle(s.color == ColorValue.UNSPECIFIED ? ColorValue.BLACK : s.color,
                Float.isNaN(s.fontSize) ? 14f : s.fontSize, s.fontWeight != null ? s.fontWeight : FontWeightRef.NORMAL,
                s.fontStyle != null ? s.fontStyle : new FontStyleRef(false),
                s.fontSynthesis != null ? s.fontSynthesis : new FontSynthesisRef((byte) 1), s.fontFamily,
                Float.isNaN(s.letterSpacing) ? 0f : s.letterSpacing);
        return new TextStyleSpec(span, style.lineHeight, style.lineHeightStyle, style.platformStyle);
    }

    /** Shows this style on a TextView: size, weight, italic, letter spacing and color where specified. */
    public void applyTo(TextView view) {
        // The lineHeight and lineHeightStyle are not shown on the view, unlike Compose text.
        SpanStyle s = spanStyle;
        if (!Float.isNaN(s.fontSize)) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, s.fontSize);
        }
        if (s.fontWeight != null || s.fontStyle != null) {
            Typeface family = s.fontFamily != null ? s.fontFamily.typeface : Typeface.DEFAULT;
            int weight = s.fontWeight != null ? s.fontWeight.weight : FontWeightRef.NORMAL.weight;
            view.setTypeface(Typeface.create(family, weight, s.fontStyle != null && s.fontStyle.italic));
        }
        if (!Float.isNaN(s.letterSpacing) && !Float.isNaN(s.fontSize) && s.fontSize > 0) {
            view.setLetterSpacing(s.letterSpacing / s.fontSize);
        }
        if (s.color != ColorValue.UNSPECIFIED) {
            view.setTextColor((int) (s.color >>> 32));
        }
    }
}
