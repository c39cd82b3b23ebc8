/*
 * Runs a produceState producer inside the effect's coroutine. The scope handed to the producer
 * forwards every MutableState call to the remembered state, so assigning value there updates what
 * the composition reads. The scope also shares the effect's coroutine context.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Kind 16: the effect of a produced state (Compose's produceState): runs [producer] with a scope
 * whose value is [state], for as long as the effect stays in the composition.
 */
class ProduceStateEffect(private val producer: Any?, private val state: Any?, completion: Continuation<*>?, private val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val produceScope = Scope(state as MutableState<Any?>, scope.coroutineContext)
        (producer as suspend (ProduceStateScope<Any?>) -> Unit).invoke(produceScope)
    }

    private class Scope(state: MutableState<Any?>, override val coroutineContext: CoroutineContext) :
        ProduceStateScope<Any?>, MutableState<Any?> by state {
        override suspend fun awaitDispose(onDispose: () -> Unit): Nothing {
            try {
                // The empty block never resumes, so only cancelling the effect ends the wait;
                // finally then runs onDispose before the cancellation propagates.
                suspendCancellableCoroutine<Nothing> { }
            } finally {
                onDispose()
            }
        }
    }
}
