// Stand-in for WorkManager's Configuration: here only its tracer.
package unnamed;

public final class WorkConfiguration {
    public final Object tracer = new WorkTracer();
}
