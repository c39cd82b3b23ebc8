package unnamed;

import android.graphics.Canvas;

/** A drawing canvas over an Android Canvas (Compose's AndroidCanvas). */
public final class p3 {
    public Canvas a;

    /** Saves the canvas state. */
    public final void l() {
        a.save();
    }

    /** Restores the state saved by l(). */
    public final void i() {
        a.restore();
    }
}
