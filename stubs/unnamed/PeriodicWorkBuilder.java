// Stand-in for WorkManager's PeriodicWorkRequest.Builder; kind 1 is the only kind built.
package unnamed;

public final class PeriodicWorkBuilder extends WorkRequestBuilder {
    public final byte kind;

    /**
     * Takes no repeat interval, unlike WorkManager's builder, whose constructors all require one.
     */
    public PeriodicWorkBuilder(Class<?> workerClass, byte kind) {
        super(workerClass);
        this.kind = kind;
    }
}
