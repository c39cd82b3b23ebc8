// Stand-in for Compose's ImmutableBool: a State whose value never changes.
package unnamed;

import androidx.compose.runtime.State;

public final class ConstantBooleanState implements State<Boolean> {
    public final boolean value;

    public ConstantBooleanState(boolean value) {
        this.value = value;
    }

    @Override
    public Boolean getValue() {
        return value;
    }
}
