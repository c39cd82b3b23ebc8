package unnamed;

import java.io.Serializable;

import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

/**
 * Base class holding a small int value, stored as a byte.
 */
public abstract class IntValuedBase implements FunctionBase, Serializable {
    public final byte value;

    public IntValuedBase(final int value) {
        // Only the low 8 bits are kept: 2 stays 2, 300 becomes 44, and 200 becomes -56.
        this.value = (byte) value;
    }

    @Override
    public int getArity() {
        return value;
    }

    @Override
    public String toString() {
        return Reflection.renderLambdaToString(this);
    }
}
