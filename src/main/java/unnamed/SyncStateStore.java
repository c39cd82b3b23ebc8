/*
 * Keeps a path-keyed map of sync entries both in memory and on disk. loadState builds this map
 * once, from the snapshot plus a replay of the journal, and caches it in entries; every later call
 * works on that cached map. The mutators change the map and then record the change as one JSON
 * line, all while holding lock. compact rewrites the snapshot through a temporary file and an
 * atomic rename before it empties the journal. If a crash falls between those two steps, replaying
 * the leftover journal yields the same map, because each path ends at its last journaled
 * operation.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Proxy;
import java.net.URI;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import android.content.Context;
import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import okhttp3.Address;
import okhttp3.EventListener;
import okhttp3.internal.connection.RouteDatabase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sync state kept as a JSON snapshot ("state.json") plus an append-only journal
 * ("journal.log") of put/del operations. Every journal append is fsynced, and the
 * journal is folded back into the snapshot once it has grown large enough.
 *
 * The second constructor reuses the same fields to walk the proxies of a
 * connection target: the proxy list is kept in {@link #journalFile}, the next
 * index in {@link #journalLines} and the postponed entries in {@link #entries}.
 */
public final class SyncStateStore {
    /**
     * Holds a File in the file constructor and an Address in the route constructor, which is why
     * the type is Object.
     */
    public final Object stateDirectory;
    public final Object stateFile;
    /**
     * Not final because the route constructor assigns it twice: first an empty list, then the
     * proxy list.
     */
    public Object journalFile;
    public Object lock;
    /**
     * Stays null until loadState fills it; compact and appendJournal read it directly and rely on
     * it being loaded.
     */
    public Object entries;
    /**
     * Counts the lines appended since the last compaction, and compact sets it back to 0.
     */
    public int journalLines;

    /**
     * Does no disk access; the directory is created lazily, by the first loadState.
     */
    public SyncStateStore(File stateDirectory) {
        this.stateDirectory = stateDirectory;
        this.stateFile = new File(stateDirectory, "state.json");
        this.journalFile = new File(stateDirectory, "journal.log");
        this.lock = new Object();
    }

    public SyncStateStore(Address address, RouteDatabase routes, EventListener listener) {
        this.stateDirectory = address;
        this.stateFile = routes;
        // lock and journalFile both start as the same empty list, so the proxy list assigned later
        // does not replace the lock object.
        lock = journalFile = CollectionsKt.emptyList();
        entries = new ArrayList<>();
        URI uri = address.url().uri();
        List proxies;
        if (address.proxy() != null) {
            // A proxy that the target names is the only one tried.
            proxies = List.of(address.proxy());
        } else if (uri.getHost() == null) {
            proxies = List.of(Proxy.NO_PROXY);
        } else {
            List<Proxy> selected = address.proxySelector().select(uri);
            // An empty or null selector result falls back to a direct connection, so the list
            // never ends up empty; for example, a selector returning two proxies yields a copied
            // list of two.
            proxies = selected != null && !selected.isEmpty()
                ? List.copyOf(selected)
                : List.of(Proxy.NO_PROXY);
        }
        journalFile = proxies;
        // With the index at 0 and at least one proxy in the list, hasPending starts out true.
        journalLines = 0;
    }

    public final LinkedHashMap<String, SyncEntry> snapshot() {
        synchronized (lock) {
            // Returns a copy, so callers can change the result without touching the cache or the
            // files; insertion order is kept.
            return new LinkedHashMap<>(loadState());
        }
    }

    public final void replaceAll(Collection<SyncEntry> snapshot) {
        synchronized (lock) {
            // Loading first may itself compact a non-empty journal. If two entries share a path,
            // the later one wins, and the final compact writes the new snapshot without any
            // journal lines.
            LinkedHashMap<String, SyncEntry> state = loadState();
            state.clear();
            for (SyncEntry entry : snapshot) {
                state.put(entry.path, entry);
            }
            compact();
        }
    }

    /** The baseline kept under [key] in the app's files. */
    public static SyncStateStore open(Context context, String key) {
        return new SyncStateStore(stateDirectory(context, key));
    }

