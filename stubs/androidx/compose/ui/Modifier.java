// Stand-in for Compose UI's Modifier (androidx.compose.ui.Modifier): an ordered chain of elements that
// the stand-in renderer applies to the Android View of the node it is set on.
package androidx.compose.ui;

import android.view.View;

import androidx.compose.runtime.Composer;

public interface Modifier {
    /** The empty modifier, Compose's Modifier.Companion. */
    Modifier Companion = new Empty();

    /** Chains other after this one. */
    default Modifier then(Modifier other) {
        return other == Companion ? this : new Combined(this, other);
    }

    /**
     * Applies this element to view. The renderer calls it on a node's View after giving it fresh
     * layout params for its parent (LinearLayout.LayoutParams inside a Column/Row, else
     * FrameLayout.LayoutParams), each time the node's modifier changes.
     */
    default void applyTo(View view) {
    }

    /** Expands composed elements against composer (Compose's materializeModifier, element by element). */
    default Modifier materialize(Composer composer) {
        return this;
    }

    final class Empty implements Modifier {
        Empty() {
        }

        @Override
        public Modifier then(Modifier other) {
            return other;
        }

        @Override
        public String toString() {
            return "Modifier";
        }
    }

    /** Two chained modifiers, outer first. */
    final class Combined implements Modifier {
        public final Modifier outer;
        public final Modifier inner;

        public Combined(Modifier outer, Modifier inner) {
            this.outer = outer;
            this.inner = inner;
        }

        @Override
        public void applyTo(View view) {
            outer.applyTo(view);
            inner.applyTo(view);
        }

        @Override
        public Modifier materialize(Composer composer) {
            return outer.materialize(composer).then(inner.materialize(composer));
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Combined c && outer.equals(c.outer) && inner.equals(c.inner);
        }

        @Override
        public int hashCode() {
            return outer.hashCode() + 31 * inner.hashCode();
        }

        @Override
        public String toString() {
            // Compose's CombinedModifier prints a bracketed, comma-separated element list instead.
            return outer + ".then(" + inner + ")";
        }
    }
}
