// Stand-in for WorkManager (WorkManagerImpl): unique periodic work by name, kept in an in-memory
// store, cancelled by name, and run by runDueWork when due (the stand-in has no system scheduler:
// whoever drives the app calls runDueWork).
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public final class WorkManagerProvider {
    private static WorkManagerProvider instance;

    public final Context context;
    public final WorkConfiguration configuration = new WorkConfiguration();
    public final WorkingBlocks taskExecutor;
    public final WorkSpecStoreImpl store = new WorkSpecStoreImpl();

    private WorkManagerProvider(Context context) {
        this.context = context;
        this.taskExecutor = new WorkingBlocks(new SerialTaskExecutor(Executors.newSingleThreadExecutor(task -> {
            Thread thread = new Thread(task, "WM.task-executor");
            thread.setDaemon(true);
            return thread;
        })));
    }

    /** One per application (a test's new application gets its own). */
    public static synchronized WorkManagerProvider getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new WorkManagerProvider(context.getApplicationContext());
        }
        return instance;
    }

    /** Puts the request under the name; work enqueued before under it is replaced. */
    public void enqueueUniquePeriodic(String name, PeriodicRequest request) {
        // No existing-work policy is taken, so earlier work under the name is always dropped,
        // unlike WorkManager, whose KEEP policy leaves it in place.
        synchronized (store) {
            String previous = store.uniqueNames.get(name);
            if (previous != null) {
                store.specs.remove(previous);
            }
            request.workSpec.state = 1;
            request.workSpec.lastEnqueueTime = System.currentTimeMillis();
            store.specs.put(request.workSpec.id, request.workSpec);
            store.uniqueNames.put(name, request.workSpec.id);
        }
    }

    public void cancelUniqueWork(String name) {
        synchronized (store) {
            String id = store.uniqueNames.remove(name);
            if (id != null) {
                store.setState(id, 6);
            }
        }
    }

    /** The work enqueued under the name, or null. */
    public WorkSpec getUniqueWork(String name) {
        synchronized (store) {
            String id = store.uniqueNames.get(name);
            return id == null ? null : store.specs.get(id);
        }
    }

    /** Runs, on the calling thread, every enqueued work that is due and whose constraints hold. */
    public void runDueWork() {
        List<WorkSpec> specs;
        synchronized (store) {
            specs = new ArrayList<>(store.specs.values());
        }
        for (WorkSpec spec : specs) {
            new WorkerRunner(this, spec).run();
        }
    }
}
