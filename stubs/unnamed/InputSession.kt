// Stand-in for Compose UI's Android text input session: the edited view and its input method manager.
package unnamed

import android.view.View
import android.view.inputmethod.InputMethodManager

class InputSession(@JvmField val view: View) {
    /** The input method manager serving the view. */
    fun inputMethodManager(): InputMethodManager = view.context.getSystemService(InputMethodManager::class.java)!!
}
