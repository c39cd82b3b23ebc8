// Stand-in for Compose's ColumnMeasurePolicy: a Column becomes a vertical LinearLayout.
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.platform.ArrangedLayout;

public final class ColumnPolicy implements MeasurePolicy {
    public final VerticalArrangement arrangement;

    public ColumnPolicy(VerticalArrangement arrangement) {
        this.arrangement = arrangement;
    }

    @Override
    public View createView(Context context) {
        return new ArrangedLayout(context, LinearLayout.VERTICAL);
    }

    @Override
    public void applyTo(View view) {
        ArrangedLayout layout = (ArrangedLayout) view;
        layout.arranger = arrangement;
        layout.setSpacing(Math.round(arrangement.spacing() * view.getResources().getDisplayMetrics().density));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ColumnPolicy other && other.arrangement.equals(arrangement);
    }

    @Override
    public int hashCode() {
        return arrangement.hashCode();
    }
}
