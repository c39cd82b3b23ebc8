package unnamed

/**
 * What a Dropbox client asks of the signed-in session. Kind 6 gives a valid access token; kind 7
 * is called when Dropbox refused the token, and drops the cached one so the next call refreshes.
 */
class ClientCallback(@JvmField val kind: Int) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        if (kind == 6) DropboxSyncManager.session.getAccessToken() else DropboxSyncManager.session.resetCache()
}
