// Stand-in for Compose's State<T>: a snapshot-observed value.
package unnamed

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class ObservedValue(initial: Any?) {
    var value: Any? by mutableStateOf(initial)
}
