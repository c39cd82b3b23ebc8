package unnamed;

import androidx.compose.runtime.snapshots.StateRecord;

public final class MutableLongState extends StateRecord {
    public long value;

    public MutableLongState(long value) {
        this.value = value;
    }

    @Override
    public final void assign(StateRecord state) {
        this.value = ((MutableLongState) state).value;
    }

    @Override
    public final StateRecord create() {
        return new MutableLongState(value);
    }
}
