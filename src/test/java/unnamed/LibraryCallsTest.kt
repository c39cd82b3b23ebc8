/*
 * Pins the behaviour of small helpers by calling each with hand-built input and checking exact
 * outputs, traced here from those inputs. The helpers are a token-taking request builder, a
 * Cache-Control parser, an LRU cache, index searches over ints and paragraph lists,
 * focus-direction mapping, and interval text. The rest are ellipsis offsets on a Layout, channel
 * creation, a timeout exception, a line-separator action and a magnifier update loop. Robolectric
 * supplies the android.text and android.view classes the Layout and focus checks need.
 */
package unnamed

import android.text.Layout
import android.text.TextPaint
import android.view.View
import java.security.AccessController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.Headers.Companion.headersOf
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The HTTP helpers and the small library calls of the files. */
@RunWith(RobolectricTestRunner::class)
class LibraryCallsTest {
    @Test
    fun authorizedJsonPost() {
        val url = "https://api.dropboxapi.com/2/files/list_folder"
        // The handler is a function of the token: invoking it with "tok-1" yields a POST carrying
        // that token as a Bearer header.
        val request = VaultPreferenceHandler(url, "{\"path\":\"/é\"}", "application/json".toMediaType(), 0)
            .invoke("tok-1") as Request
        assertEquals("POST", request.method)
        assertEquals(url, request.url.toString())
        assertEquals("Bearer tok-1", request.header("Authorization"))
        // A media type without a charset gains charset=utf-8, and the é in the body is written as
        // UTF-8.
        assertEquals("application/json; charset=utf-8", request.body!!.contentType().toString())
        val body = Buffer().also { request.body!!.writeTo(it) }
        assertEquals("{\"path\":\"/é\"}", body.readUtf8())

        // A media type naming its charset keeps it, and the body is encoded in it.
        val latin = VaultPreferenceHandler(url, "é", "text/plain; charset=ISO-8859-1".toMediaType(), 0)
            .invoke("t") as Request
        // In ISO-8859-1, é is one byte, against two in UTF-8.
        assertEquals(1L, latin.body!!.contentLength())
    }

    @Test
    fun cacheControlDirectivesAndPragma() {
        // The value mixes spaces around '=', a quoted number, a ';' separator and directives
        // without values, all of which the parser accepts.
        val value = "no-cache, max-age = 60, s-maxage=\"30\", private, must-revalidate, max-stale, min-fresh=-5, " +
            "only-if-cached;no-transform,immutable,no-store,public,max-age=junk"
        val parsed = parseCacheControl(headersOf("Content-Type", "text/plain", "cache-control", value))
        assertTrue(parsed.noCache && parsed.noStore && parsed.isPrivate && parsed.isPublic && parsed.mustRevalidate)
        assertTrue(parsed.onlyIfCached && parsed.noTransform && parsed.immutable)
        // The last max-age wins, and a malformed number counts as absent.
        assertEquals(-1, parsed.maxAgeSeconds)
        assertEquals(30, parsed.sMaxAgeSeconds)
        // max-stale without a value counts as unlimited (Int.MAX_VALUE), and the negative
        // min-fresh is read as 0.
        assertEquals(Int.MAX_VALUE, parsed.maxStaleSeconds)
        assertEquals(0, parsed.minFreshSeconds)
        assertEquals(value, parsed.headerValue)

        // Directives from two Cache-Control headers are merged, but headerValue becomes null since
        // no single raw value covers both.
        val twoHeaders = parseCacheControl(headersOf("Cache-Control", "max-age=5", "Cache-Control", "max-stale=7"))
        assertEquals(5, twoHeaders.maxAgeSeconds)
        assertEquals(7, twoHeaders.maxStaleSeconds)
        assertNull(twoHeaders.headerValue)
        val pragma = parseCacheControl(headersOf("Cache-Control", "max-age=5", "Pragma", "no-cache"))
        assertTrue(pragma.noCache)
        assertNull(pragma.headerValue)
        // With no headers at all, max-age is -1, meaning absent.
        assertEquals(-1, parseCacheControl(headersOf()).maxAgeSeconds)
    }

