/*
 * Base class for restricted suspend lambdas; it always passes SuspendLambda an arity of 2 along
 * with the given completion.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Suspend lambda with a receiver that restricts suspension, such as a sequence builder; its
 * completion has an empty context, so it is never dispatched.
 */
public abstract class RestrictedSuspendLambda extends SuspendLambda {
    public RestrictedSuspendLambda(Continuation<?> completion) {
        super(2, completion);
    }
}
