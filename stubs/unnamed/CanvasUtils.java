// Stand-in for Compose UI's Canvas.nativeCanvas.
package unnamed;

import android.graphics.Canvas;

public final class CanvasUtils {
    private CanvasUtils() {
    }

    public static Canvas nativeCanvas(DrawCanvas canvas) {
        return ((CanvasWrapper) canvas).nativeCanvas;
    }
}
