/*
 * Reports a timeout as a CancellationException whose message states the waited milliseconds.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class TimeoutCancellationException
	extends CancellationException{

	private static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];

	public TimeoutCancellationException (long timeMillis) {
		super("Timed out waiting for " + timeMillis + " ms");
	}

	@Override
	public final Throwable fillInStackTrace() {
        // Installing a shared empty trace instead of capturing frames keeps each construction
        // cheap.
        setStackTrace(EMPTY_STACK_TRACE);
        return this;
    }
}
