/*
 * Gives a view a share of a LinearLayout's free space by weight.
 */
package androidx.compose.foundation.layout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.compose.ui.Modifier;

/** Compose's LayoutWeightElement (RowScope.weight): the View shares the row's free width by weight. */
public final class LayoutWeightElement implements Modifier {
    public final float weight;

    public LayoutWeightElement(float weight) {
        this.weight = weight;
    }

    @Override
    public void applyTo(View view) {
        // Other kinds of layout params take no weight, so the view is left unchanged. Width 0 lets
        // the weight alone size it: weights 1 and 2 split the free width one third to two thirds.
        if (view.getLayoutParams() instanceof LinearLayout.LayoutParams params) {
            params.width = 0;
            params.weight = weight;
        }
    }
}
