// Stand-in for Compose foundation's Box/Spacer with no content: an empty View.
package unnamed

import android.view.View
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewNodes

object SpacerBox {
    @JvmStatic
    fun show(modifier: Modifier, composer: Composer, changed: Int) {
        ViewNodes.emit(composer, modifier, { context -> View(context) }, { _: View -> }, null)
    }
}
