package unnamed

import kotlinx.coroutines.flow.Flow

/** A text input session that may ask for stylus handwriting: the requests, or null when it never does. */
interface HandwritingTrigger {
    fun flow(): Flow<Any?>?
}
