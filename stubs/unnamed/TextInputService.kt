// Stand-in for Compose UI's TextInputService: opens and closes input method sessions for text fields.
package unnamed

interface TextInputService {
    /** Opens a session editing value with options; returns the session. */
    fun startInput(value: Any?, options: ImeOptions, offsetMapping: Any?): Any?

    fun stopInput(session: Any?)
}
