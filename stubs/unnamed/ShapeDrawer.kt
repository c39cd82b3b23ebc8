// Stand-in for the drawBehind block that fills a shape with a colour; on a View it sets the
// background colour.
package unnamed

import android.view.View
import androidx.compose.ui.Modifier

class ShapeDrawer(@JvmField val shape: OutlineShape, @JvmField val color: ColorSource, @JvmField val kind: Int) : Modifier {
    override fun applyTo(view: View) {
        // Ignores shape and kind, so the whole view is filled, not just the shape's outline.
        view.setBackgroundColor(ColorValue.toArgb(color.color()))
    }
}
