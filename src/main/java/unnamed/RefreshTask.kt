/*
 * Builds a form-encoded POST to the configured token URL and sends it with the shared
 * DropboxClient.http client. The JSON reply becomes a TokenResult, and a refusal becomes an
 * IOException.
 */
package unnamed

import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import okhttp3.FormBody
import okhttp3.Request
import org.json.JSONObject

/**
 * One call to Dropbox's token endpoint, run on the IO dispatcher. Kind 1 trades the refresh token
 * in [grant] for a new access token; kind 0 trades the authorization code in [grant], with its
 * PKCE [codeVerifier], for the first tokens.
 */
class RefreshTask(
    private val provider: DropboxTokenProvider,
    private val grant: String,
    private val codeVerifier: String?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val config = provider.oAuthConfig
        val form = FormBody.Builder().add("client_id", config.appKey)
        // Any kind other than 1 takes the authorization-code branch, where a null codeVerifier is
        // sent as an empty value.
        if (kind == 1) {
            form.add("grant_type", "refresh_token").add("refresh_token", grant)
        } else {
            form.add("grant_type", "authorization_code").add("code", grant)
                .add("code_verifier", codeVerifier ?: "").add("redirect_uri", config.redirectUri)
        }
        val request = Request.Builder().url(config.tokenUrl).post(form.build()).build()
        // execute blocks the calling thread, and use closes the response on every exit.
        DropboxClient.http.newCall(request).execute().use { response ->
            val text = response.body.string()
            if (!response.isSuccessful) {
                // A body that is not JSON, or a blank error_description, falls back to the raw
                // body. For example, HTTP 400 with {"error_description":"bad code"} gives "...
                // (HTTP 400): bad code".
                val reason = runCatching { JSONObject(text).optString("error_description").ifBlank { null } }.getOrNull()
                throw IOException("Dropbox refused the token request (HTTP ${response.code}): ${reason ?: text}")
            }
            val json = JSONObject(text)
            val refresh = json.optString("refresh_token")
            // A missing access_token throws JSONException, a blank refresh_token becomes null, and
            // a missing expires_in becomes 14400.
            return TokenResult(json.getString("access_token"), refresh.ifBlank { null }, json.optLong("expires_in", 14400L))
        }
    }
}