    @Test
    fun lruCacheEvictsTheLeastRecentlyUsed() {
        // The toString below shows a maximum size of 16, so k0 to k15 fill the cache exactly.
        val cache = Argon2Engine(2.toByte())
        for (i in 0 until 16) cache.put("k$i", i)
        assertEquals(0, cache.get("k0"))
        cache.put("k16", 16)
        // k0 was used after k1, so k1 is the oldest.
        assertNull(cache.get("k1"))
        assertEquals(2, cache.get("k2"))
        // Putting an existing key returns its old value and does not grow the cache.
        assertEquals(16, cache.put("k16", 17))
        assertEquals(16, cache.getSize())
        // At this point the least recently used entry is k3, since k0, k2 and k16 were touched
        // later; k17 evicts it.
        cache.put("k17", 17)
        assertNull(cache.get("k3"))
        assertEquals(0, cache.get("k0"))
        // Hits were k0, k2 and k0, and misses were k1 and k3: 3 hits in 5 lookups is 60%.
        assertEquals("LruCache[maxSize=16,hits=3,misses=2,hitRate=60%]", cache.toString())
        assertThrows(NullPointerException::class.java) { cache.put(null, 1) }
    }

    @Test
    fun searchesAndMappings() {
        // A missing value gives -(insertion point) - 1: 4 belongs at index 2, giving -3; 9 belongs
        // at 3, giving -4; an empty array gives -1.
        assertEquals(2, binarySearchInt(intArrayOf(1, 3, 5), 5))
        assertEquals(-3, binarySearchInt(intArrayOf(1, 3, 5), 4))
        assertEquals(-1, binarySearchInt(intArrayOf(), 4))
        assertEquals(-4, binarySearchInt(intArrayOf(1, 3, 5), 9))

        // Characters 0-5, an empty paragraph at 5, then 5-12.
        val paragraphs = arrayListOf(ParagraphInfo(null, 0, 5, 0, 2, 0f, 20f), ParagraphInfo(null, 5, 5, 2, 3, 20f, 30f),
            ParagraphInfo(null, 5, 12, 3, 5, 30f, 50f))
        assertEquals(0, findParagraphByIndex(4, paragraphs))
        // Index 5 skips both the first paragraph, whose end is exclusive, and the empty one; index
        // 12 lies past every range, giving -(3) - 1 = -4.
        assertEquals(2, findParagraphByIndex(5, paragraphs))
        assertEquals(-4, findParagraphByIndex(12, paragraphs))
        assertEquals(1, findParagraphByLineIndex(2, paragraphs))
        assertEquals(2, findParagraphByLineIndex(4, paragraphs))
        // A y above the first paragraph maps to 0, and one below the last maps to the last.
        assertEquals(0, findParagraphByY(paragraphs, -3f))
        assertEquals(1, findParagraphByY(paragraphs, 25f))
        assertEquals(2, findParagraphByY(paragraphs, 99f))
        val visited = mutableListOf<Any?>()
        // The range is packed end first here; either order means 3..8.
        forEachParagraphInRange(paragraphs, (8L shl 32) or 3L) { visited.add(it) }
        // Characters 3 to 8 touch the first and third paragraphs; the empty paragraph at 5 is not
        // visited.
        assertEquals(listOf(paragraphs[0], paragraphs[2]), visited)

        val platform = listOf(View.FOCUS_FORWARD, View.FOCUS_BACKWARD, View.FOCUS_LEFT, View.FOCUS_RIGHT,
            View.FOCUS_UP, View.FOCUS_DOWN)
        // Directions 1 to 6 map in order to forward, backward, left, right, up and down, both
        // ways; values outside that range give null.
        for (direction in 1..6) {
            assertEquals(platform[direction - 1], toPlatformFocusDirection(direction))
            assertEquals(FocusDirection(direction), fromFocusDirection(platform[direction - 1]))
        }
        assertNull(toPlatformFocusDirection(7))
        assertNull(fromFocusDirection(0))

        assertEquals("Every 15 min", AutoSyncScheduler.describeInterval(15))
        assertEquals("Every 1 hour", AutoSyncScheduler.describeInterval(60))
        assertEquals("Every 6 hours", AutoSyncScheduler.describeInterval(360))
        // 60 and 360 are shown in hours, but 120 stays in minutes.
        assertEquals("Every 120 min", AutoSyncScheduler.describeInterval(120))
    }

    /** One line of [width] whose ellipsis starts at x = [ellipsisX]. */
    private class OneLine(width: Int, align: Layout.Alignment, val direction: Int, val left: Float, val right: Float,
        val ellipsisX: Float) : Layout("a line that overflows", TextPaint(), width, align, 1f, 0f) {
        override fun getLineCount() = 1
        override fun getLineTop(line: Int) = 0
        override fun getLineDescent(line: Int) = 0
        override fun getLineStart(line: Int) = 0
        override fun getParagraphDirection(line: Int) = direction
        override fun getLineContainsTab(line: Int) = false
        override fun getLineDirections(line: Int): Layout.Directions? = null
        override fun getTopPadding() = 0
        override fun getBottomPadding() = 0
        /**
         * The ellipsis starts at offset 10, and getPrimaryHorizontal answers only that offset, so
         * any other request by the helpers fails.
         */
        override fun getEllipsisStart(line: Int) = 10
        override fun getEllipsisCount(line: Int) = 5
        override fun getLineLeft(line: Int) = left
        override fun getLineRight(line: Int) = right
        override fun getPrimaryHorizontal(offset: Int) = if (offset == 10) ellipsisX else error("offset $offset")
    }

