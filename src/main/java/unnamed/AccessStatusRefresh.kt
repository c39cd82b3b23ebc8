/*
 * A suspend block, run in a coroutine scope, that reads the Dropbox access status again and writes
 * it into a composition state. Any UI reading that state then picks up the new AccessStatus, and
 * context is what the reader uses for attaching.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Kind 2: the effect that reads the Dropbox access status again into [status]. */
class AccessStatusRefresh(private val context: Context, private val status: MutableState<Any?>, completion: Continuation<*>?, private val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        status.value = AccessStatusReader.read(context)
    }
}
