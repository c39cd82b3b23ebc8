// Stand-in for the object whose two actions ModeTargetAction runs.
package unnamed;

public interface ActionTarget {
    void runPrimary();

    void runSecondary();
}
