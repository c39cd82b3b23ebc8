// Stand-in for WorkManager's PeriodicWorkRequest: the spec of work repeated every interval.
package unnamed;

public final class PeriodicRequest {
    public final WorkSpec workSpec;

    public PeriodicRequest(WorkSpec workSpec) {
        this.workSpec = workSpec;
    }
}
