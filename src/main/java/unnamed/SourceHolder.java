/*
 * Holds one StateHolder reference, assigned once at construction.
 */
package unnamed;

public final class SourceHolder {
    public final StateHolder state;

    public SourceHolder(StateHolder stateHolder) {
        this.state = stateHolder;
    }
}
