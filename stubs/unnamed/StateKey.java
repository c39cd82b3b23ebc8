// Stand-in for a Compose state token: a small code (below 64) that keys TransitionTable.
package unnamed;

public final class StateKey {
    public final int code;

    public StateKey(int code) {
        this.code = code;
    }
}
