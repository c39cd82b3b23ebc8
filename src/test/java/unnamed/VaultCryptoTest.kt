/*
 * Checks each vault crypto step two ways: a round trip must give back what went in, and edited or
 * malformed input must be refused. Tag failures from a wrong key, passphrase, associated data or
 * flipped byte surface as AEADBadTagException. Out-of-range fields fail with
 * IllegalArgumentException instead, so each assertion shows which check fired. The header and
 * manifest tests run the suspending vault calls with runBlocking against MemoryStore, whose files
 * are byte arrays the test can read and rewrite between calls. The tests share no state: each
 * builds its own keys and, where needed, its own store.
 */
package unnamed

import java.io.ByteArrayInputStream
import javax.crypto.AEADBadTagException
import kotlinx.coroutines.runBlocking
import org.bouncycastle.crypto.generators.Argon2BytesGenerator
import org.bouncycastle.crypto.params.Argon2Parameters
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Argon2id, the ChaCha20-Poly1305 seal, the vault header, the manifest and the recovery key. */
// Under Robolectric like the other tests: coroutines started on the plain JVM would initialize
// android.os.Build outside the sandbox and break the Robolectric tests that follow.
@RunWith(RobolectricTestRunner::class)
class VaultCryptoTest {
    /** A remote folder held in memory, for the vault calls that read and write files. */
    private class MemoryStore : RemoteStore {
        /**
         * Sorted, so list returns entries in path order. Keys are full paths, so a list prefix is
         * a plain string prefix, not a folder boundary: ".vaultsync/h" matches the header.
         */
        val files = sortedMapOf<String, ByteArray>()
        override val id = "memory"
        /**
         * Entries carry only path and size; the other three fields are always null here.
         */
        override suspend fun list(prefix: String) =
            files.filterKeys { it.startsWith(prefix) }.map { RemoteEntry(it.key, it.value.size.toLong(), null, null, null) }
        /**
         * A missing path gives null instead of throwing.
         */
        override suspend fun open(path: String) = files[path]?.let { ByteArrayInputStream(it) }
        /**
         * expectedRevision is ignored, so every upload overwrites and no write ever conflicts.
         */
        override suspend fun upload(path: String, bytes: ByteArray, expectedRevision: String?): RemoteEntry {
            files[path] = bytes
            return RemoteEntry(path, bytes.size.toLong(), null, null, null)
        }
        override suspend fun delete(path: String, expectedRevision: String?) { files.remove(path) }
        /**
         * Nothing is batched: deferCommit answers false, and commit and reset do nothing, so each
         * upload and delete takes effect at once.
         */
        override suspend fun deferCommit() = false
        override suspend fun commit() {}
        override suspend fun reset() {}
    }

    /**
     * Reads two hex digits per byte, and "ff" becomes -1 through toByte. An odd-length string
     * drops its last digit, so "0d6" gives the single byte 0x0d.
     */
    private fun hex(s: String) = ByteArray(s.length / 2) { s.substring(2 * it, 2 * it + 2).toInt(16).toByte() }