    @Test
    fun ellipsisOffsetsOnALayout() {
        val paint = TextPaint()
        val ellipsis = paint.measureText("\u2026")
        val normal = Layout.Alignment.ALIGN_NORMAL
        val center = Layout.Alignment.ALIGN_CENTER
        // Left to right, the line starting 30 px left of the layout; ellipsis text 150 px + the ellipsis.
        val width = 150f + ellipsis
        // ellipsisX 120 minus line left -30 gives 150 px of text, plus the ellipsis; the left
        // offset is the space left of the 200 px width plus 30, halved when centred.
        assertEquals(200 - width + 30, getEllipsisLeftOffset(OneLine(200, normal, 1, -30f, 170f, 120f), 0, paint), 1e-3f)
        assertEquals((200 - width) / 2 + 30, getEllipsisLeftOffset(OneLine(200, center, 1, -30f, 170f, 120f), 0, paint), 1e-3f)
        assertEquals(0f, getEllipsisLeftOffset(OneLine(200, normal, 1, 0f, 200f, 150f), 0, paint))
        // A right-to-left paragraph gets no left offset.
        assertEquals(0f, getEllipsisLeftOffset(OneLine(200, normal, -1, -30f, 170f, 120f), 0, paint))
        // Right to left, the line ending 30 px past the layout.
        assertEquals(-30 - (200 - width), getEllipsisRightOffset(OneLine(200, normal, -1, 30f, 230f, 80f), 0, paint), 1e-3f)
        assertEquals(-30 - (200 - width) / 2, getEllipsisRightOffset(OneLine(200, center, -1, 30f, 230f, 80f), 0, paint), 1e-3f)
        assertEquals(0f, getEllipsisRightOffset(OneLine(200, normal, -1, 0f, 200f, 50f), 0, paint))
    }

    @Test
    fun channelsTimeoutAndLineSeparator() {
        // Capacity -1 gives a conflated channel, which keeps only the latest value.
        val conflated = createChannel(-1, 0, BufferOverflow.SUSPEND)!!
        assertTrue(conflated.trySend(1).isSuccess && conflated.trySend(2).isSuccess)
        assertEquals(2, conflated.tryReceive().getOrNull())
        assertTrue(conflated.tryReceive().isFailure)
        // The defaults: a rendezvous channel, which takes nothing without a receiver.
        assertFalse(createChannel(5, 3, BufferOverflow.DROP_OLDEST)!!.trySend(1).isSuccess)
        // Capacity -2 gives a buffer of 64, so the 65th send fails.
        val buffered = createChannel(-2, 0, BufferOverflow.SUSPEND)!!
        assertEquals(64, (1..65).count { buffered.trySend(it).isSuccess })
        val dropLatest = createChannel(2, 0, BufferOverflow.DROP_LATEST)!!
        (1..3).forEach { dropLatest.trySend(it) }
        assertEquals(listOf(1, 2), listOf(dropLatest.tryReceive().getOrNull(), dropLatest.tryReceive().getOrNull()))
        // A conflated capacity together with DROP_LATEST is refused.
        assertThrows(IllegalArgumentException::class.java) { createChannel(-1, 0, BufferOverflow.DROP_LATEST) }

        val timeout = TimeoutCancellationException(250)
        assertEquals("Timed out waiting for 250 ms", timeout.message)
        // The exception carries no stack trace.
        assertEquals(0, timeout.stackTrace.size)
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        assertEquals(System.lineSeparator(), AccessController.doPrivileged(LineSeparatorAction()))
    }

    @Test
    fun magnifierUpdateLoopEndsWhenCancelled() = runBlocking {
        // The rendezvous channel means send returns only once the loop has taken the signal, so
        // the loop is running before it is cancelled.
        val host = MagnifierHost().apply { updateSignal = Channel() }
        @Suppress("UNCHECKED_CAST")
        val loop = MagnifierUpdateCoroutine(host, null) as suspend CoroutineScope.() -> Unit
        val job = CoroutineScope(Dispatchers.Default).launch(block = loop)
        host.updateSignal!!.send(Unit)
        job.cancel()
        // withTimeoutOrNull returns null if join does not finish within 5 seconds, so non-null
        // shows the cancelled loop ended.
        assertNotNull(withTimeoutOrNull(5000) { job.join() })
    }
}
