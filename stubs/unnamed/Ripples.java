// Stand-in for Material 3's ripple(): the Indication a clickable surface shows.
package unnamed;

import androidx.compose.runtime.Composer;

public final class Ripples {
    private Ripples() {
    }

    /** A ripple, bounded to the component or not; changed and defaults are Compose's flags. */
    public static Indication create(int changed, int defaults, Composer composer, boolean bounded) {
        // Keeps only bounded; Material 3's ripple also takes a radius and colour, both part of its
        // equality.
        return new Ripple(bounded);
    }

    public static final class Ripple implements Indication {
        public final boolean bounded;

        public Ripple(boolean bounded) {
            this.bounded = bounded;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Ripple other && other.bounded == bounded;
        }

        @Override
        public int hashCode() {
            return bounded ? 1 : 0;
        }
    }
}
