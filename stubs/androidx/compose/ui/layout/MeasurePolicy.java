// Stand-in for Compose UI's MeasurePolicy: in the stand-in renderer a layout node's policy picks the
// Android ViewGroup that lays its children out (Column/Row: LinearLayout, Box: FrameLayout).
package androidx.compose.ui.layout;

import android.content.Context;
import android.view.View;

/**
 * Compose's MeasurePolicy measures and places children instead.
 */
public interface MeasurePolicy {
    /** Creates the container View for a node that has this policy. */
    View createView(Context context);

    /** Applies this policy's arrangement and alignment to a View made by createView. */
    void applyTo(View view);
}
