package unnamed;

import java.util.concurrent.CancellationException;

public final class TimeoutCancellationException
	extends CancellationException{

	public TimeoutCancellationException (long timeMillis) {
		super("Timed out waiting for " + timeMillis + " ms");
	}

	@Override
	public final Throwable fillInStackTrace() {
        // Stack capture is skipped; every instance shares the empty trace.
        setStackTrace(AnimateLauncher.EMPTY_STACK_TRACE);
        return this;
    }
}
