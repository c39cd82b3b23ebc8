/*
 * Checks paths before they enter a vault manifest; any broken rule makes require throw
 * IllegalArgumentException.
 */
package unnamed

/** Rules for the names kept in an encrypted vault's manifest. */
object ParamChecks {
    /**
     * matches must cover the whole string, so uppercase hex or any trailing text fails.
     */
    private val OBJECT_PATH = Regex("\\.vaultsync/objects/[0-9a-f]{64}")

    /**
     * A logical path is relative: segments joined by "/", none empty, "." or "..", and no
     * backslash or control character.
     */
    @JvmStatic
    fun validateRemotePath(path: String) {
        // For example "a//b", "./x" and "" fail, while "a b/c.txt" passes.
        require(
            path.isNotEmpty() && path.none { it == '\\' || it < ' ' } &&
                path.split('/').none { it.isEmpty() || it == "." || it == ".." }
        ) { "Invalid remote path: $path" }
    }

    /** An object path is ".vaultsync/objects/" followed by 64 lowercase hex characters. */
    @JvmStatic
    fun validateObjectPath(objectPath: String) {
        require(OBJECT_PATH.matches(objectPath)) { "Invalid encrypted object path: $objectPath" }
    }
}
