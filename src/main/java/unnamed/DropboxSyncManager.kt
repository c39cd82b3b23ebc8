package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Base64
import androidx.activity.compose.ActivityResults
import java.security.MessageDigest
import java.security.SecureRandom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import org.json.JSONObject

/**
 * Runs the syncs of the app, by hand ("Sync now") or in the background, and holds the state the
 * settings screen shows.
 */
object DropboxSyncManager {
    @JvmField
    val uiState = MutableStateFlow(SyncUiState())

    @JvmField
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The sync started by hand, so that it can be cancelled. */
    @JvmField
    @Volatile
    var runningSync: Job? = null

    /** Held for a whole sync, so two syncs never run at once. */
    @JvmField
    val autoSyncLock = Mutex()

    @JvmField
    @Volatile
    var appContext: Context? = null

    lateinit var session: DropboxTokenProvider

    /** Called once the app starts, before any sync. */
    fun attach(context: Context) {
        val app = context.applicationContext
        appContext = app
        session = DropboxTokenProvider(OAuthConfig.load(app), TokenStore(app))
        val linked = session.hasStoredToken()
        val remembered = keyPrefs(app).contains(KEY_REMEMBERED)
        uiState.update { it.copy(isLinked = linked, hasRememberedKey = remembered) }
    }

    fun setStatus(status: String) {
        uiState.update { it.copy(status = status) }
    }

    /** The PKCE code verifier of the sign-in waiting for its redirect. */
    @Volatile
    private var pendingVerifier: String? = null

    private val redirectListener: (Intent) -> Unit = { handleRedirect(it) }

