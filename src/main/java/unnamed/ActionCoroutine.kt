/*
 * Holds four unrelated suspend bodies in one class, and caseId picks which one runs. invoke first
 * calls create, which builds a fresh instance carrying over source and, for cases 0 and 1, data.
 * It then runs invokeSuspend on that instance, where label records the point to resume at and data
 * keeps per-case state across suspensions. Case 0 waits one frame, then collects the trigger's
 * flow into an ActionRunner for the GenerationStore. Case 1 cancels and joins a previous Job, then
 * switches the cursor alpha between 1 and 0 every 500 ms. Case 2 waits for createFolder, then
 * pages through a recursive JSON listing of files under the client's root. Case 3 collects the
 * source flow into an ActionRunner that is bound to a MutableState.
 */
package unnamed

import androidx.compose.runtime.MutableState
import java.util.ArrayList
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

import org.json.JSONObject

class ActionCoroutine(
    data: Any?,
    val source: Any?,
    completion: Continuation?,
    val caseId: Byte
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Resume point within the selected case; any value the case does not handle goes to
     * Checks.fail and returns null.
     */
    var label: Byte = 0
    /**
     * Per-case state that must outlive a suspension: the trigger for case 0, the previous Job for
     * case 1, the list of entries gathered so far for case 2, and the MutableState passed to
     * create for case 3.
     */
    var data: Any? = data

    /**
     * Leaves data null; cases 2 and 3 build their instances with it, and case 3 sets data
     * afterwards.
     */
    constructor(source: Any?, completion: Continuation?, caseId: Byte) : this(null, source, completion, caseId)

    /**
     * Each call runs a new instance from create, so label starts at 0 and this object's own state
     * is never advanced.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        when (caseId) {
            0.toByte() -> {
                val coroutineScope = scope as CoroutineScope?
                return (create(completion as Continuation, coroutineScope) as ActionCoroutine).invokeSuspend(Unit)
            }

            1.toByte() -> {
                val coroutineScope = scope as CoroutineScope?
                (create(completion as Continuation, coroutineScope) as ActionCoroutine).invokeSuspend(Unit)
                // Case 1 returns the suspended marker whatever the body returned, because its
                // blink loop leaves only by suspending or by throwing.
                return COROUTINE_SUSPENDED
            }

            2.toByte() -> {
                val coroutineScope = scope as CoroutineScope?
                return (create(completion as Continuation, coroutineScope) as ActionCoroutine).invokeSuspend(Unit)
            }

            else -> {
                // For case 3 the first argument is the state holder, and create stores it in data
                // rather than treating it as a scope.
                val provider = scope as MutableState<Any?>?
                return (create(completion as Continuation, provider) as ActionCoroutine).invokeSuspend(Unit)
            }
        }
    }

    /**
     * Only case 3 uses value; the other cases ignore it and copy their own data and source into
     * the new instance.
     */
    override fun create(completion: Continuation, value: Any?): Continuation {
        return when (caseId) {
            0.toByte() -> ActionCoroutine(
                this.data as HandwritingTrigger?,
                source as GenerationStore?,
                completion,
                0
            )

            1.toByte() -> ActionCoroutine(
                this.data as Job?,
                source as CursorAnimationState?,
                completion,
                1
            )

            // Case 2 starts with data null, so each run builds a new entry list.
            2.toByte() -> ActionCoroutine(source as DropboxClient?, completion, 2)
            else -> {
                val coroutine = ActionCoroutine(source as Flow<Any?>?, completion, 3)
                coroutine.data = value
                coroutine
            }
        }
    }

    /**
     * result is the outcome of the suspension being resumed; every resumed branch rethrows it
     * first if it holds a failure.
     */
    override fun invokeSuspend(result: Any?): Any? {
        var outcome: Any? = Unit
        val suspended: Any? = COROUTINE_SUSPENDED
        when (caseId) {
            0.toByte() -> {
                when (label.toInt()) {
                    0 -> {
                        // label is set before the call so that, if the frame wait suspends, the
                        // resume lands in branch 1 and goes on to collect.
                        label = 1
                        if (FrameClocks.get(context).withFrameNanos(
                                FrameTimeAdapter(
                                    NoOpFrameCallback,
                                    1
                                ), this
                            ) == suspended
                        ) {
                            return suspended
                        }
                    }

                    1 -> {
                        RuntimeHelpers.throwOnFailure(result)
                    }

                    // A resume at label 2 is handled as unreachable: a failure is rethrown, and
                    // anything else raises NothingValueException.
                    2 -> {
                        RuntimeHelpers.throwOnFailure(result)
                        throw NothingValueException()
                    }
                    else -> {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // A null flow ends the body with Unit and nothing is collected.
                val flow = (data as HandwritingTrigger).flow() ?: return outcome

                val runner = ActionRunner(source as GenerationStore?, 0)
                // Marks the collect as the resume point before it starts.
                label = 2
                CompiledSharedFlow.collect(flow as CompiledSharedFlow, runner, this)
                return suspended
            }

            1.toByte() -> {
                val holder = source as CursorAnimationState
                when (label.toInt()) {
                    0 -> {
                        // When a previous blink Job exists, it is cancelled and joined first, so
                        // it has finished before this loop starts writing alpha; with no Job the
                        // code goes straight to the loop.
                        val tracker = this.data as Job?
                        if (tracker != null) {
                            label = 1
                            tracker.cancel(null)
                            val joined = tracker.join(this)
                            if (joined == suspended) {
                                return suspended
                            }
                        }
                    }

                    1 -> {
                        RuntimeHelpers.throwOnFailure(result)
                    }

                    // Resumed after the 500 ms wait that followed alpha = 1: alpha is set to 0,
                    // there is another 500 ms wait, and the loop then starts over at 1.
                    2 -> {
                        try {
                            RuntimeHelpers.throwOnFailure(result)
                            holder.alpha.floatValue = 0.0f
                            label = 3
                            if (Delays.delay(500L, this) == suspended) {
                                return suspended
                            }
                        } catch (e: Throwable) {
                            // A failure delivered at this resume point also leaves alpha at 0
                            // before it propagates.
                            holder.alpha.floatValue = 0.0f
                            throw e
                        }
                    }

                    // Resumed after the wait that followed alpha = 0, so the loop sets alpha back
                    // to 1.
                    3 -> {
                        RuntimeHelpers.throwOnFailure(result)
                    }

                    else -> {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Toggles the value between 1 and 0 every 500 ms until a delay suspends.
                try {
                    do {
                        holder.alpha.floatValue = 1.0f
                        label = 2
                        if (Delays.delay(500L, this) == suspended) {
                            return suspended
                        }
                        holder.alpha.floatValue = 0.0f
                        label = 3
                    } while (Delays.delay(500L, this) != suspended)
                    return suspended
                } catch (e: Throwable) {
                    // Any throw inside the loop leaves alpha at 0 before it propagates.
                    holder.alpha.floatValue = 0.0f
                    throw e
                }
            }

            2.toByte() -> {
                val client = source as DropboxClient
                val url: String
                val entries: MutableCollection<RemoteEntry>
                val response: Any?
                val cursor: Any? = null
                // Label 0 first awaits createFolder; label 1 resumes after it, and the code then
                // issues the first listing request.
                if (label.toInt() == 0) {
                    label = 1
                    if (client.createFolder(this) === suspended) return suspended
                } else if (label.toInt() == 1) {
                    RuntimeHelpers.throwOnFailure(result)
                } else if (label.toInt() == 2) {
                    RuntimeHelpers.throwOnFailure(result)
                    // Label 2 resumes after a page request; data holds the entries from earlier
                    // pages, so the listing goes on with this response.
                    val pending =
                        this.data as ArrayList<RemoteEntry>
                    return continueListing(client, pending, result, suspended)
                } else {
                    Checks.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                entries = ArrayList()
                val request: JSONObject
                val host = client.host
                // cursor is null at this point, so the first request goes to list_folder with a
                // path, not to the continue endpoint.
                url = host + (if (cursor == null) "/files/list_folder" else "/files/list_folder/continue")
                request = if (cursor == null) {
                    val base = client.buildPath("")
                    val path =
                        if (base == "/") "" else base.removeSuffix("/")

                    // Asks for a recursive listing that leaves out deleted entries.
                    JSONObject().put("path", path).put("recursive", true).put("include_deleted", false)
                } else {
                    JSONObject().put("cursor", cursor)
                }
                // The list is stored before suspending so that a resume at label 2 can keep adding
                // to it.
                this.data = entries
                label = 2
                // When the call completes without suspending, the response is the page JSONObject
                // and is handled at once.
                response = client.postJson(url, request, this)
                if (response == suspended) return suspended
                return continueListing(client, entries, response, suspended)
            }

            else -> {
                val flow = source as Flow<Any?>
                when (label.toInt()) {
                    0 -> {
                        // The MutableState that create stored from the invoke argument.
                        val provider = this.data as MutableState<Any?>?
                        val runner = ActionRunner(provider, 4)
                        // label 1 is set before collecting; a resume at 1 or 2 just returns Unit.
                        label = 1
                        flow.collect(runner, this)
                        outcome = suspended
                    }

                    1, 2 -> {
                    }

                    else -> {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                }
                return outcome
            }
        }
    }

    // Collects file entries page by page until the response has no more results.
    private fun continueListing(
        client: DropboxClient,
        entries: MutableCollection<RemoteEntry>,
        initial: Any?,
        suspended: Any?
    ): Any? {
        var response: Any? = initial
        do {
            val page = response as JSONObject
            val pageEntries = page.getJSONArray("entries")
            val length = pageEntries.length()
            for (index in 0 until length) {
                val entry = pageEntries.getJSONObject(index)
                // Only entries tagged "file" are kept; folders and any other tags are skipped.
                if (entry.optString(".tag") == "file") {
                    var path: String
                    // Prefers path_display and falls back to path_lower when it is null or blank;
                    // getString throws JSONException if path_lower is also missing.
                    if (!entry.isNull("path_display")) {
                        path = entry.optString("path_display")
                        if (path.isBlank()) {
                            path = entry.getString("path_lower")
                        }
                    } else {
                        path = entry.getString("path_lower")
                    }
                    // Surrounding slashes are stripped from the root, so "/docs/" becomes "docs".
                    val root = client.rootPath.trim('/')
                    val relative: String?
                    if (root.length == 0) {
                        // With an empty root, the path only loses its leading slash: "/a/b.txt"
                        // becomes "a/b.txt".
                        relative = path.removePrefix("/")
                    } else {
                        // With root "docs", "/Docs/a.txt" maps to "a.txt" case-insensitively,
                        // "/docs" maps to "", and "/other/b" maps to null; both of the last two
                        // are skipped below.
                        val prefix = "/" + root + "/"
                        relative = if (path.equals("/$root", ignoreCase = true)) {
                            ""
                        } else if (path.length > prefix.length &&
                            path.regionMatches(0, prefix, 0, prefix.length, ignoreCase = true)
                        ) {
                            path.substring(prefix.length)
                        } else {
                            null
                        }
                    }
                    if (relative != null && relative.length != 0) {
                        // Blank rev and content_hash values become null; the same rev is passed as
                        // both the third and the fifth argument.
                        var rev: String? = entry.optString("rev")
                        if (rev.isNullOrBlank()) {
                            rev = null
                        }
                        val hash = entry.optString("content_hash")
                        val contentHash = if (hash.isBlank()) null else hash
                        // getLong throws JSONException when size is missing, which stops the whole
                        // listing.
                        entries.add(RemoteEntry(relative, entry.getLong("size"), rev, contentHash, rev))
                    }
                }
            }
            // When has_more is true, getString requires a cursor and throws if it is absent.
            val cursor: String? = if (page.optBoolean("has_more")) {
                page.getString("cursor")
            } else {
                null
            }
            if (cursor == null) {
                // The last page returns the full list gathered across all pages.
                return entries
            }
            val url = client.host + (if (cursor == null) "/files/list_folder" else "/files/list_folder/continue")
            val request: JSONObject = if (cursor == null) {
                val base = client.buildPath("")
                val path =
                    if (base == "/") "" else base.removeSuffix("/")

                JSONObject().put("path", path).put("recursive", true).put("include_deleted", false)
            } else {
                JSONObject().put("cursor", cursor)
            }
            // Each later page request also stores the list and sets label 2, so a resume re-enters
            // this loop with the next page.
            this.data = entries
            label = 2
            response = client.postJson(url, request, this)
        } while (response != suspended)
        return suspended
    }
}
