/*
 * Base for operations that carry input and output counts and apply themselves to a frame and
 * builder, by default adding raw argument 0.
 */
package unnamed;

import androidx.compose.runtime.Applier;

import java.util.Objects;

public abstract class OperandSpec {
    public final int inputCount;
    public final int outputCount;

    public OperandSpec(int in, int out) {
        this.inputCount = in;
        this.outputCount = out;
    }

    /**
     * Bit value 1 of defaults zeroes in and bit value 2 zeroes out: (3, 4, 3) gives counts 0 and
     * 0, and (3, 4, 2) gives 3 and 0.
     */
    public OperandSpec(int in, int out, int defaults) {
        this(
                (defaults & 1) != 0 ? 0 : in,
                (defaults & 2) != 0 ? 0 : out
        );
    }

    public void apply(Frame frame, Applier applier, InsertionBuilder builder, SlotCollector collector) {
        builder.addValue(frame.getRawArgument(0));
    }

    public String intParameterName(int index) {
        return "IntParameter(" + index + ")";
    }

    public String objectParameterName(int index) {
        return "ObjectParameter(" + index + ")";
    }

    @Override
    public final String toString() {
        return Objects.requireNonNullElse(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(this.getClass()).getSimpleName(), "");
    }
}
