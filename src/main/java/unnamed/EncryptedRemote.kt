/*
 * Wraps a RemoteStore so that each file is stored as a separately encrypted object at a random
 * path. An encrypted manifest maps plain paths to those objects. The manifest is read once, under
 * the mutex, into `entries`, and the rest of the class works on that map. Uploads and deletes
 * change the map and then push a new manifest straight away, or wait for `commit` after
 * `deferCommit`. Each pushed manifest carries a generation number, and a GenerationStore refuses
 * older ones on load. Replaced objects are deleted only after the new manifest is stored, and a
 * failed push puts back the last committed map.
 */
package unnamed

import java.io.ByteArrayInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.security.MessageDigest
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.ParamChecks.validateObjectPath
import unnamed.ParamChecks.validateRemotePath

internal class EncryptedRemote(
    private val remote: RemoteStore,
    keyBytes: ByteArray,
    private val generationPolicy: GenerationStore? = null,
) : RemoteStore, AutoCloseable {
    override val id: String = "encrypted:${remote.id}"
    private val keyBytes = keyBytes.copyOf()
    private val crypto = EncryptedRemoteCrypto(this.keyBytes)
    private val vault = StateHolder(this.keyBytes)
    private val mutex = Mutex()
    private var entries = mutableMapOf<String, EncryptedRemoteObject>()
    private var committedEntries: MutableMap<String, EncryptedRemoteObject>? = null
    private val staged = mutableListOf<EncryptedRemoteObject>()
    private var manifestRemoteRevision: String? = null
    private var generation = 0L
    private var changed = false; private var deferred = false

    private suspend fun loadIndex(): MutableMap<String, EncryptedRemoteObject>? {
        // Once a manifest has been loaded, later calls reuse the in-memory map without listing the
        // remote again.
        if (committedEntries != null) return entries
        val existing = remote.list("")
        // A missing manifest is reported as an error rather than treated as an empty vault.
        val manifestEntry = existing.associateBy { it.path }[".vaultsync/manifest.v3"]
        if (manifestEntry == null) {
            CheckFailures.illegalState("Encrypted manifest is missing; refusing to treat the remote vault as empty"); return null
        }
        val manifest = vault.parseManifest(remote)
        val committedGeneration = generationPolicy?.lastSeenGeneration()
        // Rollback guard: a manifest at generation 4 after this device has seen 5 throws, while a
        // manifest at 5 is accepted.
        if (committedGeneration != null && manifest.generation < committedGeneration)
            throw IllegalStateException(
                "Encrypted manifest rollback detected (generation ${manifest.generation} is older than $committedGeneration already seen on this device); refusing to sync"
            )
        generationPolicy?.recordGeneration(manifest.generation)
        // The revision is kept so that `pushManifest` can make its overwrite conditional on the
        // manifest still being at that revision.
        manifestRemoteRevision = manifestEntry.revision; generation = manifest.generation
        // `committedEntries` is a separate copy, so `reset` and a failed push can restore it after
        // `entries` has been changed.
        entries = manifest.entries.associateBy { it.path }.toMutableMap(); committedEntries = entries.toMutableMap()
        return entries
    }

    override suspend fun open(path: String): InputStream? {
        validateRemotePath(path)
        val item = mutex.withLock { loadIndex()!![path] } ?: run {
            CheckFailures.illegalState("Unknown encrypted path: $path"); return null
        }
        val container = remote.open(item.objectPath)!!.use { it.readBytes() }
        // The hash is checked only when the manifest recorded one; the hex strings are compared
        // with `MessageDigest.isEqual`.
        item.contentHash?.let { expected ->
            val actual = sha256Hex(container)
            if (!MessageDigest.isEqual(actual.toByteArray(), expected.toByteArray())) {
                CheckFailures.illegalState("Encrypted object hash mismatch (possible tampering or rollback) for '$path'")
                return null
            }
        }
        val objectPath = item.objectPath
        validateRemotePath(path)
        validateObjectPath(objectPath)
        // 94 is the smallest accepted size: 4 magic bytes, 2 length bytes, a 60-byte wrapped key
        // and at least 28 payload bytes, which matches the check below.
        if (container.size < 94) {
            CheckFailures.illegalArgument("Truncated encrypted object"); return null
        }
        // Layout: 4-byte magic, 16-bit wrapped key length, wrapped data key, encrypted payload.
        val input = ByteBuffer.wrap(container)
        val magic = ByteArray(4)
        input.get(magic)
        if (!magic.contentEquals(EncryptedRemoteCrypto.MAGIC)) {
            CheckFailures.illegalArgument("Unsupported encrypted object magic"); return null
        }
        // Masking reads the 16-bit length as unsigned.
        val headerLength = input.short.toInt() and 0xffff
        if (headerLength != 60 || input.remaining() < headerLength + 28) {
            CheckFailures.illegalArgument("Malformed encrypted object header"); return null
        }
        val wrappedKey = ByteArray(headerLength); input.get(wrappedKey)
        val payload = ByteArray(input.remaining()); input.get(payload)
        // The additional authenticated data is built from both the object path and the logical
        // path, and the wrapping key is zeroed even when decryption throws.
        val wrapKey = crypto.wrappingKey(); val dataKey = try {
            EncryptedRemoteCrypto.decrypt(wrapKey, EncryptedRemoteCrypto.headerAad(objectPath, path), wrappedKey)
        } finally {
            wrapKey.fill(0)
        }
        val plaintext = try {
            // Only a 32-byte unwrapped key is accepted, and the `finally` zeroes it whatever the
            // result.
            require(dataKey.size == 32) { "Invalid unwrapped data key length" }
            EncryptedRemoteCrypto.decrypt(dataKey, EncryptedRemoteCrypto.payloadAad(objectPath, path), payload)
        } finally {
            dataKey.fill(0)
        }
        return java.io.ByteArrayInputStream(plaintext)
    }

    override suspend fun commit() = mutex.withLock { pushManifest() }

    override suspend fun upload(path: String, bytes: ByteArray, expectedObjectId: String?): RemoteEntry =
        mutex.withLock {
            validateRemotePath(path)
            val current = loadIndex()!!; val old = current[path]
            // Optimistic check: a non-null `expectedObjectId` must equal the current object's path
            // without its prefix, and a null one means the path must not exist yet.
            if (expectedObjectId != null) {
                if (old == null || old.objectPath.removePrefix(".vaultsync/objects/") != expectedObjectId) throw IllegalStateException(
                    "Encrypted remote changed before upload: $path"
                )
            } else if (old != null) throw IllegalStateException("Encrypted remote already exists (add-only conflict): $path")
            // Each upload writes a new object under 64 random hex characters and never overwrites
            // an existing object.
            val objectToken = ByteArray(32); crypto.random.nextBytes(objectToken)
            val objectPath = ".vaultsync/objects/" +
                    objectToken.joinToString("") { "%02x".format(it) }
            val container = crypto.encryptObject(path, objectPath, bytes)
            val containerHash = sha256Hex(container)
            val entry = remote.upload(objectPath, container, null)
            val item = EncryptedRemoteObject(
                path, objectPath, entry.revision, entry.etag, containerHash,
                bytes.size.toLong()
            )
            // The replaced object is staged and deleted only after a manifest naming the new
            // object has been stored.
            if (old != null) staged += old
            current[path] = item; changed = true
            // While commits are deferred, changes build up in memory until `commit` calls
            // `pushManifest`.
            if (!deferred) pushManifest()
            val objectId = objectPath.removePrefix(".vaultsync/objects/")
            RemoteEntry(
                path, bytes.size.toLong(), objectId,
                containerHash, objectId
            )
        }

    override suspend fun delete(path: String, expectedObjectId: String?) {
        validateRemotePath(path)
        mutex.withLock {
            // Deleting a path that is not in the manifest does nothing.
            val current = loadIndex()!!; val old = current[path] ?: return@withLock
            if (expectedObjectId != null && old.objectPath.removePrefix(".vaultsync/objects/") != expectedObjectId)
                throw IllegalStateException("Encrypted remote changed before delete: $path")
            current.remove(path); staged += old; changed = true
            if (!deferred) pushManifest()
        }
    }

    /**
     * Staged deletions and uncommitted entries are dropped, and the last committed map is
     * restored; objects already uploaded stay on the remote.
     */
    override suspend fun reset(): Unit = mutex.withLock {
        deferred = false; staged.clear(); changed = false
        committedEntries?.let { entries = it.toMutableMap() }
    }

    override suspend fun deferCommit(): Boolean = mutex.withLock { deferred = true; true }

    /**
     * Zeroes this class's copy of the key; the caller's array was copied in the constructor.
     */
    override fun close() {
        crypto.close()
        keyBytes.fill(0)
    }

    override suspend fun list(prefix: String) = mutex.withLock {
        // An empty prefix lists every entry, a missing size is reported as 0, and the etag stands
        // in when no content hash was recorded.
        loadIndex()!!.values.filter { prefix.isEmpty() || it.path.startsWith(prefix) }.map { item ->
            val objectId = item.objectPath.removePrefix(".vaultsync/objects/")
            RemoteEntry(
                item.path,
                item.size ?: 0L, objectId, item.contentHash ?: item.etag, objectId
            )
        }
    }

    private suspend fun pushManifest() {
        // Without pending changes, nothing is uploaded and the generation does not advance.
        if (!changed) return
        try {
            val nextGeneration = generation + 1
            // The upload is conditional on the last known manifest revision, and the generation is
            // advanced only after it succeeds.
            val uploaded = remote.upload(
                ".vaultsync/manifest.v3",
                VaultCrypto.encodeManifest(
                    vault.value as ByteArray, entries.values,
                    nextGeneration
                ), manifestRemoteRevision
            )
            manifestRemoteRevision = uploaded.revision; generation = nextGeneration
            committedEntries = entries.toMutableMap(); changed = false
        } catch (error: Throwable) {
            staged.clear(); changed = false
            committedEntries?.let { entries = it.toMutableMap() }
            throw error
        }
        // The new generation is recorded only after a successful upload, so the rollback guard
        // never gets ahead of the stored manifest.
        generationPolicy?.recordGeneration(generation)
        // Replaced objects are removed only after the new manifest is stored; failures are ignored.
        val cleanup = staged.toList(); staged.clear()
        cleanup.forEach { runCatching { remote.delete(it.objectPath, it.revision) } }
    }

    companion object {
        /**
         * Returns the digest as lowercase hex, two characters per byte.
         */
        @JvmStatic
        fun sha256Hex(bytes: ByteArray): String =
            MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }
    }

}
