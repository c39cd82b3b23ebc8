/*
 * Checks SyncStateStore's baseline of SyncEntry records, kept in one folder as state.json plus an
 * append-only journal.log. Later operations win on reopen, a torn final journal line is dropped
 * while a bad earlier line fails, and the journal is folded into state.json on open and once it
 * reaches 2000 lines. The last test builds the type from an OkHttp Address, RouteDatabase and
 * EventListener instead, and checks the proxy list it exposes as journalFile and how hasPending
 * answers as journalLines and entries change.
 */
package unnamed

import java.io.File
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import okhttp3.EventListener
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.internal.connection.RouteDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

/** The baseline store (snapshot, journal, compaction) and its proxy walk. */
class SyncStateStoreTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private fun entry(path: String, rev: String?) = SyncEntry(path, "h-$path", null, rev, 3L, 7L)

    @Test
    fun baselineSurvivesReopen() {
        val dir = File(tmp.root, "state")
        val store = SyncStateStore(dir)
        store.putEntry(entry("a.md", "1"))
        store.putEntry(entry("b.md", null))
        store.removeEntry("a.md")
        store.putEntry(entry("b.md", "2"))
        // Reopening replays the journal: the removal drops a.md and the second put replaces b.md,
        // leaving one entry with rev 2.
        assertEquals(listOf(entry("b.md", "2")), SyncStateStore(dir).snapshot().values.toList())

        // replaceAll swaps out every entry, so b.md is gone and the new keys keep their given
        // order.
        store.replaceAll(listOf(entry("c.md", "3"), entry("d.md", "4")))
        assertEquals(listOf("c.md", "d.md"), SyncStateStore(dir).snapshot().keys.toList())
    }

    @Test
    fun journalReplayToleratesOnlyATornLastLineAndCompacts() {
        val dir = File(tmp.root, "state")
        SyncStateStore(dir).putEntry(entry("a.md", "1"))
        val journal = File(dir, "journal.log")
        // A complete del line is followed by a put cut off mid-path with no newline, as an
        // interrupted write would leave it.
        journal.appendText("{\"op\":\"del\",\"path\":\"a.md\"}\n{\"op\":\"put\",\"path\":\"b.m")

        val replayed = SyncStateStore(dir).snapshot()
        assertTrue(replayed.isEmpty())
        // The replay was folded into state.json and the journal emptied.
        assertEquals(0L, journal.length())
        assertTrue(File(dir, "state.json").readText().contains("\"version\":1"))

        SyncStateStore(dir).putEntry(entry("c.md", null))
        journal.writeText("{\"op\":\"put\"\n{\"op\":\"del\",\"path\":\"c.md\"}\n")
        val error = assertThrows(IllegalStateException::class.java) { SyncStateStore(dir).snapshot() }
        assertEquals("Sync state journal is corrupted at line 1", error.message)
    }

    @Test
    fun longJournalIsCompactedWhileRunning() {
        val dir = File(tmp.root, "state")
        val store = SyncStateStore(dir)
        val journal = File(dir, "journal.log")
        store.putEntry(entry("a.md", "0"))
        // As if 1998 lines had been appended since the last compaction.
        store.journalLines = 1998
        // The counter becomes 1999 and the file holds the two put lines; the next put makes 2000,
        // which compacts into state.json and empties the journal, and the last rev still reads
        // back.
        store.putEntry(entry("a.md", "1"))
        assertEquals(2, journal.readLines().size)
        store.putEntry(entry("a.md", "last"))
        assertEquals(0L, journal.length())
        assertEquals(entry("a.md", "last"), SyncStateStore(dir).snapshot()["a.md"])
    }

    @Test
    fun proxiesOfATarget() {
        // The URL is only used to build an Address; no request is made.
        val url = "https://content.dropboxapi.com/2/files/upload".toHttpUrl()
        val first = Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved("p1", 8080))
        val second = Proxy(Proxy.Type.SOCKS, InetSocketAddress.createUnresolved("p2", 1080))
        fun selector(proxies: List<Proxy>?) = object : ProxySelector() {
            override fun select(uri: URI) = proxies
            override fun connectFailed(uri: URI, sa: SocketAddress, e: java.io.IOException) {}
        }
        fun walk(client: OkHttpClient) = SyncStateStore(client.address(url), RouteDatabase(), EventListener.NONE)

        val selected = walk(OkHttpClient.Builder().proxySelector(selector(listOf(first, second))).build())
        assertEquals(listOf(first, second), selected.journalFile)
        // journalLines serves as the walk's position here: at 2 both proxies are used up, and only
        // a postponed route added to entries makes it pending again.
        assertTrue(selected.hasPending())
        selected.journalLines = 2
        assertFalse(selected.hasPending())
        @Suppress("UNCHECKED_CAST")
        (selected.entries as MutableList<Any>).add("postponed route")
        assertTrue(selected.hasPending())

        // A selector that answers null leaves a direct connection as the only choice.
        assertEquals(listOf(Proxy.NO_PROXY), walk(OkHttpClient.Builder().proxySelector(selector(null)).build()).journalFile)
        // A proxy named by the target is the only one tried: the selector is not asked.
        val named = OkHttpClient.Builder().proxy(second).proxySelector(selector(listOf(first))).build()
        assertEquals(listOf(second), walk(named).journalFile)
    }
}
