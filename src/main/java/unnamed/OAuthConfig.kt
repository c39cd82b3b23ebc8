package unnamed

import android.content.Context
import java.net.URLEncoder

/**
 * The Dropbox app the user signs in to: the built-in one or a custom app key saved with
 * "Save App Key". Sign-in is OAuth 2 with PKCE, so no app secret is kept.
 */
class OAuthConfig(@JvmField val appKey: String) {
    @JvmField val redirectUri = "db-$appKey://1/connect"
    val tokenUrl: String get() = DropboxClient.API_HOST + "/oauth2/token"

    /** The page that asks the user to allow access; [codeChallenge] is the S256 PKCE challenge. */
    fun authorizeUrl(codeChallenge: String): String =
        DropboxClient.WWW_HOST + "/oauth2/authorize?client_id=" + enc(appKey) +
            "&response_type=code&token_access_type=offline&code_challenge_method=S256" +
            "&code_challenge=" + enc(codeChallenge) + "&redirect_uri=" + enc(redirectUri)

    private fun enc(value: String) = URLEncoder.encode(value, "UTF-8")

    companion object {
        /** The app key the release build registers with Dropbox. */
        const val DEFAULT_APP_KEY = "vaultsync"

        @JvmStatic
        fun load(context: Context): OAuthConfig {
            val custom = context.getSharedPreferences("config", 0).getString("custom_dropbox_app_key", "")
            return OAuthConfig(if (custom.isNullOrBlank()) DEFAULT_APP_KEY else custom.trim())
        }
    }
}
