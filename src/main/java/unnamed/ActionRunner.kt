/*
 * Applies each emitted flow value to one target object, with the action chosen by a byte kind
 * fixed at construction. Kind 0 ignores the value, 1 keeps a snapshot list of active interactions,
 * 2 filters and forwards, 3 stores the value and stops collection, 4 writes a MutableState, and
 * any other kind writes a float into a holder's state. The casts of target and value are
 * unchecked, so a mismatched kind and target throws ClassCastException on the first emission.
 */
package unnamed

import android.os.Build
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/** Collector whose action on each value is picked by [kind] and applied to [target]. */
class ActionRunner(val target: Any?, val kind: Byte) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind.toInt()) {
            0 -> {
                val session = target as InputSession
                // On devices below API 34 this kind does nothing for the emission.
                if (Build.VERSION.SDK_INT >= 34) {
                    val imm = session.inputMethodManager()
                    val view = session.view
                    InputMethodApi34.INSTANCE.startStylusHandwriting(imm, view)
                }
            }
            1 -> {
                // Removal matches the start object carried by the end event, so an end whose start
                // was never added leaves the list unchanged.
                val interaction = value as Interaction
                val list = target as SnapshotStateList<Interaction>
                // Start interactions are added, their end or cancel events remove the start again
                when (interaction) {
                    is HoverEnterInteraction -> list.add(interaction)
                    is HoverExitInteraction -> list.remove(interaction.enter)
                    is FocusInteraction -> list.add(interaction)
                    is UnfocusInteraction -> list.remove(interaction.focus)
                    is PressInteraction -> list.add(interaction)
                    is PressReleaseInteraction -> list.remove(interaction.press)
                    is PressCancelInteraction -> list.remove(interaction.press)
                }
            }
            2 -> {
                val downstream = target as FlowCollector<Any?>
                // Only ForwardedInteraction values are forwarded; everything else is dropped.
                if (value is ForwardedInteraction) {
                    downstream.emit(value)
                }
            }
            3 -> {
                // Keep the value and stop the collection
                (target as Ref.ObjectRef<Any?>).element = value
                // The value is stored before the throw, so the ref already holds the first value
                // received when collection ends.
                throw AbortFlowException(this)
            }
            4 -> {
                (target as MutableState<Any?>).value = value
            }
            else -> {
                // Any Number is accepted, e.g. an Int 3 becomes 3.0f; a null value throws.
                val floatValue = (value as Number).toFloat()
                (target as FloatStateHolder).state.floatValue = floatValue
            }
        }
    }
}
