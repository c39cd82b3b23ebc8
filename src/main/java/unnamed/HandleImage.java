package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The cached drawing of a selection handle: given the density of the view, the handle image (a
 * quarter square joined to a circle, pointing up and left; mirrored for a left handle), or null while hidden.
 */
public final class HandleImage implements Function1<Object, Object> {
    public final Function0<Object> iconVisible;
    public final boolean isLeft;

    public HandleImage(Function0<Object> iconVisible, boolean isLeft) {
        this.iconVisible = iconVisible;
        this.isLeft = isLeft;
    }

    @Override
    public final Object invoke(Object density) {
        if (!(Boolean) iconVisible.invoke()) {
            return null;
        }
        ViewDensity viewDensity = (ViewDensity) density;
        float radius = 25f * viewDensity.density() / 2f;
        Bitmap image = AppHelpersKt.renderToCachedBitmap(viewDensity, radius).bitmap;
        if (!isLeft) {
            return image;
        }
        Matrix mirror = new Matrix();
        mirror.setScale(-1f, 1f);
        return Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), mirror, false);
    }
}
