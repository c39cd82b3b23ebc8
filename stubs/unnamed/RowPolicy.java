// Stand-in for Compose's RowMeasurePolicy: a Row becomes a horizontal LinearLayout.
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.platform.ArrangedLayout;

public final class RowPolicy implements MeasurePolicy {
    public final HorizontalArrangement arrangement;
    public final VerticalAlign alignment;

    public RowPolicy(HorizontalArrangement arrangement, VerticalAlign alignment) {
        this.arrangement = arrangement;
        this.alignment = alignment;
    }

    @Override
    public View createView(Context context) {
        return new ArrangedLayout(context, LinearLayout.HORIZONTAL);
    }

    @Override
    public void applyTo(View view) {
        ArrangedLayout layout = (ArrangedLayout) view;
        layout.arranger = arrangement;
        layout.setGravity(alignment.gravity);
        layout.setSpacing(Math.round(arrangement.spacing() * view.getResources().getDisplayMetrics().density));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RowPolicy other && other.arrangement.equals(arrangement)
                && other.alignment.equals(alignment);
    }

    @Override
    public int hashCode() {
        return arrangement.hashCode() * 31 + alignment.hashCode();
    }
}
