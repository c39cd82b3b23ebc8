// Stand-in for Compose foundation's PlatformMagnifierFactory.
package unnamed

import android.view.View

interface MagnifierFactory {
    fun isSupported(): Boolean

    fun createMagnifier(
        view: View,
        useTextDefault: Boolean,
        size: Long,
        cornerRadius: Float,
        elevation: Float,
        clippingEnabled: Boolean,
        density: Density,
        zoom: Float,
    ): StateHolder
}
