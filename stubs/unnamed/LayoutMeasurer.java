// Stand-in for Compose foundation's computeSizeForDefaultText: the size of one line of ten "H"s in a
// style, width in the high 32 bits and height in the low 32.
package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * Only font family, weight, italic, size and line height are read, whereas Compose lays out a
 * whole paragraph, so other style attributes such as letter spacing also change its size.
 */
public final class LayoutMeasurer {
    private LayoutMeasurer() {
    }

    public static long measure(TextStyleSpec style, Density density, FontLoader fontLoader) {
        SpanStyle span = style.spanStyle;
        FontWeightRef weight = span.fontWeight != null ? span.fontWeight : FontWeightRef.NORMAL;
        boolean italic = span.fontStyle != null && span.fontStyle.italic;
        Paint paint = new Paint();
        paint.setTypeface((Typeface) fontLoader.resolve(span.fontFamily, weight, italic ? 1 : 0, 1).getValue());
        float spToPx = density.getDensity() * density.getFontScale();
        paint.setTextSize((Float.isNaN(span.fontSize) ? 14f : span.fontSize) * spToPx);
        int width = (int) Math.ceil(paint.measureText("HHHHHHHHHH"));
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int height = (int) Math.ceil(Float.isNaN(style.lineHeight) ? metrics.descent - metrics.ascent
                : style.lineHeight * spToPx);
        return ((long) width << 32) | (height & 0xffffffffL);
    }
}
