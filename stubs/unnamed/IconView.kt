// Stand-in for Material 3's Icon: the stand-in renderer shows a plain View in its place.
package unnamed

import android.view.View
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewNodes

/**
 * Icon, tint and changed are ignored, whereas Material 3's Icon draws the tinted vector.
 */
object IconView {
    @JvmStatic
    fun show(icon: VectorImage, modifier: Modifier, tint: Long, composer: Composer, changed: Int) {
        ViewNodes.emit(composer, modifier, { context -> View(context) }, { _: View -> }, null)
    }
}
