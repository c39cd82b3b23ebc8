// Stand-in for WorkManager's ConstraintsState: met (MET) or not met (ConstraintsNotMet with the
// stop reason).
package unnamed;

public abstract class ConstraintResult {
    public static final ConstraintResult MET = new ConstraintResult() {
        @Override
        public String toString() {
            return "ConstraintsMet";
        }
    };
}
