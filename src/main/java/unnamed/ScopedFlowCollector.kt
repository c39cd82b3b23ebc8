package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Collector whose behaviour is picked by [kind]:
 * 0 cancels the previous child job and launches the next one,
 * 1 applies or clears state on a node,
 * 2 counts interactions and updates a node's flags.
 */
class ScopedFlowCollector(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Byte,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind.toInt()) {
            0 -> {
                // Cancel the previous child and wait for it before starting the next one
                val previous = (first as Ref.ObjectRef<Any?>).element as Job?
                if (previous != null) {
                    previous.cancel(CancellationException("Child of the scoped flow was cancelled"))
                    // Joining waits until the previous child has fully finished, so two children
                    // never run at once and the new one starts undispatched only afterwards.
                    previous.join()
                }
                (first as Ref.ObjectRef<Any?>).element = (second as CoroutineScope).launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = TransformLatestChild(third as Function3<Any?, Any?, Any?, Any?>, fourth as FlowCollector<Any?>, value, null) as suspend CoroutineScope.() -> Unit,
                )
            }
            1 -> {
                val enabled = value as Boolean
                val state = third as TextFieldValueHolder
                val node = first as LegacyTextFieldState
                // State is applied only when the value is true and node.hasFocus() holds; every other
                // case clears the node.
                if (enabled && node.hasFocus()) {
                    TextFields.startInput(second as TextInputService, node, state.currentValue(), fourth as ImeOptions, state.offsetMapping)
                } else {
                    TextFields.stopInput(node)
                }
            }
            else -> {
                val interaction = value as Interaction
                val thirdCount = third as Ref.IntRef
                val secondCount = second as Ref.IntRef
                val firstCount = first as Ref.IntRef
                // Each start event increments its counter and its end or cancel decrements it; PressReleaseInteraction
                // and PressCancelInteraction both end a PressInteraction.
                when (interaction) {
                    is PressInteraction -> firstCount.element++
                    is PressReleaseInteraction -> firstCount.element--
                    is PressCancelInteraction -> firstCount.element--
                    is HoverEnterInteraction -> secondCount.element++
                    is HoverExitInteraction -> secondCount.element--
                    is FocusInteraction -> thirdCount.element++
                    is UnfocusInteraction -> thirdCount.element--
                }
                // A kind stays active while its count is above zero, e.g. two overlapping PressInteraction
                // starts and one PressReleaseInteraction leave 1, still active.
                val firstActive = firstCount.element > 0
                val secondActive = secondCount.element > 0
                val thirdActive = thirdCount.element > 0
                val node = fourth as DefaultDebugIndicationNode
                var changed = false
                if (node.isPressed != firstActive) {
                    node.isPressed = firstActive
                    changed = true
                }
                if (node.isHovered != secondActive) {
                    node.isHovered = secondActive
                    changed = true
                }
                if (node.isFocused != thirdActive) {
                    node.isFocused = thirdActive
                    changed = true
                }
                // BoxAlignments.invalidateDraw runs only when a flag actually flipped, so events with no net change do not
                // trigger it.
                if (changed) {
                    BoxAlignments.invalidateDraw(node)
                }
            }
        }
    }
}
