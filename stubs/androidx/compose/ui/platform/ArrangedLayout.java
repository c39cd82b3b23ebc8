// Stand-in for the layout of Compose's Column/Row: a LinearLayout whose children are placed along its
// main axis by an arrangement (Compose's Arrangement.arrange).
package androidx.compose.ui.platform;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

public final class ArrangedLayout extends LinearLayout {
    /** Compose's Arrangement.arrange: fills outPositions from the children's sizes along the axis. */
    public interface Arranger {
        void arrange(int totalSize, int[] sizes, float density, int[] outPositions);

        /** The space it keeps between children, in dp. */
        default float spacing() {
            return 0f;
        }
    }

    public Arranger arranger;

    public ArrangedLayout(Context context, int orientation) {
        super(context);
        setOrientation(orientation);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (arranger == null) {
            return;
        }
        boolean vertical = getOrientation() == VERTICAL;
        int count = 0;
        View[] children = new View[getChildCount()];
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                children[count++] = getChildAt(i);
            }
        }
        int[] sizes = new int[count];
        for (int i = 0; i < count; i++) {
            MarginLayoutParams lp = (MarginLayoutParams) children[i].getLayoutParams();
            sizes[i] = vertical ? children[i].getMeasuredHeight() + lp.topMargin + lp.bottomMargin
                    : children[i].getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
        }
        int[] positions = new int[count];
        int total = vertical ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
        // No layout direction is passed, so a row is never mirrored for right-to-left text as
        // Compose's horizontal arrangements are.
        arranger.arrange(total, sizes, getResources().getDisplayMetrics().density, positions);
        for (int i = 0; i < count; i++) {
            View child = children[i];
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            if (vertical) {
                int top = getPaddingTop() + positions[i] + lp.topMargin;
                child.layout(child.getLeft(), top, child.getRight(), top + child.getMeasuredHeight());
            } else {
                int left = getPaddingLeft() + positions[i] + lp.leftMargin;
                child.layout(left, child.getTop(), left + child.getMeasuredWidth(), child.getBottom());
            }
        }
    }

    /** Keeps the spacing an arrangement adds between children in the measured size. */
    public void setSpacing(int px) {
        if (px <= 0) {
            setShowDividers(SHOW_DIVIDER_NONE);
            return;
        }
        GradientDrawable gap = new GradientDrawable();
        gap.setSize(px, px);
        setDividerDrawable(gap);
        setShowDividers(SHOW_DIVIDER_MIDDLE);
    }
}