    /** Forgets the baseline kept under [key], so the next sync starts from none. */
    public static void clear(Context context, String key) {
        // Removes the snapshot, the journal and any leftover temporary file together.
        FilesKt.deleteRecursively(stateDirectory(context, key));
    }

    private static File stateDirectory(Context context, String key) {
        // For example, the key "docs" resolves to sync_state/docs under the app's files directory.
        return new File(new File(context.getApplicationContext().getFilesDir(), "sync_state"), key);
    }

    public final void putEntry(SyncEntry entry) {
        try {
            synchronized (lock) {
                loadState().put(entry.path, entry);
                // A put line holds the full entry including "path", which the replay reads back.
                JSONObject operation = entryToJson(entry).put("op", "put");
                appendJournal(operation);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final void removeEntry(String path) {
        try {
            synchronized (lock) {
                // Removing a path that is not present writes nothing to the journal.
                if (loadState().remove(path) != null) {
                    JSONObject operation = new JSONObject()
                        .put("op", "del")
                        .put("path", path);
                    appendJournal(operation);
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final LinkedHashMap<String, SyncEntry> loadState() {
        try {
            File stateFile = (File) this.stateFile;
            File stateDirectory = (File) this.stateDirectory;
            File journalFile = (File) this.journalFile;
            LinkedHashMap<String, SyncEntry> entries = (LinkedHashMap<String, SyncEntry>) this.entries;
            // A cache hit returns the cached map itself, so changes made by callers in this class
            // go straight into the state that compact writes.
            if (entries != null) {
                return entries;
            }
            if (!stateDirectory.isDirectory()) {
                if (!stateDirectory.mkdirs()) {
                    CheckFailures.illegalState("Cannot create sync state directory");
                    return null;
                }
            }
            LinkedHashMap<String, SyncEntry> loaded = new LinkedHashMap<>();
            if (stateFile.exists()) {
                JSONObject json = new JSONObject(FilesKt.readText(stateFile, Charsets.UTF_8));
                // Only version 1 snapshots are read.
                if (json.getInt("version") != 1) {
                    CheckFailures.illegalState("Unsupported sync state version");
                    return null;
                }
                // In the snapshot, paths are the JSON keys and the stored entries have no "path"
                // field, so each path is taken from its key.
                JSONObject entriesJson = json.getJSONObject("entries");
                Iterator<String> keys = entriesJson.keys();
                while (keys.hasNext()) {
                    String path = keys.next();
                    JSONObject entry = entriesJson.getJSONObject(path);
                    loaded.put(path, entryFromJson(path, entry));
                }
            }
            boolean compactNeeded = false;
            if (journalFile.exists() && journalFile.length() > 0) {
                // A replayed journal is always folded into a fresh snapshot.
                compactNeeded = true;
                // A journal ending in a newline splits into a final empty element that is skipped
                // as blank; for example, "A\nB\n" gives ["A", "B", ""].
                List<String> lines = StringsKt.split(
                    FilesKt.readText(journalFile, Charsets.UTF_8), new char[]{'\n'}, false, 0);
                for (int idx = 0; idx < lines.size(); idx++) {
                    String line = lines.get(idx);
                    if (StringsKt.isBlank(line)) {
                        continue;
                    }
                    JSONObject operation;
                    try {
                        operation = new JSONObject(line);
                    } catch (Exception e) {
                        // Only a torn last line is tolerated.
                        if (idx == lines.size() - 1) {
                            break;
                        }
                        throw new IllegalStateException(
                            "Sync state journal is corrupted at line " + (idx + 1), e);
                    }
                    String op = operation.getString("op");
                    if ("put".equals(op)) {
                        String path = operation.getString("path");
                        // Later operations overwrite earlier ones for the same path, so the order
                        // of replay matters.
                        loaded.put(path, entryFromJson(path, operation));
                    } else if ("del".equals(op)) {
                        loaded.remove(operation.getString("path"));
                    } else {
                        CheckFailures.illegalState("Unknown sync state journal operation");
                        return null;
                    }
                }
            }
            // The cache must be set before compact runs, because compact reads the entries field
            // rather than the local map.
            this.entries = loaded;
            if (compactNeeded) {
                compact();
            }
            return loaded;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final void appendJournal(JSONObject operation) throws IOException {
        // The whole line, including its newline, goes out in a single write followed by an fsync,
        // and only then is the line counted.
        byte[] data = (operation.toString() + "\n").getBytes(Charsets.UTF_8);
        try (FileOutputStream out = new FileOutputStream((File) journalFile, true)) {
            out.write(data);
            out.getFD().sync();
        }
        journalLines += 1;
        LinkedHashMap<String, SyncEntry> state = (LinkedHashMap<String, SyncEntry>) entries;
        // Compaction runs only from 2000 lines onward and only when the lines outnumber the
        // entries: 2000 lines with 1500 entries compacts, while 2000 lines with 2500 entries does
        // not.
        if (journalLines >= 2000 && journalLines > state.size()) {
            compact();
        }
    }

    public final void compact() {
        try {
            File stateDirectory = (File) this.stateDirectory;
            LinkedHashMap<String, SyncEntry> state = (LinkedHashMap<String, SyncEntry>) entries;
            JSONObject entriesJson = new JSONObject();
            for (Map.Entry<String, SyncEntry> item : state.entrySet()) {
                JSONObject entry = entryToJson(item.getValue());
                // The path is dropped because it becomes the JSON key, matching how loadState
                // reads the snapshot back.
                entry.remove("path");
                entriesJson.put(item.getKey(), entry);
            }
            String json = new JSONObject()
                .put("version", 1)
                .put("entries", entriesJson)
                .toString();
            byte[] data = json.getBytes(Charsets.UTF_8);
            // The temporary file sits in the same directory, so the rename can be atomic and
            // replaces the old snapshot in one step.
            File temp = new File(stateDirectory, "state.json.tmp");
            try (FileOutputStream output = new FileOutputStream(temp)) {
                output.write(data);
                output.getFD().sync();
            }
            Files.move(
                temp.toPath(),
                ((File) stateFile).toPath(),
                StandardCopyOption.ATOMIC_MOVE,
                StandardCopyOption.REPLACE_EXISTING);
            // Syncing the directory entry is best effort; failures are ignored.
            try (FileChannel directory = FileChannel.open(
                stateDirectory.toPath(), StandardOpenOption.READ)) {
                directory.force(true);
            } catch (Throwable ignored) {
            }
            // Opening without append truncates the journal to zero length, and this happens only
            // after the new snapshot is in place.
            try (FileOutputStream output = new FileOutputStream((File) journalFile, false)) {
                output.getFD().sync();
            }
            journalLines = 0;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final boolean hasPending() {
        // For the route constructor, this is true while the index is below the proxy count or
        // postponed entries remain; one proxy, index 1 and no postponed entries gives false.
        return journalLines < ((List<?>) journalFile).size() || !((ArrayList<?>) entries).isEmpty();
    }

    public static SyncEntry entryFromJson(String path, JSONObject entry) throws JSONException {
        // Missing keys and JSON nulls both become null fields, and size and mtime are read as
        // longs.
        return new SyncEntry(
            path,
            optStringOrNull("local", entry),
            optStringOrNull("remote", entry),
            optStringOrNull("rev", entry),
            entry.has("size") && !entry.isNull("size") ? Long.valueOf(entry.getLong("size")) : null,
            entry.has("mtime") && !entry.isNull("mtime") ? Long.valueOf(entry.getLong("mtime")) : null
        );
    }

    public static JSONObject entryToJson(SyncEntry entry) throws JSONException {
        // Null fields are written as JSON null, so every key is always present in the output.
        return new JSONObject()
            .put("path", entry.path)
            .put("local", entry.local == null ? JSONObject.NULL : entry.local)
            .put("remote", entry.remote == null ? JSONObject.NULL : entry.remote)
            .put("rev", entry.rev == null ? JSONObject.NULL : entry.rev)
            .put("size", entry.size == null ? JSONObject.NULL : entry.size)
            .put("mtime", entry.mtime == null ? JSONObject.NULL : entry.mtime);
    }

    public static String optStringOrNull(String key, JSONObject json) throws JSONException {
        return json.has(key) && !json.isNull(key) ? json.getString(key) : null;
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure, the cast to T is not checked, so checked exceptions pass through
        // unwrapped; the RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
