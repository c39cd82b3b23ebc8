// Stand-in for Compose UI's UiApplier: applies the composition's node changes to Android Views.
package androidx.compose.ui.platform;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.AbstractApplier;

import java.util.ArrayList;
import java.util.List;

/**
 * Changes the Android View children of each ViewNode, unlike Compose's UiApplier, which changes
 * the LayoutNode tree that Compose measures and draws itself.
 */
public final class ViewApplier extends AbstractApplier<ViewNode> {
    private final Context context;

    public ViewApplier(ViewNode root, Context context) {
        super(root);
        this.context = context;
    }

    @Override
    public void insertTopDown(int index, ViewNode instance) {
        // Nodes are added bottom-up, once their policy, modifier and children are set.
    }

    @Override
    public void insertBottomUp(int index, ViewNode instance) {
        getCurrent().insert(index, instance, context);
    }

    @Override
    public void remove(int index, int count) {
        ((ViewGroup) getCurrent().getView(context)).removeViews(index, count);
    }

    @Override
    public void move(int from, int to, int count) {
        ViewGroup group = (ViewGroup) getCurrent().getView(context);
        List<View> moved = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            moved.add(group.getChildAt(from + i));
        }
        group.removeViews(from, count);
        int dest = from > to ? to : to - count;
        for (int i = 0; i < count; i++) {
            group.addView(moved.get(i), dest + i);
        }
    }

    @Override
    protected void onClear() {
        ((ViewGroup) getRoot().getView(context)).removeAllViews();
    }
}
