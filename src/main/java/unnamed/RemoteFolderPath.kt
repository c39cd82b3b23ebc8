/*
 * Normalizes a folder path typed by the user and throws IllegalArgumentException with a message
 * naming the rule that was broken.
 */
package unnamed

/** The remote folder path the user typed, checked and brought to the form the client uses. */
object RemoteFolderPath {
    /**
     * Trims spaces and slashes at both ends: " /Notes/Work/ " gives "Notes/Work". Refuses an
     * empty path, empty, "." or ".." segments, backslashes and control characters.
     */
    @JvmStatic
    fun normalize(path: String): String {
        val trimmed = path.trim().trim('/')
        require(trimmed.isNotEmpty()) { "Folder path is empty" }
        require(trimmed.none { it == '\\' || it < ' ' }) { "Folder path has a backslash or control character" }
        // Stricter than ParamChecks.validateRemotePath: blank segments such as "a/ /b" are
        // refused, and an inner "//" fails as an empty segment.
        require(trimmed.split('/').none { it.isBlank() || it == "." || it == ".." }) {
            "Folder path has an empty, \".\" or \"..\" segment"
        }
        return trimmed
    }
}
