/*
 * Plans and runs one sync pass. sync lists both sides and the baseline, walks every known path in
 * sorted order, and turns each path into at most one Step. It stops before doing anything if the
 * plan would delete an unapproved path; otherwise it runs the steps, reports progress, and records
 * a new baseline per path. When the remote defers commits, baseline writes are buffered until
 * commit succeeds, and any failure resets the remote.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

/**
 * Two-way sync of the local tree with a remote store against the baseline of the last sync: a
 * side that changed since the baseline wins, both changed keeps both, and a file gone on one side
 * is deleted on the other only when the deletion was approved in a review.
 */
class SyncEngine(
    private val local: LocalTreeStore,
    private val remote: RemoteStore,
    private val state: SyncStateStore,
    private val maxFileSize: Long,
) {
    /**
     * One planned action per path. Each step carries the local file or remote entry it was planned
     * from, so the run can compare against them.
     */
    private sealed class Step(val path: String) {
        class Upload(path: String, val file: LocalTreeStore.LocalFile, val expectedRevision: String?) : Step(path)
        class Download(path: String, val entry: RemoteEntry) : Step(path)
        class Conflict(path: String, val file: LocalTreeStore.LocalFile, val entry: RemoteEntry) : Step(path)
        class DeleteLocal(path: String, val file: LocalTreeStore.LocalFile) : Step(path)
        class DeleteRemote(path: String, val entry: RemoteEntry) : Step(path)
        class Forget(path: String) : Step(path)
    }

    suspend fun sync(approved: DeletionReview, listener: SyncProgressListener): SyncResult {
        val localFiles = local.list().associateBy { it.path }
        val remoteFiles = remote.list("").associateBy { it.path }
        val baseline = state.snapshot()
        val oversized = ArrayList<String>()
        val unsupported = ArrayList<String>()
        val steps = ArrayList<Step>()

        // The sorted union of the three key sets, so every path is decided once and steps run in
        // path order, with "a.md" before "b/c.md".
        for (path in (localFiles.keys + remoteFiles.keys + baseline.keys).toSortedSet()) {
            val file = localFiles[path]
            val entry = remoteFiles[path]
            val base = baseline[path]
            // A size over maxFileSize on either side skips the path entirely; with no step, its
            // baseline stays as it was.
            if ((file != null && file.size > maxFileSize) || (entry != null && entry.size > maxFileSize)) {
                oversized.add(path)
                continue
            }
            // Only remote-only files are name-checked, since they would have to be created
            // locally. "a/b.md" passes, while "a//b", "../x" and "q?.md" are set aside.
            if (entry != null && file == null && !isSupportedName(path)) {
                unsupported.add(path)
                continue
            }
            // With no baseline, any side that is present counts as changed. Otherwise the local
            // side is judged by size, mtime and hash, and the remote side by revision.
            val localChanged = file != null && (base == null || localChanged(file, base))
            val remoteChanged = entry != null && (base == null || entry.revision != base.rev)
            when {
                // Both sides present: if both changed it is a conflict, if one changed it is
                // copied over, and if neither changed there is no step.
                file != null && entry != null -> when {
                    localChanged && remoteChanged -> steps.add(Step.Conflict(path, file, entry))
                    localChanged -> steps.add(Step.Upload(path, file, entry.revision))
                    remoteChanged -> steps.add(Step.Download(path, entry))
                }
                // Local only: a new or edited file is uploaded with no expected revision. An
                // unchanged file with a baseline was deleted remotely, so it is deleted locally.
                file != null -> when {
                    base == null || localChanged -> steps.add(Step.Upload(path, file, null))
                    else -> steps.add(Step.DeleteLocal(path, file))
                }
                // Remote only, the mirror case: download, or delete the remote copy. A path found
                // only in the baseline becomes Forget, which just drops its record.
                entry != null -> when {
                    base == null || remoteChanged -> steps.add(Step.Download(path, entry))
                    else -> steps.add(Step.DeleteRemote(path, entry))
                }
                else -> steps.add(Step.Forget(path))
            }
        }

        // Any deletion outside the approved review stops the whole run before anything changes.
        val localDeletes = steps.filterIsInstance<Step.DeleteLocal>().map { it.path }
        val remoteDeletes = steps.filterIsInstance<Step.DeleteRemote>().map { it.path }
        // containsAll on an empty list is true, so a plan with no deletions always passes.
        // Example: planned local deletes [a, b] against approved [a] stop the run, with a review
        // listing [a, b].
        if (!approved.localPaths.containsAll(localDeletes) || !approved.remotePaths.containsAll(remoteDeletes)) {
            return SyncResult(0, 0, emptyList(), 0, 0, 0, oversized, unsupported, true, DeletionReview(localDeletes, remoteDeletes))
        }

        var uploaded = 0
        var downloaded = 0
        var deletedLocal = 0
        var deletedCloud = 0
        var skippedEdited = 0
        val conflicts = ArrayList<String>()
        // With a store that holds changes until commit, the baseline moves only after the commit.
        val deferred = remote.deferCommit()
        val records = LinkedHashMap<String, SyncEntry?>()
        // record either buffers the entry, where null means removal, or writes it to state at
        // once. A later record for the same path replaces the buffered value.
        fun record(path: String, entry: SyncEntry?) {
            if (deferred) records[path] = entry
            else if (entry == null) state.removeEntry(path) else state.putEntry(entry)
        }

        // onItemDone follows every step, including a skipped upload, so the count reported here is
        // reached when the run completes.
        listener.onStart(steps.size)
        try {
            for (step in steps) {
                // A cancelled coroutine throws CancellationException here, and it takes the same
                // catch path as any other failure.
                currentCoroutineContext().ensureActive()
                when (step) {
                    is Step.Upload -> {
                        val bytes = local.read(step.file)
                        // The file is checked again after reading. A size or mtime that differs
                        // from the plan means it changed during the run, so the upload is skipped
                        // and the old baseline kept.
                        val now = local.stat(step.path)
                        if (now == null || now.size != step.file.size || now.mtime != step.file.mtime) {
                            skippedEdited++
                        } else {
                            // expectedRevision is the remote revision seen while planning, or null
                            // for a new file. The entry returned by upload becomes the baseline.
                            val stored = remote.upload(step.path, bytes, step.expectedRevision)
                            record(step.path, baselineOf(step.file, bytes, stored))
                            uploaded++
                        }
                    }
                    is Step.Download -> {
                        // The whole remote file is read into memory; its listed size was already
                        // bounded by maxFileSize.
                        val bytes = remote.open(step.path)!!.use { it.readBytes() }
                        val written = local.write(step.path, bytes)
                        record(step.path, baselineOf(written, bytes, step.entry))
                        downloaded++
                    }
                    is Step.Conflict -> {
                        val localBytes = local.read(step.file)
                        val remoteBytes = remote.open(step.path)!!.use { it.readBytes() }
                        // Equal bytes mean both sides made the same change: no copy is made, and
                        // the path keeps the local file's metadata.
                        if (!localBytes.contentEquals(remoteBytes)) {
                            // The local version moves to a conflict copy on both sides; the remote
                            // one takes the path.
                            val copyPath = conflictCopyPath(step.path, localFiles.keys + remoteFiles.keys)
                            // The copy path avoids every path listed on either side. The copy is
                            // written locally, uploaded as new, and recorded with its own
                            // baseline; neither the upload nor the download counter counts it.
                            val copyFile = local.write(copyPath, localBytes)
                            record(copyPath, baselineOf(copyFile, localBytes, remote.upload(copyPath, localBytes, null)))
                            conflicts.add(step.path)
                        }
                        val written = if (localBytes.contentEquals(remoteBytes)) step.file else local.write(step.path, remoteBytes)
                        // In both cases the baseline now pairs the remote entry with these bytes,
                        // so the next run sees both sides as unchanged.
                        record(step.path, baselineOf(written, remoteBytes, step.entry))
                    }
                    is Step.DeleteLocal -> {
                        local.delete(step.file)
                        record(step.path, null)
                        deletedLocal++
                    }
                    is Step.DeleteRemote -> {
                        // Passes the revision seen while planning.
                        remote.delete(step.path, step.entry.revision)
                        record(step.path, null)
                        deletedCloud++
                    }
                    is Step.Forget -> record(step.path, null)
                }
                listener.onItemDone()
            }
            // commit runs after all steps, whether or not the store defers.
            remote.commit()
        } catch (e: Throwable) {
            // Only a deferring store is reset. The exception, including cancellation, is rethrown
            // unchanged.
            if (deferred) remote.reset()
            throw e
        }
        // Reached only after commit returns, so buffered baseline changes land only for a
        // committed run. With immediate writes, records is empty.
        for ((path, entry) in records) {
            if (entry == null) state.removeEntry(path) else state.putEntry(entry)
        }
        return SyncResult(
            uploaded, downloaded, conflicts, deletedLocal, deletedCloud, skippedEdited, oversized, unsupported,
            false, DeletionReview(emptyList(), emptyList()),
        )
    }

    /** Size and time decide first; a file touched without a change keeps its baseline hash. */
    private fun localChanged(file: LocalTreeStore.LocalFile, base: SyncEntry): Boolean {
        // Example: the same size and mtime return false without reading the file. A new mtime with
        // identical content hashes the same and also returns false; a baseline with no local hash
        // always counts as changed.
        if (base.size == file.size && base.mtime == file.mtime) return false
        return base.local == null || EncryptedRemote.sha256Hex(local.read(file)) != base.local
    }

    /**
     * Stores the hash of the bytes as the local hash, the remote content hash and revision, and
     * the local size and mtime.
     */
    private fun baselineOf(file: LocalTreeStore.LocalFile, bytes: ByteArray, entry: RemoteEntry) =
        SyncEntry(file.path, EncryptedRemote.sha256Hex(bytes), entry.contentHash, entry.revision, file.size, file.mtime)

    companion object {
        private const val UNSUPPORTED_CHARS = "\"*:<>?\\|"

        /** Every segment must be a name that an Android documents provider accepts. */
        @JvmStatic
        fun isSupportedName(path: String): Boolean = path.split('/').all { name ->
            name.isNotEmpty() && name != "." && name != ".." && name.none { it < ' ' || it in UNSUPPORTED_CHARS }
        }

        /** "notes/a.md" becomes "notes/a (conflicted copy 2024-05-01 103000).md", never a taken path. */
        @JvmStatic
        fun conflictCopyPath(path: String, taken: Set<String>): String {
            // The stamp has second precision, so two copies of the same path made in the same
            // second differ only by the counter.
            val stamp = SimpleDateFormat("yyyy-MM-dd HHmmss", Locale.US).format(Date())
            val slash = path.lastIndexOf('/')
            // A dot starts the extension only when the last segment has at least one character
            // before it. "dir/.hidden" gets the suffix at the end, and "a.tar.gz" gets it before
            // ".gz".
            val dot = path.lastIndexOf('.').takeIf { it > slash + 1 } ?: path.length
            var candidate = path.substring(0, dot) + " (conflicted copy $stamp)" + path.substring(dot)
            // Numbering starts at 2 and is checked only against taken, the paths listed when the
            // run began.
            var n = 2
            while (candidate in taken) {
                candidate = path.substring(0, dot) + " (conflicted copy $stamp $n)" + path.substring(dot)
                n++
            }
            return candidate
        }
    }
}
