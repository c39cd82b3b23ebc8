// Stand-in for Compose's Alignment (two-dimensional, as a Box aligns its content).
package unnamed;

import android.view.Gravity;

public final class Alignments {
    /** Top start, Compose's Alignment.TopStart. */
    public static final Alignments DEFAULT = new Alignments(Gravity.TOP | Gravity.START);

    /** android.view.Gravity flags. */
    public final int gravity;

    public Alignments(int gravity) {
        this.gravity = gravity;
    }
}
