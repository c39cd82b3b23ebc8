// Stand-in for WorkManager's launchOperation: runs one operation on the serial background
// executor, traced under its label.
package unnamed;

public final class WorkOperations {
    private WorkOperations() {
    }

    public static void enqueueTask(WorkTracer tracer, String label, SerialTaskExecutor executor, Runnable block) {
        // WorkManager's launchOperation returns an Operation that records a failure; this returns
        // nothing.
        executor.execute(() -> {
            tracer.beginSection(label);
            try {
                block.run();
            } finally {
                tracer.endSection();
            }
        });
    }
}
