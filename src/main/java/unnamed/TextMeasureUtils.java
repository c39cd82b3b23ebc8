package unnamed;

import android.graphics.Paint;
import android.graphics.Rect;

public abstract class TextMeasureUtils {
    /**
     * Overwrites rect with the bounds of chars from i up to, but not including, i2.
     */
    public static final void getTextBoundsInto(Paint paint, CharSequence charSequence, int i, int i2, Rect rect) {
        paint.getTextBounds(charSequence, i, i2, rect);
    }
}
