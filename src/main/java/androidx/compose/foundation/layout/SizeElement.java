/*
 * Sets a view's width, height or both in dp, converted to pixels and written into its existing
 * layout params.
 */
package androidx.compose.foundation.layout;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.Modifier;

/** Compose's SizeElement (width / height / size in dp); NaN leaves that side as it is. */
public final class SizeElement implements Modifier {
    public final float width;
    public final float height;

    public SizeElement(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void applyTo(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        float density = view.getResources().getDisplayMetrics().density;
        // The NaN test uses isNaN because NaN never equals itself. With width NaN and height 48 at
        // density 2, only the height changes, to 96 px.
        if (!Float.isNaN(width)) {
            params.width = Math.round(width * density);
        }
        if (!Float.isNaN(height)) {
            params.height = Math.round(height * density);
        }
    }
}
