/*
 * Abstract base for suspend lambdas. It stores the arity and passes the completion to
 * BaseContinuation, while each subclass supplies create to make a new instance bound to another
 * completion and argument.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Compiled form of a suspend lambda: invoke builds a fresh copy through create and runs it.
 */
public abstract class SuspendLambda extends BaseContinuation {
    public final int arity;

    public SuspendLambda(int arity, Continuation<?> completion) {
        super(completion);
        this.arity = arity;
    }

    public abstract Continuation<Object> create(Continuation<Object> completion, Object value);
}