    @Test
    fun argon2idMatchesRfc9106AndChecksItsParameters() {
        // RFC 9106 5.3: password 32 x 01, salt 16 x 02, secret 8 x 03, associated data 12 x 04,
        // 3 passes over 32 KiB in 4 lanes. Memory is set up the way argon2Hash sets it up.
        val salt = ByteArray(16) { 2 }
        // The numbers and fill bytes are those of the RFC vector described above.
        val params = Argon2Engine(3, 32, 4, salt).apply { cache = ByteArray(8) { 3 }; blocks = ByteArray(12) { 4 } }
        val gen = Argon2Engine(0.toByte())
        gen.params = params
        // These follow from 32 one-KiB blocks in 4 lanes: 32 blocks in all, 32 / 4 = 8 per lane,
        // and 8 / 4 = 2 per segment, because Argon2 splits each lane into four segments.
        gen.hits = 2; gen.columns = 8; gen.size = 32
        val allocator = BlockAllocator().apply { capacity = 36; pool = ArrayList() }
        gen.cache = allocator
        // One block per KiB of memory, taken from the allocator above.
        gen.blocks = Array(32) { allocator.allocate() }
        // 1024 bytes, the size of one Argon2 block, passed to both initialize and extract.
        val buffer = ByteArray(1024)
        val tag = ByteArray(32)
        // The calls must run in this order: Argon2 fills memory from the first blocks that
        // initialization writes, and the tag is read from the filled memory.
        gen.initialize(buffer, ByteArray(32) { 1 }, 32)
        gen.fillMemory()
        gen.extract(buffer, tag, 32)
        assertArrayEquals(hex("0d640df58d78766c08c037a34a8b53c9d01ef0452d75b65eb52520e96b01e659"), tag)

        // argon2Hash, the vault's own call, agrees with BouncyCastle's Argon2id.
        val expected = ByteArray(32)
        // withVersion(19) is 0x13, Argon2 version 1.3, the one RFC 9106 defines. No secret or
        // associated data is set, so the match holds only if argon2Hash adds neither.
        Argon2BytesGenerator().apply {
            init(Argon2Parameters.Builder(Argon2Parameters.ARGON2_id).withVersion(19).withIterations(3)
                .withMemoryAsKB(32).withParallelism(4).withSalt(salt).build())
        }.generateBytes("passphrase \u00e9".toByteArray(Charsets.UTF_8), expected)
        assertArrayEquals(expected, VaultCrypto.argon2Hash("passphrase \u00e9".toCharArray(), salt, 32, 3, 4))

        // Each triple is (memory KiB, iterations, lanes) and breaks one limit: zero iterations,
        // zero memory, 2^24 + 1 KiB (one above 16 GiB), or zero lanes.
        for ((memory, iterations, lanes) in listOf(Triple(32, 0, 1), Triple(0, 1, 1), Triple((1 shl 24) + 1, 1, 1), Triple(32, 1, 0))) {
            assertThrows(IllegalArgumentException::class.java) {
                VaultCrypto.argon2Hash(CharArray(4), salt, memory, iterations, lanes)
            }
        }
    }

    @Test
    fun sealOpensOnlyWithItsKeyAadAndBytes() {
        val key = ByteArray(32) { it.toByte() }
        val aad = "VaultSync/VSE3/test".toByteArray()
        val sealed = VaultCrypto.encrypt(key, aad, "note".toByteArray())
        // A 12-byte nonce, the 4 plaintext bytes and a 16-byte Poly1305 tag: 12 + 4 + 16 = 32.
        assertEquals(12 + 4 + 16, sealed.size)
        assertArrayEquals("note".toByteArray(), VaultCrypto.decrypt(key, aad, sealed))
        // Same key and bytes with other associated data: the aad is bound into the tag, so opening
        // fails.
        assertThrows(AEADBadTagException::class.java) { VaultCrypto.decrypt(key, "other".toByteArray(), sealed) }
        // One flipped bit inside the sealed bytes must be caught by the tag check, not decoded
        // into altered text.
        val tampered = sealed.copyOf().also { it[14] = (it[14].toInt() xor 1).toByte() }
        assertThrows(AEADBadTagException::class.java) { VaultCrypto.decrypt(key, aad, tampered) }
        // 27 bytes is one short of 12 + 16, the size of an empty sealed message, so it is refused
        // as too short rather than failing the tag.
        assertThrows(IllegalArgumentException::class.java) { VaultCrypto.decrypt(key, aad, sealed.copyOf(27)) }
    }

    @Test
    fun headerOpensWithItsPassphraseOnlyAndRefusesBadFields() = runBlocking {
        val store = MemoryStore()
        // createEncryptedVault returns a nullable result; a null here fails the test with
        // NullPointerException.
        val created = VaultBootstrap.createEncryptedVault(store, "correct horse battery".toCharArray())!!
        // Creating a vault writes exactly these two files and nothing else.
        assertEquals(setOf(".vaultsync/header.v3", ".vaultsync/manifest.v3"), store.files.keys)
        assertArrayEquals(created.masterKey, VaultBootstrap.deriveMasterKeyFromHeader(store, "correct horse battery".toCharArray()))
        assertThrows(AEADBadTagException::class.java) {
            runBlocking { VaultBootstrap.deriveMasterKeyFromHeader(store, "wrong horse battery".toCharArray()) }
        }
        // A second create on the same store must fail.
        assertThrows(IllegalStateException::class.java) {
            runBlocking { VaultBootstrap.createEncryptedVault(store, "correct horse battery".toCharArray()) }
        }
        // The costs are bound to the wrapped key: a header edited to lower them no longer opens.
        val json = JSONObject(String(store.files[".vaultsync/header.v3"]!!))
        // The edit gives AEADBadTagException, not IllegalArgumentException, so 32768 passes the
        // field checks and only the key unwrap catches it.
        store.files[".vaultsync/header.v3"] = json.put("memoryKiB", 32768).toString().toByteArray()
        assertThrows(AEADBadTagException::class.java) {
            runBlocking { VaultBootstrap.deriveMasterKeyFromHeader(store, "correct horse battery".toCharArray()) }
        }
        // put changed json in place, so this header carries both edits; the version check fails
        // first, with IllegalArgumentException.
        store.files[".vaultsync/header.v3"] = json.put("version", 2).toString().toByteArray()
        assertThrows(IllegalArgumentException::class.java) {
            runBlocking { VaultBootstrap.deriveMasterKeyFromHeader(store, "correct horse battery".toCharArray()) }
        }
        // Every field is within its limits here. 60 bytes fits a sealed 32-byte key: 12 + 32 + 16.
        // Each bad header below moves one field past a limit.
        val good = VaultHeader(ByteArray(16), ByteArray(60), 65536, 3, 1)
        for (bad in listOf(
            VaultHeader(ByteArray(15), good.wrappedMaster, 65536, 3, 1),
            VaultHeader(good.salt, ByteArray(59), 65536, 3, 1),
            VaultHeader(good.salt, good.wrappedMaster, 8192, 3, 1),
            VaultHeader(good.salt, good.wrappedMaster, 65536, 21, 1),
            VaultHeader(good.salt, good.wrappedMaster, 65536, 3, 9),
        )) {
            assertThrows(IllegalArgumentException::class.java) { VaultCrypto.serializeHeader(bad) }
        }
    }

