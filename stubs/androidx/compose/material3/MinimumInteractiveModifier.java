// Stand-in for Material 3's minimumInteractiveComponentSize element: at least 48 x 48 dp.
package androidx.compose.material3;

import android.view.View;

import androidx.compose.ui.Modifier;

public final class MinimumInteractiveModifier implements Modifier {
    public static final MinimumInteractiveModifier INSTANCE = new MinimumInteractiveModifier();

    private MinimumInteractiveModifier() {
    }

    @Override
    public void applyTo(View view) {
        // Always enforced; Material 3 can disable it per composition.
        int px = Math.round(48f * view.getResources().getDisplayMetrics().density);
        view.setMinimumWidth(px);
        view.setMinimumHeight(px);
    }
}
