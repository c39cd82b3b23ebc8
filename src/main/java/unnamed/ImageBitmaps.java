package unnamed;

import android.graphics.Bitmap;

/** Image bitmap factory (Compose's ImageBitmap(width, height, config)). */
public final class ImageBitmaps {
    private ImageBitmaps() {
    }

    /** Config: 0 ARGB 8888, 1 alpha 8, 2 RGB 565, 3 RGBA F16. */
    public static AndroidImageBitmap create(int width, int height, int config) {
        Bitmap.Config bitmapConfig = switch (config) {
            case 1 -> Bitmap.Config.ALPHA_8;
            case 2 -> Bitmap.Config.RGB_565;
            case 3 -> Bitmap.Config.RGBA_F16;
            default -> Bitmap.Config.ARGB_8888;
        };
        return new AndroidImageBitmap(Bitmap.createBitmap(width, height, bitmapConfig));
    }
}
