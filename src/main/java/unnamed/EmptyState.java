package unnamed;

/**
 * A job state with no job attached; getJob always returns null.
 */
public final class EmptyState
	implements JobState{
	public final boolean active;

	public EmptyState (boolean isActive) {
		this.active = isActive;
	}

	@Override
	public final boolean isActive() {
        return this.active;
    }

	@Override
	public final ConstantFlagNode getJob() {
        return null;
    }

	@Override
	public final String toString() {
        return "Empty{" + (active ? "Active" : "New") + '}';
    }
}
