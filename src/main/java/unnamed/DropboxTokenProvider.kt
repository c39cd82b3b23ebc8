package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Supplies Dropbox access tokens:
 * - Reads and writes the refresh token through [TokenStore]
 * - Exchanges the refresh token for a new access token on the IO dispatcher
 * - Single-flight mutex to serialize concurrent token requests
 * - In-memory cache with 60-second expiry buffer
 *
 * Token key in the store:
 * - "dropbox_refresh" (refresh_token)
 */
class DropboxTokenProvider(
    val oAuthConfig: OAuthConfig,
    val tokenStore: TokenStore
) {
    val clock: () -> Any? = EpochSecondsClock(0)

    companion object {
        private const val REFRESH_KEY = "dropbox_refresh"
    }

    // In-memory cache
    var cachedToken: String? = null
    var tokenExpiry: Long = 0L

    // Single-flight mutex to prevent concurrent refreshes
    val mutex = Mutex()

    /**
     * Returns a valid Dropbox access token.
     *
     * If a cached token exists and is not expired (with 60s buffer),
     * returns immediately. Otherwise fetches the refresh token from
     * the token store and exchanges it for a new access token.
     *
     * @throws IllegalStateException if Dropbox is not connected
     */
    suspend fun getAccessToken(): String = mutex.withLock {
        // Expiry is stored in the same units as this clock value plus result.expiresIn, so both must
        // agree.
        val now = (clock() as Number).toLong()

        // Return cached token if still valid (60s expiry buffer)
        cachedToken?.let { token ->
            if (tokenExpiry > now + 60) {
                return@withLock token
            }
        }

        // Fetch refresh token from the token store
        val refreshToken = tokenStore.get(REFRESH_KEY)
            ?: throw IllegalStateException("Dropbox is not connected")

        // Exchange the refresh token for a new access token
        val result = withContext(Dispatchers.IO, RefreshTask(this, refreshToken, null, 1)) as TokenResult

        // Persist updated refresh token if server returned a new one
        if (result.refreshToken != null && result.refreshToken != refreshToken) {
            // A null or unchanged refresh token keeps the stored one.
            tokenStore.put(REFRESH_KEY, result.refreshToken)
        }

        // Cache the access token
        cachedToken = result.accessToken
        // Expiry counts from now, read before the exchange, so it lands slightly early rather than
        // late.
        tokenExpiry = now + result.expiresIn

        return@withLock result.accessToken
    }

    /**
     * Completes the sign-in: trades the redirect's authorization code and its PKCE verifier for
     * tokens, keeps the refresh token and caches the access token.
     */
    suspend fun exchangeCode(code: String, codeVerifier: String) = mutex.withLock {
        val now = (clock() as Number).toLong()
        val result = withContext(Dispatchers.IO, RefreshTask(this, code, codeVerifier, 0)) as TokenResult
        tokenStore.put(REFRESH_KEY, result.refreshToken ?: throw IllegalStateException("Dropbox returned no refresh token"))
        cachedToken = result.accessToken
        tokenExpiry = now + result.expiresIn
    }

    /**
     * Clears the Dropbox connection: removes stored refresh token and resets cache.
     */
    suspend fun clearStoredToken() = mutex.withLock {
        // Held under the mutex so it cannot interleave with a refresh that is writing the cache.
        tokenStore.remove(REFRESH_KEY)
        cachedToken = null
        tokenExpiry = 0L
    }

    /**
     * Resets the in-memory cache so the next call fetches fresh.
     */
    suspend fun resetCache() = mutex.withLock {
        cachedToken = null
        tokenExpiry = 0L
    }

    /**
     * Returns true if a Dropbox refresh token exists in the token store.
     */
    fun hasStoredToken(): Boolean {
        // Any store failure is reported as not connected.
        return try {
            tokenStore.get(REFRESH_KEY) != null
        } catch (_: Throwable) {
            false
        }
    }

}
