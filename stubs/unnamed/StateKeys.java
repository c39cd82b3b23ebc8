// Stand-in for the two Compose state tokens that TransitionTable joins.
package unnamed;

public final class StateKeys {
    public static final StateKey primary = new StateKey(1);
    public static final StateKey secondary = new StateKey(2);

    private StateKeys() {
    }
}
