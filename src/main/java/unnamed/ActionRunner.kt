package unnamed

import android.os.Build
import android.view.View
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/** Collector whose action on each value is picked by [kind] and applied to [target]. */
class ActionRunner(val target: Any?, val kind: Byte) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind.toInt()) {
            0 -> {
                val session = target as InputSession
                // Below API 34 the value is ignored.
                if (Build.VERSION.SDK_INT >= 34) {
                    val imm = session.inputMethodManager()
                    val view = session.view as View
                    x9.a.a(imm, view)
                }
            }
            1 -> {
                val interaction = value as jb0
                val list = target as SnapshotStateList<jb0>
                // Start interactions are added, their end or cancel events remove the start again
                when (interaction) {
                    is n70 -> list.add(interaction)
                    is o70 -> list.remove(interaction.a)
                    is l20 -> list.add(interaction)
                    is m20 -> list.remove(interaction.a)
                    is sy0 -> list.add(interaction)
                    is ty0 -> list.remove(interaction.a)
                    is ry0 -> list.remove(interaction.a)
                }
            }
            2 -> {
                val downstream = target as FlowCollector<Any?>
                // Only xn values are forwarded; everything else is dropped.
                if (value is xn) {
                    downstream.emit(value)
                }
            }
            3 -> {
                // Keep the value and stop the collection
                (target as Ref.ObjectRef<Any?>).element = value
                // The value is stored before the throw so it survives the aborted collection.
                throw AbortFlowException(this)
            }
            4 -> {
                (target as ez0).value = value
            }
            else -> {
                // Any Number is accepted and narrowed to Float.
                val floatValue = (value as Number).toFloat()
                (target as yn0).d.floatValue = floatValue
            }
        }
    }
}
