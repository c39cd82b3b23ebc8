/*
 * Wraps one Android Bitmap by reference; this class neither copies nor recycles it.
 */
package unnamed;

import android.graphics.Bitmap;

/** An image bitmap backed by an Android Bitmap (Compose's AndroidImageBitmap). */
public final class AndroidImageBitmap {
    public final Bitmap bitmap;

    public AndroidImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
