// Stand-in for Compose UI's ImmHelper30: from API 30 the soft keyboard is shown and hidden through
// the window insets controller.
package unnamed

import android.view.View
import android.view.WindowInsets

class KeyboardControllerApi30(view: View?, kind: Byte) : StateHolder(view, kind) {
    @JvmField
    var view: View? = view

    override fun hideKeyboard() {
        view?.windowInsetsController?.hide(WindowInsets.Type.ime())
    }

    override fun requestFocusSafely() {
        view?.windowInsetsController?.show(WindowInsets.Type.ime())
    }
}
