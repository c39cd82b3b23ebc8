/*
 * List node with fixed answers: it always reports active, never reports removed, and returns
 * itself as its own list.
 */
package unnamed;

public final class ConstantFlagNode extends LinkedListNode implements IncompleteState {

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final ConstantFlagNode getList() {
        return this;
    }

    @Override
    public final boolean isRemoved() {
        return false;
    }

    @Override
    public final String toString() {
        return super.toString();
    }
}
