/*
 * Persists one number per vault fingerprint in a shared private preferences file.
 */
package unnamed

import android.content.Context

/**
 * The highest manifest generation this device has seen for one vault, kept in preferences under
 * the vault's fingerprint, so an older manifest served later is refused as a rollback.
 */
class GenerationStore(context: Context, private val fingerprint: String) {
    /**
     * All vaults share this one file.
     */
    private val prefs = context.applicationContext.getSharedPreferences("vaultsync_generations", Context.MODE_PRIVATE)

    /** Null when this device has never synced this vault. */
    fun lastSeenGeneration(): Long? =
        if (prefs.contains(fingerprint)) prefs.getLong(fingerprint, 0L) else null

    /**
     * Overwrites with the given value, even a lower one. apply() writes to disk in the background.
     */
    fun recordGeneration(generation: Long) {
        prefs.edit().putLong(fingerprint, generation).apply()
    }
}
