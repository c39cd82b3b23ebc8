// Stand-in for WorkManager's Room database: the work store lives in memory, and a transaction is
// the store's lock held from begin to end.
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public final class WorkDatabase {
    private final ReentrantLock lock = new ReentrantLock();

    /** Room refuses blocking queries inside a coroutine transaction; none exist here. */
    public void assertNotSuspendingTransaction() {
    }

    public void beginTransaction() {
        lock.lock();
    }

    public void setTransactionSuccessful() {
        if (!lock.isHeldByCurrentThread()) {
            throw new IllegalStateException("No transaction is open on this thread");
        }
    }

    /**
     * Nothing is ever rolled back, unlike Room, which undoes a transaction not marked successful.
     */
    public void endTransaction() {
        lock.unlock();
    }
}
