package unnamed;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * Draw calls of a draw scope (Compose's DrawScope.drawRect / drawCircle with defaults). The mask
 * bits mark defaulted parameters: bit 1 topLeft, bit 2 size, bit 6 blend mode; the one call that
 * gives a blend mode (bit 6 clear) clears the area.
 */
public final class DrawCalls {
    private DrawCalls() {
    }

    public static void drawRect(CanvasDrawScope scope, long color, long topLeft, long size, int mask) {
        float left = (mask & 2) != 0 ? 0f : PackedOffset.x(topLeft);
        float top = (mask & 2) != 0 ? 0f : PackedOffset.y(topLeft);
        long area = (mask & 4) != 0 ? scope.size() : size;
        scope.drawParams.canvas.nativeCanvas.drawRect(left, top, left + PackedSize.width(area), top + PackedSize.height(area), paint(color, mask));
    }

    public static void drawCircle(CanvasDrawScope scope, long color, float radius, long center, int mask) {
        scope.drawParams.canvas.nativeCanvas.drawCircle(PackedOffset.x(center), PackedOffset.y(center), radius, paint(color, mask));
    }

    private static Paint paint(long color, int mask) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor((int) (color >>> 32));
        if ((mask & 64) == 0) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        return paint;
    }
}
