package unnamed;

import android.view.View;

/** The density of a view's display (Compose's AndroidDensity); d is the view it belongs to. */
public final class ViewDensity {
    public final View d;

    public ViewDensity(View view) {
        this.d = view;
    }

    public final float density() {
        return d.getResources().getDisplayMetrics().density;
    }
}
