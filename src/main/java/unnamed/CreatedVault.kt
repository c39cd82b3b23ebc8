package unnamed

/** A new vault: the recovery key to show once, and the master key, which the caller wipes. */
class CreatedVault(
    @JvmField val info: String,
    @JvmField val masterKey: ByteArray,
)
