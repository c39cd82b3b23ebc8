// Stand-in for a slot lambda, @Composable () -> Unit in compiled form.
package unnamed

import androidx.compose.runtime.Composer

fun interface ComposableBlock {
    fun invoke(composer: Composer, changed: Int)
}
