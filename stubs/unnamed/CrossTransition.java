// Stand-in for a Compose transition from one state to another.
package unnamed;

public final class CrossTransition {
    public final StateKey from;
    public final StateKey to;
    public final int kind;

    public CrossTransition(StateKey from, StateKey to, int kind) {
        this.from = from;
        this.to = to;
        this.kind = kind;
    }
}
