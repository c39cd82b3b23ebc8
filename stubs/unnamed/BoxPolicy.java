// Stand-in for Compose's BoxMeasurePolicy: a Box becomes a FrameLayout aligning its content.
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.platform.BoxLayout;

public final class BoxPolicy implements MeasurePolicy {
    public final Alignments alignment;
    public final boolean propagateMinConstraints;

    public BoxPolicy(Alignments alignment, boolean propagateMinConstraints) {
        this.alignment = alignment;
        this.propagateMinConstraints = propagateMinConstraints;
    }

    @Override
    public View createView(Context context) {
        return new BoxLayout(context);
    }

    /**
     * propagateMinConstraints never reaches the view; in Compose a true value passes the Box's
     * minimum size on to its content.
     */
    @Override
    public void applyTo(View view) {
        ((BoxLayout) view).contentGravity = alignment.gravity;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BoxPolicy other && other.alignment == alignment
                && other.propagateMinConstraints == propagateMinConstraints;
    }

    @Override
    public int hashCode() {
        return alignment.hashCode() * 31 + (propagateMinConstraints ? 1 : 0);
    }
}
