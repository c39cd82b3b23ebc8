// Stand-in for a Compose transition that stays in one state.
package unnamed;

public final class SelfTransition {
    public final StateKey from;
    public final StateKey to;
    public final int kind;

    public SelfTransition(StateKey from, StateKey to, int kind) {
        this.from = from;
        this.to = to;
        this.kind = kind;
    }
}
