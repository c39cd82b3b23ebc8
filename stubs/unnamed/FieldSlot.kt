// Stand-in for a text field's inner-field slot, @Composable () -> Unit in compiled form.
package unnamed

import androidx.compose.runtime.Composer

fun interface FieldSlot {
    fun invoke(composer: Composer, changed: Int)
}
