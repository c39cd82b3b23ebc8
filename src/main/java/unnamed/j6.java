package unnamed;

import android.graphics.Bitmap;

/** An image bitmap backed by an Android Bitmap (Compose's AndroidImageBitmap). */
public final class j6 {
    public final Bitmap a;

    public j6(Bitmap bitmap) {
        this.a = bitmap;
    }
}
