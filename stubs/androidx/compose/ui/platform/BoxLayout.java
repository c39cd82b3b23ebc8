// Stand-in for the layout of Compose's Box: a FrameLayout whose children without an alignment of
// their own take the box's content alignment.
package androidx.compose.ui.platform;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

public final class BoxLayout extends FrameLayout {
    public int contentGravity = Gravity.TOP | Gravity.START;

    public BoxLayout(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
            if (lp.gravity == LayoutParams.UNSPECIFIED_GRAVITY) {
                lp.gravity = contentGravity;
            }
        }
        super.onLayout(changed, left, top, right, bottom);
    }
}
