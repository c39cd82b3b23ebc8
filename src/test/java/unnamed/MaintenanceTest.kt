/*
 * Tests the app's upkeep paths, partly through MainActivity and partly by direct calls. A sync
 * aimed at a closed local port fails, and its crash log shows on screen, is copied to the
 * clipboard as a sensitive clip, and is cleared. CrashLogger.appendLog redacts credential values
 * and trims the file to its newest 65536 characters. ChooseRemoteFolderAction writes only the
 * active folder, and the remember-key option and the passphrase generator act on shared state.
 * start() and tap() wrap AppSession so every action settles before the screen is read.
 */
package unnamed

import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.runner.AppSession

/** The crash log, the clipboard, the remote-folder action and the remembered key. */
@RunWith(RobolectricTestRunner::class)
class MaintenanceTest {
    private val app: Context = RuntimeEnvironment.getApplication()

    /**
     * The shared DropboxSyncManager is attached first so the activity built next finds it bound to
     * this test's app; the screen read here is discarded.
     */
    private fun start(): MainActivity {
        DropboxSyncManager.attach(app)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppSession.settle()
        AppSession.screen(activity)
        return activity
    }

    /**
     * Settling after the tap makes the returned text show the tap's effects.
     */
    private fun tap(activity: MainActivity, text: String): String {
        AppSession.apply("tap:$text")
        AppSession.settle()
        return AppSession.screen(activity)
    }

    @Test
    fun failedSyncIsLoggedShownCopiedAndCleared() {
        // Dropbox is unreachable: nothing listens on this port any more.
        val port = ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")).use { it.localPort }
        // setProperty hands back the earlier host, which the finally block restores or clears so
        // later tests keep theirs.
        val previous = System.setProperty("vaultsync.dropbox.host", "http://127.0.0.1:$port")
        try {
            // A stored refresh token and a saved plain folder let Sync now get as far as the
            // network, where the closed port makes it fail.
            TokenStore(app).put("dropbox_refresh", "refresh-secret")
            app.getSharedPreferences("config", 0).edit()
                .putString("vault_uri", "content://unnamed.folders/tree/notes").putBoolean("encrypted", false).commit()
            val activity = start()
            assertTrue(AppSession.screen(activity).contains("No crashes logged."))

            tap(activity, "Sync now")
            // waitSync returns when the sync job ends; the extra settle lets the screen take up
            // the log entry that the failure wrote.
            AppSession.waitSync()
            AppSession.settle()
            val log = CrashLogger.readCrashLog(app)
            assertTrue(log, log.contains(" [SYNC] version=") && log.contains("Exception"))
            assertTrue(AppSession.screen(activity).contains(log.trim().lines().first()))

            tap(activity, "Copy log")
            val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
            assertEquals(log, clip.getItemAt(0).text.toString())
            assertTrue(clip.description.extras!!.getBoolean(ClipDescription.EXTRA_IS_SENSITIVE))

            val screen = tap(activity, "Clear")
            assertTrue(screen, screen.contains("No crashes logged.") && !screen.contains("Copy log"))
            assertEquals("", CrashLogger.readCrashLog(app))
        } finally {
            if (previous == null) System.clearProperty("vaultsync.dropbox.host")
            else System.setProperty("vaultsync.dropbox.host", previous)
        }
    }

    @Test
    fun crashLogRedactsSecretsAndKeepsTheNewestWithinTheCap() {
        val file = File(app.filesDir, "log.txt")
        val secret = IOException(
            "POST failed: Authorization: Bearer sl.AbC-12_3 body code=authcode&code_verifier=ver1 refresh_token=rt9",
            IllegalStateException("key VS3-ABCDEFGHIJKLMNOP_qr-st passphrase=hunter2hunter2"),
        )
        // The values sit both in the exception's message and in its cause's message, so redaction
        // must reach the cause chain too.
        CrashLogger.appendLog(file, "SYNC", secret, "")
        val text = file.readText()
        for (leak in listOf("sl.AbC", "authcode", "ver1", "rt9", "ABCDEFGH", "hunter2")) {
            assertFalse(leak, text.contains(leak))
        }
        for (kept in listOf("Bearer [REDACTED]", "code=[REDACTED]&code_verifier=[REDACTED]",
                "refresh_token=[REDACTED]", "VS3-[REDACTED]", "passphrase=[REDACTED]")) {
            assertTrue(kept, text.contains(kept))
        }

        // Forty entries of over 2000 characters each come to more than 80000 characters, past the
        // 65536 cap, so the oldest text is dropped, the SYNC entry with it, and the newest entry,
        // S39, stays.
        repeat(40) { CrashLogger.appendLog(file, "S$it", RuntimeException("x".repeat(2000)), "meta") }
        val capped = file.readText()
        assertEquals(65536, capped.length)
        assertTrue(capped.contains("[S39] meta\n") && !capped.contains("[SYNC]"))
    }

    @Test
    fun folderActionRememberedKeyAndGeneratedPassphrase() {
        val prefs = app.getSharedPreferences("config", 0)
        val encrypted = mutableStateOf<Any?>(true)
        val encryptedFolder = mutableStateOf<Any?>("VaultSyncEncrypted")
        val plainFolder = mutableStateOf<Any?>("VaultSync")
        val dialog = mutableStateOf<Any?>(true)
        // With encryption on, the picked path /Notes/Work/ loses its outer slashes and goes only
        // to the encrypted folder state and its preference key; the plain folder and its key stay
        // as they were, and the dialog state is set to false.
        ChooseRemoteFolderAction(encrypted, encryptedFolder, plainFolder, mutableStateOf(SyncUiState()), dialog, prefs,
            "/Notes/Work/").invoke()
        assertEquals("Notes/Work", encryptedFolder.value)
        assertEquals("Notes/Work", prefs.getString("remote_folder_encrypted", null))
        assertEquals("VaultSync", plainFolder.value)
        assertFalse(prefs.contains("remote_folder_plain"))
        assertEquals(false, dialog.value)

        prefs.edit().putBoolean("encrypted", true).putBoolean("remember_key_for_autosync", true).commit()
        val activity = start()
        DropboxSyncManager.cacheMasterKey(ByteArray(32) { 7 })
        assertTrue(DropboxSyncManager.uiState.value.hasRememberedKey)
        // Tapping the switch turns the option off and drops the cached key; because getBoolean is
        // given true as its default, reading false proves a false was stored.
        tap(activity, "Remember key for auto-sync")
        assertNull(DropboxSyncManager.loadCachedMasterKey())
        assertFalse(DropboxSyncManager.uiState.value.hasRememberedKey)
        assertFalse(prefs.getBoolean("remember_key_for_autosync", true))

        // "Generate passphrase": eight words of the pool, shown in both fields.
        val screen = tap(activity, "Generate passphrase")
        // The field text shows the passphrase in clear with hyphens between the words, so
        // splitting on hyphens yields the eight words.
        val generated = Regex("<Passphrase: ([a-z-]+)>").find(screen)!!.groupValues[1]
        assertEquals(8, generated.split("-").size)
        assertTrue(generated, generated.split("-").all { it in WordPool.WORDS })
        assertTrue(screen.contains("<Confirm passphrase: $generated>"))
    }
}
