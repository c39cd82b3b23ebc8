/*
 * Checks EncryptedRemote on top of a DropboxClient that reaches a local DropboxStandIn server
 * through the vaultsync.dropbox.host system property, with the server's files under a temporary
 * directory. The test gets a bearer token from the server's PKCE sign-in and uploads an empty
 * encrypted manifest. It then checks three things: what the store lists, what fresh
 * EncryptedRemote instances see, and which object files exist on disk. The property is set when
 * the fields are initialized and cleared in stop, so it does not leak into later tests.
 */
package unnamed

import java.io.File
import java.nio.file.Files
import java.security.MessageDigest
import java.util.Base64
import javax.crypto.AEADBadTagException
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The encrypted store over the Dropbox client, against the Dropbox stand-in. */
// Under Robolectric like the other tests: coroutines started on the plain JVM would initialize
// android.os.Build outside the sandbox and break the Robolectric tests that follow.
@RunWith(RobolectricTestRunner::class)
class EncryptedRemoteTest {
    private val dir: File = Files.createTempDirectory("dropbox").toFile()
    /**
     * Setting the property as the server starts means it is already in place when the test body
     * builds its DropboxClient.
     */
    private val server = DropboxStandIn.start(dir).also { System.setProperty("vaultsync.dropbox.host", it.url()) }
    /**
     * Every EncryptedRemote here is built with this same key, so a fresh instance can read what
     * another one wrote.
     */
    private val key = ByteArray(32) { 9 }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("vaultsync.dropbox.host")
        dir.deleteRecursively()
    }

    /** An access token from the stand-in's sign-in (PKCE), as the app gets one. */
    private fun token(): String {
        val verifier = "v".repeat(43)
        // The challenge is the unpadded base64url SHA-256 of the verifier, matching the S256
        // method named in the authorize URL; the token request later sends the verifier itself.
        val challenge = Base64.getUrlEncoder().withoutPadding()
            .encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))
        // Redirects are not followed, so the authorize response's Location header can be read; the
        // code is everything after "code=" in it.
        val http = OkHttpClient.Builder().followRedirects(false).build()
        val authorize = "${server.url()}/oauth2/authorize?client_id=k&redirect_uri=r&response_type=code" +
            "&code_challenge=$challenge&code_challenge_method=S256"
        val code = http.newCall(Request.Builder().url(authorize).build()).execute()
            .use { it.header("Location")!!.substringAfter("code=") }
        val form = FormBody.Builder().add("grant_type", "authorization_code").add("code", code).add("client_id", "k")
            .add("redirect_uri", "r").add("code_verifier", verifier).build()
        return http.newCall(Request.Builder().url("${server.url()}/oauth2/token").post(form).build()).execute()
            .use { JSONObject(it.body.string()).getString("access_token") }
    }

    /**
     * The !! makes a path that open cannot find fail with a NullPointerException rather than
     * return a value.
     */
    private suspend fun EncryptedRemote.read(path: String) = String(open(path)!!.readBytes())

    private suspend fun EncryptedRemote.paths() = list("").map { it.path }

    /**
     * Object files are named by revision, so this sorted listing compares directly with the
     * revisions returned by upload.
     */
    private fun objects() = File(dir, "Vault/.vaultsync/objects").list()!!.sorted()

    @Test
    fun filesGoThroughTheManifestAndDeferredChangesWaitForCommit() = runBlocking {
        val token = token()
        val remote = DropboxClient({ token }, "Vault", { null })
        // Without a manifest on the server, listing fails; the empty manifest uploaded next is
        // what lets the store open.
        assertThrows(IllegalStateException::class.java) { runBlocking { EncryptedRemote(remote, key).list("") } }
        remote.upload(".vaultsync/manifest.v3", VaultCrypto.encodeManifest(key, emptyList<EncryptedRemoteObject>(), 0L), null)
        val store = EncryptedRemote(remote, key)
        val a = store.upload("notes/a.md", "alpha".toByteArray(), null)
        assertEquals("alpha", store.read("notes/a.md"))
        assertEquals(listOf("notes/a.md"), store.paths())
        assertEquals(listOf(a.revision), objects())
        // Replacing an existing path needs its current revision: both a null revision and a wrong
        // 64-character one are refused.
        assertThrows(IllegalStateException::class.java) { runBlocking { store.upload("notes/a.md", ByteArray(1), null) } }
        assertThrows(IllegalStateException::class.java) { runBlocking { store.upload("notes/a.md", ByteArray(1), "0".repeat(64)) } }
        // An edit gets a new object; the old one goes once the manifest names the new one.
        val a2 = store.upload("notes/a.md", "beta".toByteArray(), a.revision)
        assertEquals(listOf(a2.revision), objects())

        // From here on, changes stay invisible to a fresh EncryptedRemote until commit; the
        // deleted file's object is also still on disk until then.
        store.deferCommit()
        val b = store.upload("b.md", "bee".toByteArray(), null)
        store.delete("notes/a.md", a2.revision)
        assertEquals(listOf("notes/a.md"), EncryptedRemote(remote, key).paths())
        store.commit()
        assertEquals(listOf("b.md"), EncryptedRemote(remote, key).paths())
        assertEquals(listOf(b.revision), objects())
        store.deferCommit()
        store.upload("c.md", "sea".toByteArray(), null)
        // reset drops the pending upload of c.md, both from this store's own view and from the
        // server.
        store.reset()
        assertEquals(listOf("b.md"), store.paths())
        assertEquals(listOf("b.md"), EncryptedRemote(remote, key).paths())

        // An object is checked against the manifest's hash and opens only under its own path.
        val objectPath = ".vaultsync/objects/" + b.revision
        // The replaced manifest maps x.md to b.md's object, and the upload passes the current
        // manifest revision as the expected one.
        remote.upload(".vaultsync/manifest.v3", VaultCrypto.encodeManifest(key,
            listOf(EncryptedRemoteObject("x.md", objectPath, null, null, null, null)), 9L),
            remote.list(".vaultsync/manifest.v3")[0].revision)
        // Here decryption itself fails with AEADBadTagException, not with a hash-mismatch error.
        assertThrows(AEADBadTagException::class.java) { runBlocking { EncryptedRemote(remote, key).read("x.md") } }
        val file = File(dir, "Vault/$objectPath")
        // Flips the lowest bit of the last byte of b.md's object on disk.
        file.writeBytes(file.readBytes().also { it[it.size - 1] = (it[it.size - 1].toInt() xor 1).toByte() })
        // The older store still resolves b.md from the manifest it loaded, and the changed object
        // is rejected with a hash-mismatch message.
        val tampered = assertThrows(IllegalStateException::class.java) { runBlocking { store.read("b.md") } }
        assertTrue(tampered.message, tampered.message!!.startsWith("Encrypted object hash mismatch"))
    }
}
