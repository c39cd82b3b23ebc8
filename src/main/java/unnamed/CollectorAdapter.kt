/*
 * Implements Flow.collect in three ways chosen by kind. Kind 0 forwards an upstream flow into an
 * ActionRunner that wraps the downstream collector. Kind 1 wraps the collector and context in a
 * FlowCollectorScope and calls body with it. It keeps the scope in a CollectState continuation so
 * that the scope is released once the body finishes, whether directly, after a resume, or by
 * throwing. Any other kind builds a CombinedFlow over the array and starts it in a CollectScope.
 * Each path returns COROUTINE_SUSPENDED when the underlying call suspends, and Unit otherwise.
 */
package unnamed

import java.util.Objects
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.flow.FlowCollector

/**
 * kind selects the behaviour. 0 adapts an upstream Flow, 1 runs body as a block against a
 * collector scope, and any other value combines an array of flows.
 */
class CollectorAdapter(val body: Any?, val kind: Byte) : Flow {
    override fun collect(collector: FlowCollector<Any?>?, completion: Continuation): Any? {
        val kind = kind.toInt()
        val suspended = COROUTINE_SUSPENDED
        when (kind) {
            0 -> {
                val upstream = body as Flow
                val collected =
                    upstream
                        .collect(ActionRunner(collector, 2), completion)
                return if (collected === suspended) collected else Unit
            }

            1 -> {
                // A CollectState with the sign bit set in label marks a resumed call; the bit is
                // cleared to recover the label, and any other continuation gets a new state.
                val state = if (completion is CollectState && (completion.label and Int.MIN_VALUE) != 0) {
                    completion.label -= Int.MIN_VALUE
                    completion
                } else {
                    CollectState(this, completion)
                }
                val label = state.label
                // Label 1 means the body has finished after suspending, so only the stored scope
                // is released.
                if (label != 0) {
                    if (label != 1) {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    val scope = state.collectorScope
                    scope.release()
                    return Unit
                }
                // requireNonNull throws NullPointerException if the state has no context.
                val scope = FlowCollectorScope(collector, Objects.requireNonNull(state.context))
                val outcome: Any?
                try {
                    // The scope is saved before body runs so that a later resume at label 1 can
                    // release it.
                    state.collectorScope = scope
                    state.label = 1
                    val invoked = (body as Function2<Any?, Any?, Any?>).invoke(scope, state)
                    outcome = if (invoked !== suspended) Unit else invoked
                } catch (e: Throwable) {
                    // The scope is also released when the body throws.
                    scope.release()
                    throw e
                }
                // When the body suspends, release is left to the resume at label 1.
                if (outcome === suspended) return suspended

                scope.release()
                return Unit
            }

            else -> {
                val flows = body as Array<Flow>
                val mapper = ArrayMapper(flows, 10)
                val merge = FlowMerge(3, null)
                val combined = CombinedFlow(flows, mapper, merge, collector, null)
                val scope = CollectScope(completion, completion.context)
                var started: Any? = FlowBodyStarter.start(scope, scope, combined)
                // Any result other than the suspended marker is reported as Unit.
                if (started != suspended) {
                    started = Unit
                }
                return if (started === suspended) started else Unit
            }
        }
    }
}
