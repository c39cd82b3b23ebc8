/*
 * Holds one immutable snapshot of the sync screen's state; changes are made by copying, so each
 * update yields a new object and equality compares all fields. Every field has a default, so
 * SyncUiState() is the idle state with status "Ready" and nothing linked, loading or pending.
 */
package unnamed

/**
 * What the settings screen shows of the sync manager. Java callers use [copy] with a mask whose
 * bit i set keeps field i (in declaration order) from [state].
 */
data class SyncUiState(
    @JvmField val status: String = "Ready",
    @JvmField val isSyncing: Boolean = false,
    @JvmField val progressDone: Int = 0,
    @JvmField val progressTotal: Int = 0,
    /** The Dropbox sign-in is waiting for its redirect. */
    @JvmField val authInProgress: Boolean = false,
    @JvmField val isLinked: Boolean = false,
    /** A vault key is remembered for auto-sync. */
    @JvmField val hasRememberedKey: Boolean = false,
    /** The recovery key of a vault just created, shown once. */
    @JvmField val newVaultInfo: String? = null,
    /** Deletions waiting for the user's review. */
    @JvmField val pendingDeletion: DeletionReview? = null,
    /** Bumped after every finished or failed sync. */
    @JvmField val resultVersion: Int = 0,
    @JvmField val browseLoading: Boolean = false,
    /** The Dropbox folder being browsed; null while the browser is closed. */
    @JvmField val browsePath: String? = null,
    @JvmField val browseFolders: List<String>? = null,
    @JvmField val browseError: String? = null,
    /** The running sync was started in the background. */
    @JvmField val autoSyncActive: Boolean = false,
) {
    companion object {
        /**
         * Field i is kept when bit 1 shl i is set, so the bits run 1, 2, 4 and so on up to 16384
         * for autoSyncActive, and 32767 keeps everything. Example: mask 32765 clears only bit 2,
         * so the result takes isSyncing from the argument and every other field from state; the
         * arguments for kept fields are ignored.
         */
        @JvmStatic
        fun copy(
            state: SyncUiState, status: String?, isSyncing: Boolean, progressDone: Int, progressTotal: Int,
            authInProgress: Boolean, isLinked: Boolean, hasRememberedKey: Boolean, newVaultInfo: String?,
            pendingDeletion: DeletionReview?, resultVersion: Int, browseLoading: Boolean, browsePath: String?,
            browseFolders: List<String>?, browseError: String?, autoSyncActive: Boolean, mask: Int,
        ): SyncUiState = SyncUiState(
            if (mask and 1 != 0) state.status else status!!,
            if (mask and 2 != 0) state.isSyncing else isSyncing,
            if (mask and 4 != 0) state.progressDone else progressDone,
            if (mask and 8 != 0) state.progressTotal else progressTotal,
            if (mask and 16 != 0) state.authInProgress else authInProgress,
            if (mask and 32 != 0) state.isLinked else isLinked,
            if (mask and 64 != 0) state.hasRememberedKey else hasRememberedKey,
            if (mask and 128 != 0) state.newVaultInfo else newVaultInfo,
            if (mask and 256 != 0) state.pendingDeletion else pendingDeletion,
            if (mask and 512 != 0) state.resultVersion else resultVersion,
            if (mask and 1024 != 0) state.browseLoading else browseLoading,
            if (mask and 2048 != 0) state.browsePath else browsePath,
            if (mask and 4096 != 0) state.browseFolders else browseFolders,
            if (mask and 8192 != 0) state.browseError else browseError,
            if (mask and 16384 != 0) state.autoSyncActive else autoSyncActive,
        )
    }
}
