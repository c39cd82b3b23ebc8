/*
 * Runs as a scheduler task that resumes the continuation inside getContinuation with the stored
 * state. run installs that continuation's thread context and picks one outcome: cancellation from
 * an inactive Job, the exceptional cause, or the successful value. It then resumes and restores
 * the context on both the normal and the throwing path. Subclasses supply the continuation and may
 * override the state accessors and the cancellation hook. Any throwable that escapes goes to
 * handleFatalException instead of leaving run.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.Result.Failure;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.CoroutinesInternalError;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.UndispatchedCoroutine;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.ThreadContextKt;
import kotlinx.coroutines.scheduling.Task;

public abstract class DispatchedTask extends Task {

    public abstract Continuation getContinuation();

    public DispatchedTask(int resumeMode) {
        super(0L, false);
        this.resumeMode = resumeMode;
    }

    /**
     * Only modes 1 and 2 make run look up the context's Job and check that it is still active
     * before resuming.
     */
    public int resumeMode;

    public volatile Object state;

    public Object getState() {
        return state;
    }

    public void handleCancellation(CancellationException cause) {
    }

    /**
     * Yields the cause only for a CompletedExceptionally state; any other state, including null,
     * gives null, which run treats as success.
     */
    public Throwable getExceptionalResult(Object state) {
        if (!(state instanceof CompletedExceptionally)) {
            state = null;
        }
        CompletedExceptionally completedExceptionally = (CompletedExceptionally) state;
        if (completedExceptionally != null) {
            return completedExceptionally.cause;
        }
        return null;
    }

    public Object getSuccessfulResult(Object state) {
        return state;
    }

    /**
     * Wraps the exception in CoroutinesInternalError and hands it to the exception handling of the
     * continuation's context; nothing is rethrown.
     */
    public final void handleFatalException(Throwable exception) {
        CoroutineExceptionHandlerKt.handleCoroutineException(getContinuation().getContext(), new CoroutinesInternalError("Fatal exception in coroutines machinery for " + this + ". Please read KDoc to 'handleFatalException' method and report this incident to maintainers", exception));
    }

    @Override
    public final void run() {
        CoroutineContext context;
        Object oldValue;
        Job job = null;
        UndispatchedCoroutine undispatchedCompletion;
        try {
            // getContinuation must return a DispatchedContinuation; otherwise this cast fails and
            // the outer catch reports the failure as fatal.
            DispatchedContinuation dispatched = (DispatchedContinuation) getContinuation();
            Continuation continuation = dispatched.continuation;
            Object contextState = dispatched.countOrElement;
            context = continuation.getContext();
            oldValue = ThreadContextKt.updateThreadContext(context, contextState);
            // When updateThreadContext changed nothing, no UndispatchedCoroutine is consulted and
            // the context is restored unconditionally below.
            if (oldValue != ThreadContextKt.NO_THREAD_ELEMENTS) {
                undispatchedCompletion = CoroutineContextKt.updateUndispatchedCompletion(continuation, context, oldValue);
            } else {
                undispatchedCompletion = null;
            }
            try {
                CoroutineContext context2 = continuation.getContext();
                Object state = getState();
                Throwable exception = getExceptionalResult(state);
                if (exception == null) {
                    int mode = this.resumeMode;
                    if (mode == 1 || mode == 2) {
                        job = context2.get(Job.Key);
                    }
                }
                // An inactive Job wins over a successful state: handleCancellation runs first,
                // then the continuation resumes with the Job's cancellation exception as a
                // failure.
                if (job != null && !job.isActive()) {
                    CancellationException cause = job.getCancellationException();
                    handleCancellation(cause);
                    continuation.resumeWith(ResultKt.createFailure(cause));
                } else if (exception != null) {
                    continuation.resumeWith(new Failure(exception));
                } else {
                    continuation.resumeWith(getSuccessfulResult(state));
                }
            } catch (Throwable e) {
                // The context is restored before rethrowing so the thread does not keep this
                // coroutine's elements; the rethrow then reaches the outer catch.
                if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                    ThreadContextKt.restoreThreadContext(context, oldValue);
                }
                throw e;
            }
            if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                ThreadContextKt.restoreThreadContext(context, oldValue);
            }
        } catch (Throwable fatal) {
            handleFatalException(fatal);
        }
    }
}
