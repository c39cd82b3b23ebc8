// Stand-in for Compose UI's ImeOptions: how the input method edits a text field.
package unnamed

import android.os.LocaleList

class ImeOptions(
    @JvmField val singleLine: Boolean,
    @JvmField val capitalization: Int,
    @JvmField val autoCorrect: Boolean,
    @JvmField val keyboardType: Int,
    @JvmField val imeAction: Int,
    @JvmField val hintLocales: LocaleList,
)
