// Stand-in for emoji2's EmojiCompat load state: the state code (0 loading, 1 loaded, 2 failed,
// 3 not started), the callbacks waiting for the load and the main-thread handler they run on.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class EmojiRegistry {
    private static EmojiRegistry instance;

    public final ReentrantReadWriteLock initLock = new ReentrantReadWriteLock();
    public final Set<InitCallbackAdapter> initCallbacks = new LinkedHashSet<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public byte loadStateCode = 3;

    public static synchronized EmojiRegistry get() {
        if (instance == null) {
            instance = new EmojiRegistry();
        }
        return instance;
    }

    public int loadState() {
        initLock.readLock().lock();
        try {
            return loadStateCode;
        } finally {
            initLock.readLock().unlock();
        }
    }

    /** Marks the load failed and tells every waiting callback on the main thread. */
    public void loadFailed(Throwable throwable) {
        List<InitCallbackAdapter> callbacks;
        initLock.writeLock().lock();
        try {
            loadStateCode = 2;
            callbacks = new ArrayList<>(initCallbacks);
            initCallbacks.clear();
        } finally {
            initLock.writeLock().unlock();
        }
        mainHandler.post(new CallbackDispatch(callbacks, (byte) 2, throwable));
    }
}
