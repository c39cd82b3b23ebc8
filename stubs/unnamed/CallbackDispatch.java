// Stand-in for EmojiCompat's ListenerDispatcher: tells each callback of a finished load, loaded
// (state 1) or failed.
package unnamed;

import java.util.List;

public final class CallbackDispatch implements Runnable {
    public final List<InitCallbackAdapter> callbacks;
    public final byte loadState;
    public final Throwable throwable;

    public CallbackDispatch(List<InitCallbackAdapter> callbacks, byte loadState, Throwable throwable) {
        this.callbacks = callbacks;
        this.loadState = loadState;
        this.throwable = throwable;
    }

    @Override
    public void run() {
        for (InitCallbackAdapter callback : callbacks) {
            if (loadState == 1) {
                callback.onInitialized();
            } else {
                callback.onFailed(throwable);
            }
        }
    }
}
