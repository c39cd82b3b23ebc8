/*
 * Keeps tokens as strings in a private preferences file opened through the application context;
 * put and remove use commit, so they write synchronously before returning.
 */
package unnamed

import android.content.Context

/** Keeps the Dropbox tokens in the app's private preferences. */
class TokenStore(context: Context) {
    private val prefs = context.applicationContext.getSharedPreferences("vaultsync_tokens", Context.MODE_PRIVATE)

    fun get(key: String): String? = prefs.getString(key, null)

    fun put(key: String, value: String) {
        prefs.edit().putString(key, value).commit()
    }

    fun remove(key: String) {
        prefs.edit().remove(key).commit()
    }
}
