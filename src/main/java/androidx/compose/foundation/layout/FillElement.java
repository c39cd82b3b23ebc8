/*
 * Makes a view fill its parent along one axis by writing MATCH_PARENT into the view's layout
 * params, with width true for the width and false for the height.
 */
package androidx.compose.foundation.layout;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.Modifier;

/** Compose's FillElement (fillMaxWidth / fillMaxHeight): the View takes the full width or height. */
public final class FillElement implements Modifier {
    public final boolean width;

    public FillElement(boolean width) {
        this.width = width;
    }

    @Override
    public void applyTo(View view) {
        // The params are changed in place, so the view must already have layout params; the other
        // axis keeps its value.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (width) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }
}