    /**
     * Starts the Dropbox sign-in: OAuth 2 code flow with PKCE (S256) for the configured app key;
     * the redirect comes back to MainActivity.onNewIntent.
     */
    fun connect(activity: Activity) {
        if (appContext == null) attach(activity)
        val verifier = base64Url(ByteArray(32).also { SecureRandom().nextBytes(it) })
        val challenge = base64Url(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray(Charsets.US_ASCII)))
        pendingVerifier = verifier
        ActivityResults.removeNewIntentListener(redirectListener)
        ActivityResults.addNewIntentListener(redirectListener)
        uiState.update { it.copy(authInProgress = true, status = "Waiting for the Dropbox sign-in\u2026") }
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(session.oAuthConfig.authorizeUrl(challenge))))
    }

    /** The sign-in redirect: its code is exchanged for tokens, its error ends the sign-in. */
    private fun handleRedirect(intent: Intent) {
        val data = intent.data ?: return
        val verifier = pendingVerifier ?: return
        if (!data.toString().startsWith(session.oAuthConfig.redirectUri)) return
        pendingVerifier = null
        ActivityResults.removeNewIntentListener(redirectListener)
        val code = data.getQueryParameter("code")
        if (code.isNullOrBlank()) {
            val error = data.getQueryParameter("error_description") ?: data.getQueryParameter("error") ?: "no code returned"
            uiState.update { it.copy(authInProgress = false, isLinked = false, status = "Dropbox sign-in failed: $error") }
            return
        }
        setStatus("Finishing the Dropbox sign-in\u2026")
        scope.launch {
            try {
                session.exchangeCode(code, verifier)
                uiState.update { it.copy(authInProgress = false, isLinked = true, status = "Dropbox connected.") }
            } catch (e: Exception) {
                uiState.update { it.copy(authInProgress = false, isLinked = false, status = "Dropbox sign-in failed: ${e.message}") }
            }
        }
    }

    fun disconnect() {
        forgetTokens(session, "Dropbox disconnected.")
    }

    /** Saves a custom app key; an empty one goes back to the built-in app. Tokens of the old key are dropped. */
    fun saveAppKey(appKey: String) {
        val app = appContext ?: return
        val key = appKey.trim()
        app.getSharedPreferences("config", 0).edit().putString("custom_dropbox_app_key", key).apply()
        val old = session
        session = DropboxTokenProvider(OAuthConfig.load(app), TokenStore(app))
        forgetTokens(
            old,
            if (key.isEmpty()) "Using the built-in Dropbox app key. Connect Dropbox again."
            else "Dropbox app key saved. Connect Dropbox again.",
        )
    }

    private fun forgetTokens(provider: DropboxTokenProvider, status: String) {
        pendingVerifier = null
        scope.launch {
            provider.clearStoredToken()
            uiState.update { it.copy(isLinked = false, authInProgress = false, status = status) }
        }
    }

    /** Lists the Dropbox folders directly under [path] for the folder browser. */
    fun browse(path: String) {
        val folder = path.trim('/')
        uiState.update { it.copy(browseLoading = true, browsePath = folder, browseFolders = null, browseError = null) }
        scope.launch {
            val client = DropboxClient(ClientCallback(6), folder, ClientCallback(7))
            val result = try {
                val base = client.buildPath("")
                var page = client.postJson(
                    "${client.host}/files/list_folder",
                    JSONObject().put("path", if (base == "/") "" else base).put("recursive", false),
                )
                val folders = ArrayList<String>()
                while (true) {
                    val entries = page.getJSONArray("entries")
                    for (i in 0 until entries.length()) {
                        val entry = entries.getJSONObject(i)
                        if (entry.optString(".tag") == "folder") folders.add(entry.getString("name"))
                    }
                    if (!page.optBoolean("has_more")) break
                    page = client.postJson("${client.host}/files/list_folder/continue", JSONObject().put("cursor", page.getString("cursor")))
                }
                folders.sortWith(String.CASE_INSENSITIVE_ORDER)
                Result.success(folders)
            } catch (e: Exception) {
                Result.failure(e)
            }
            // A browser closed or moved on meanwhile ignores this answer.
            uiState.update { state ->
                if (state.browsePath != folder) return@update state
                val error = result.exceptionOrNull()?.let { e ->
                    if (e is DropboxClient.DropboxApiException && e.summary.startsWith("path/not_found")) {
                        "The folder /$folder does not exist in Dropbox."
                    } else {
                        "Could not list /$folder: ${e.message}"
                    }
                }
                state.copy(browseLoading = false, browseFolders = result.getOrNull(), browseError = error)
            }
        }
    }

    fun closeBrowser() {
        uiState.update { it.copy(browseLoading = false, browsePath = null, browseFolders = null, browseError = null) }
    }

    /** "I saved it (hide)": the recovery key of the new vault is not shown again. */
    fun dismissNewVaultInfo() {
        uiState.update { it.copy(newVaultInfo = null) }
    }

    /** A setting changed while deletions were waiting for review: the review is dropped. */
    fun showBulkDeleteNotApplied() {
        uiState.update {
            it.copy(
                pendingDeletion = null,
                status = "The pending deletions were not applied because the sync settings changed. Sync again to review.",
            )
        }
    }

    fun cancel() {
        runningSync?.cancel()
    }

    /** Names the baseline of one local tree synced with one remote folder, plain or encrypted. */
    fun syncStateKey(treeUri: Uri, remoteFolder: String, encrypted: Boolean): String =
        EncryptedRemote.sha256Hex("$treeUri|$remoteFolder|$encrypted".toByteArray(Charsets.UTF_8))

    /** Files are held in memory while they move; an encrypted one also as ciphertext. */
    fun maxFileSize(encrypted: Boolean): Long = if (encrypted) 64L * 1048576L else 150L * 1048576L

    fun cacheMasterKey(masterKey: ByteArray) {
        val app = appContext ?: return
        keyPrefs(app).edit().putString(KEY_REMEMBERED, Base64.encodeToString(masterKey, Base64.NO_WRAP)).apply()
        uiState.update { it.copy(hasRememberedKey = true) }
    }

    /** A copy of the remembered vault key, which the caller wipes; null when none is kept. */
    fun loadCachedMasterKey(): ByteArray? {
        val app = appContext ?: return null
        val stored = keyPrefs(app).getString(KEY_REMEMBERED, null) ?: return null
        return Base64.decode(stored, Base64.NO_WRAP)
    }

    fun clearCachedMasterKey() {
        val app = appContext ?: return
        keyPrefs(app).edit().remove(KEY_REMEMBERED).apply()
        uiState.update { it.copy(hasRememberedKey = false) }
    }

    /**
     * The background sync: the stored folder, remote folder and mode, and for an encrypted vault
     * the remembered key. Returns false when it could not run or failed.
     */
    suspend fun runAutoSync(context: Context?): Boolean {
        val app = context?.applicationContext ?: appContext ?: return false
        if (appContext == null) attach(app)
        val prefs = app.getSharedPreferences("config", 0)
        val treeUri = prefs.getString("vault_uri", null)?.let { Uri.parse(it) } ?: return false
        if (!session.hasStoredToken() || uiState.value.isSyncing) return false
        val encrypted = prefs.getBoolean("encrypted", false)
        val folder = if (encrypted) {
            prefs.getString("remote_folder_encrypted", "VaultSyncEncrypted") ?: "VaultSyncEncrypted"
        } else {
            prefs.getString("remote_folder_plain", "VaultSync") ?: "VaultSync"
        }
        if (encrypted && !keyPrefs(app).contains(KEY_REMEMBERED)) {
            setStatus("Auto-sync skipped: the vault key is not remembered on this device.")
            return false
        }
        uiState.update { it.copy(status = "Auto-sync\u2026", isSyncing = true, autoSyncActive = true) }
        val before = uiState.value.resultVersion
        try {
            runSync(app, folder, encrypted, CharArray(0), null, false, treeUri, false, DeletionReview.NONE)
        } finally {
            uiState.update { it.copy(autoSyncActive = false) }
        }
        val after = uiState.value
        return after.resultVersion != before && after.status.startsWith("Done")
    }

    private fun base64Url(bytes: ByteArray) =
        Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

    private const val KEY_REMEMBERED = "remembered_master_key"

    private fun keyPrefs(context: Context) = context.getSharedPreferences("vaultsync_key", Context.MODE_PRIVATE)
}
