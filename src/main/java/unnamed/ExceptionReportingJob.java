/*
 * Coroutine whose failures are sent to its context's exception handler.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

public class ExceptionReportingJob extends AbstractCoroutine<Object> {
    @Override
    public final boolean handleJobException(Throwable exception) {
        // Returning true reports the exception as handled, after routing it through
        // handleCoroutineException.
        CoroutineExceptionHandlerKt.handleCoroutineException(getContext(), exception);
        return true;
    }

    public ExceptionReportingJob(CoroutineContext parentContext, boolean active) {
        super(parentContext, true, active);
    }
}
