/*
 * Reads the density from the view's current resources on every call, so it follows configuration
 * changes.
 */
package unnamed;

import android.view.View;

/** The density of a view's display (Compose's AndroidDensity). */
public final class ViewDensity {
    public final View view;

    public ViewDensity(View view) {
        this.view = view;
    }

    public final float density() {
        return view.getResources().getDisplayMetrics().density;
    }
}
