/*
 * A fixed-length float vector that keeps the array it is given without copying it, so writes are
 * shared with whoever passed that array. Indexes run from 0 to size() − 1; any other index throws
 * ArrayIndexOutOfBoundsException.
 */
package unnamed;

/** The values of an animated quantity as floats (Compose's AnimationVector). */
public final class AnimationVector {
    private final float[] values;

    public AnimationVector(float... values) {
        this.values = values;
    }

    public final float get(int index) {
        return values[index];
    }

    /** Number of values. */
    public final int size() {
        return values.length;
    }

    public final void set(float value, int index) {
        values[index] = value;
    }
}
