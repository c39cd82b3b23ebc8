/*
 * Builds the sealed container for one remote object. encryptObject draws a fresh data key, derives
 * the wrapping key from the master key, and seals the key and then the content. It then joins them
 * behind MAGIC and a length field. The companion exposes the associated-data builders and decrypt,
 * so a reader can rebuild the same inputs.
 */
package unnamed

import java.nio.ByteBuffer
import java.security.SecureRandom

/**
 * Seals one file as an object container: MAGIC, the 16-bit length of the wrapped data key, the
 * data key sealed under the wrapping key, then the content sealed under the data key. Both seals
 * bind the object path and the logical path as associated data.
 */
class EncryptedRemoteCrypto(private val masterKey: ByteArray) : AutoCloseable {
    @JvmField
    val random: SecureRandom = VaultCrypto.random

    /** A fresh copy of the key that wraps data keys, derived from the master; the caller wipes it. */
    fun wrappingKey(): ByteArray =
        VaultCrypto.hmacSha256(masterKey, "VaultSync/VSE3/object-wrap-key".toByteArray(Charsets.UTF_8))

    fun encryptObject(path: String, objectPath: String, plain: ByteArray): ByteArray {
        // Every object gets its own random data key.
        val dataKey = ByteArray(32)
        random.nextBytes(dataKey)
        val wrapKey = wrappingKey()
        try {
            val wrapped = VaultCrypto.encrypt(wrapKey, headerAad(objectPath, path), dataKey)
            val payload = VaultCrypto.encrypt(dataKey, payloadAad(objectPath, path), plain)
            // The length field is big-endian, which is ByteBuffer's default order. For example, a
            // 60-byte wrapped key and a 1,000-byte payload give a 1,066-byte container.
            return ByteBuffer.allocate(MAGIC.size + 2 + wrapped.size + payload.size)
                .put(MAGIC)
                .putShort(wrapped.size.toShort())
                .put(wrapped)
                .put(payload)
                .array()
        } finally {
            // This runs even when a seal throws, so neither key outlives the call.
            wrapKey.fill(0)
            dataKey.fill(0)
        }
    }

    override fun close() {
        // Zeroes the very array passed to the constructor, not a copy of it.
        masterKey.fill(0)
    }

    companion object {
        @JvmField
        val MAGIC: ByteArray = "VSO3".toByteArray(Charsets.US_ASCII)

        @JvmStatic
        fun headerAad(objectPath: String, path: String): ByteArray =
            "VaultSync/VSE3/object-key|$objectPath|$path".toByteArray(Charsets.UTF_8)

        @JvmStatic
        fun payloadAad(objectPath: String, path: String): ByteArray =
            "VaultSync/VSE3/object|$objectPath|$path".toByteArray(Charsets.UTF_8)

        @JvmStatic
        fun decrypt(key: ByteArray, aad: ByteArray, blob: ByteArray): ByteArray = VaultCrypto.decrypt(key, aad, blob)
    }
}
