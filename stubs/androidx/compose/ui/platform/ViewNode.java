// Stand-in for Compose UI's LayoutNode: a node of the stand-in renderer, backed by one Android View.
package androidx.compose.ui.platform;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

public final class ViewNode {
    private View view;
    public MeasurePolicy policy;
    public Modifier modifier = Modifier.Companion;
    public CompositionLocalMap locals;
    public int keyHash;

    /** A layout node: its View is made from its policy when it is first inserted. */
    public ViewNode() {
    }

    public ViewNode(View view) {
        this.view = view;
    }

    /** The View, created on first use (by the policy, else a FrameLayout). */
    public View getView(Context context) {
        if (view == null) {
            view = policy != null ? policy.createView(context) : new FrameLayout(context);
            if (policy != null) {
                policy.applyTo(view);
            }
        }
        return view;
    }

    /** The View, or null while it has not been created. */
    public View getView() {
        return view;
    }

    public void setPolicy(MeasurePolicy policy) {
        this.policy = policy;
        if (view != null && policy != null) {
            policy.applyTo(view);
        }
    }

    public void setModifier(Modifier modifier) {
        this.modifier = modifier;
        if (view != null && view.getParent() instanceof ViewGroup parent) {
            applyModifier(parent);
        }
    }

    /** Gives the View fresh layout params for parent and applies the modifier to it. */
    void applyModifier(ViewGroup parent) {
        int wrap = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(parent instanceof LinearLayout ? new LinearLayout.LayoutParams(wrap, wrap)
                : parent instanceof FrameLayout ? new FrameLayout.LayoutParams(wrap, wrap)
                : new ViewGroup.MarginLayoutParams(wrap, wrap));
        modifier.applyTo(view);
    }

    void insert(int index, ViewNode child, Context context) {
        ViewGroup group = (ViewGroup) getView(context);
        child.getView(context);
        child.applyModifier(group);
        group.addView(child.view, index);
    }
}
