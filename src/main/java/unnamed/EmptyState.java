package unnamed;

/**
 * A job state with no job attached; getList always returns null.
 */
public final class EmptyState
	implements IncompleteState{
	public final boolean active;

	public EmptyState (boolean isActive) {
		this.active = isActive;
	}

	@Override
	public final boolean isActive() {
        return this.active;
    }

	@Override
	public final ConstantFlagNode getList() {
        return null;
    }

	@Override
	public final String toString() {
        return "Empty{" + (active ? "Active" : "New") + '}';
    }
}
