package unnamed

/** A decrypted manifest: its generation and its entries. */
class ManifestResult(
    @JvmField val generation: Long,
    @JvmField val entries: List<EncryptedRemoteObject>,
)
