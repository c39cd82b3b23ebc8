package unnamed;

import android.graphics.Paint;
import android.graphics.Rect;

public abstract class TextMeasureUtils {
    /**
     * Overwrites rect with the bounds of chars from start up to, but not including, end.
     */
    public static final void getTextBoundsInto(Paint paint, CharSequence text, int start, int end, Rect rect) {
        paint.getTextBounds(text, start, end, rect);
    }
}
