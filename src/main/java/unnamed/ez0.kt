package unnamed

import androidx.compose.runtime.MutableState

/** The state a collected flow writes its latest value to (produceState / collectAsState). */
typealias ez0 = MutableState<Any?>