    @Test
    fun manifestKeepsEntriesAndGenerationAndRefusesBadOnes() = runBlocking {
        val master = ByteArray(32) { 7 }
        // The objects folder plus 64 lowercase hex digits ("ab" x 32); two entries may share one
        // object path.
        val objectPath = ".vaultsync/objects/" + "ab".repeat(32)
        // Given out of path order; they come back sorted by path.
        val entries = listOf(
            EncryptedRemoteObject("notes/b.md", objectPath, "rev2", "h", "ct", 12L),
            EncryptedRemoteObject("a.md", objectPath, null, null, null, null),
        )
        val store = MemoryStore()
        // Written straight into the store, so parseManifest reads exactly the bytes encodeManifest
        // produced.
        store.files[".vaultsync/manifest.v3"] = VaultCrypto.encodeManifest(master, entries, 5L)
        val parsed = StateHolder(master).parseManifest(store)
        assertEquals(5L, parsed.generation)
        assertEquals(listOf("a.md", "notes/b.md"), parsed.entries.map { it.path })
        val b = parsed.entries[1]
        assertEquals(listOf<Any?>(objectPath, "rev2", "h", "ct", 12L), listOf(b.objectPath, b.revision, b.etag, b.contentHash, b.size))
        // A null size survives the round trip as null, not 0.
        assertEquals(null, parsed.entries[0].size)
        // Another master key cannot open the manifest: the tag check fails.
        assertThrows(AEADBadTagException::class.java) { runBlocking { StateHolder(ByteArray(32)).parseManifest(store) } }

        // A negative generation is refused at encode time.
        assertThrows(IllegalArgumentException::class.java) { VaultCrypto.encodeManifest(master, entries, -1L) }
        for (bad in listOf(
            EncryptedRemoteObject("../a.md", objectPath, null, null, null, null),
            EncryptedRemoteObject("a.md", ".vaultsync/objects/AB", null, null, null, null),
        )) {
            assertThrows(IllegalArgumentException::class.java) { VaultCrypto.encodeManifest(master, listOf(bad), 1L) }
        }
    }

    @Test
    fun recoveryKeyCarriesTheKeyAndItsCheck() {
        val master = ByteArray(32) { (it * 3).toByte() }
        val code = VaultCrypto.formatRecoveryKey(master)
        // 36 payload bytes (the 32-byte key and a 4-byte check) give 36 * 4 / 3 = 48 base64url
        // characters with no padding, plus 4 for "VS3-": 52.
        assertTrue(code, code.startsWith("VS3-") && code.length == 52)
        val payload = VaultCrypto.urlDecoder.decode(code.removePrefix("VS3-"))
        assertArrayEquals(master, payload.copyOf(32))
        assertArrayEquals(VaultCrypto.recoveryCheck(master), payload.copyOfRange(32, 36))
        // master[0] is 0 and becomes 1, and that one byte must change the check.
        assertTrue(!VaultCrypto.recoveryCheck(master).contentEquals(VaultCrypto.recoveryCheck(master.copyOf().also { it[0] = 1 })))
        // The id depends only on the key bytes, not on the array instance.
        assertEquals(VaultCrypto.deriveVaultId(master), VaultCrypto.deriveVaultId(master.copyOf()))
        assertEquals(64, VaultCrypto.deriveVaultId(master).length)
    }
}
