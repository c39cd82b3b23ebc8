// Stand-in for emoji2's background loader task. No emoji font loader ships in this build, so the
// callback is told the load failed; the executor is shut down either way.
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

public final class LoaderRunnable implements Runnable {
    public final StateHolder loader;
    public final ArrayUtils callback;
    public final ThreadPoolExecutor executor;
    public final int kind;

    public LoaderRunnable(StateHolder loader, ArrayUtils callback, ThreadPoolExecutor executor, int kind) {
        this.loader = loader;
        this.callback = callback;
        this.executor = executor;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            callback.onFailed(new RuntimeException("EmojiCompat font provider not available on this device."));
        } finally {
            executor.shutdown();
        }
    }
}
