/*
 * Compose snapshot record holding one long; create copies the current value into a fresh record,
 * and assign copies another record's value into this one.
 */
package unnamed;

import androidx.compose.runtime.snapshots.StateRecord;

public final class LongStateRecord extends StateRecord {
    public long value;

    public LongStateRecord(long value) {
        this.value = value;
    }

    @Override
    public final void assign(StateRecord state) {
        this.value = ((LongStateRecord) state).value;
    }

    @Override
    public final StateRecord create() {
        return new LongStateRecord(value);
    }
}
