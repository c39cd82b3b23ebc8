// Stand-in for Compose's Alignment.Vertical: where a Row puts each child across its height.
package unnamed;

public final class VerticalAlign {
    /** android.view.Gravity vertical flags. */
    public final int gravity;

    public VerticalAlign(int gravity) {
        this.gravity = gravity;
    }
}
