package unnamed;

public final class MutableLongState extends CopyableState {
    public long value;

    public MutableLongState(long value) {
        this.value = value;
    }

    @Override
    public final void assignFrom(CopyableState state) {
        this.value = ((MutableLongState) state).value;
    }

    @Override
    public final CopyableState copy() {
        return new MutableLongState(value);
    }
}
