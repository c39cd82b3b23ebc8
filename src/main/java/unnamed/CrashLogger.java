/*
 * Keeps a size-capped crash log in the app's private files directory. logCrash builds the file
 * path and metadata and hands off to appendLog. appendLog formats a UTC-timestamped entry, scrubs
 * secrets from the stack trace with the redaction rules, and rewrites the whole file as old
 * contents plus the new entry. readCrashLog, clearCrashLog and appendLog all synchronize on the
 * shared lock, so within the process a read or delete cannot interleave with an append's
 * read-then-rewrite.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Pair;
import kotlin.Result.Failure;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

/**
 * Local-only crash log written to Context.filesDir so it survives app crashes.
 * No telemetry, no network. File: filesDir/vaultsync_crash_log.txt
 */
public abstract class CrashLogger {

    /**
     * Cap on the file, counted in characters. After the new entry is appended, only the last 65536
     * chars are kept, so the oldest text is dropped first and the cut can fall inside an older
     * entry.
     */
    private static final int MAX_BYTES = 65536;
    public static final AtomicBoolean writing = new AtomicBoolean(false);
    public static final Object lock = new Object();

    /**
     * Applied in order to each stack trace: bearer tokens, keys with the VS3- prefix and at least
     * 16 more characters, and values of the listed parameters. The $1 keeps the parameter name, so
     * code=abc123 becomes code=[REDACTED].
     */
    public static final List<Pair> redactionRules = Arrays.asList(new Pair[]{
            new Pair(new CacheHolder("Bearer\\s+[A-Za-z0-9._~+/=-]+", 0), "Bearer [REDACTED]"),
            new Pair(new CacheHolder("VS3-[A-Za-z0-9_-]{16,}"), "VS3-[REDACTED]"),
            new Pair(new CacheHolder("(access_token|refresh_token|code|code_verifier|passphrase)=([^\\s&\"']+)", 0), "$1=[REDACTED]")
    });

    /**
     * Appends a crash entry to {@code File(filesDir, "vaultsync_crash_log.txt")}.
     * Never throws.
     */
    public static void logCrash(Context context, String source, Throwable throwable) {
        // Any failure, including a null context or a disk error, is swallowed, so calling this
        // from a crash handler cannot throw again.
        try {
            File file = new File(context.getApplicationContext().getFilesDir(), "vaultsync_crash_log.txt");
            appendLog(file, source, throwable, "version=0.2.1-alpha sdk=" + Build.VERSION.SDK_INT);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Returns the crash log file contents, or empty string if missing or unreadable.
     */
    public static String readCrashLog(Context context) {
        synchronized (lock) {
            File file = new File(context.getApplicationContext().getFilesDir(), "vaultsync_crash_log.txt");
            String contents = "";
            if (file.isFile()) {
                Object result;
                try {
                    result = FilesKt.readText(file, Charsets.UTF_8);
                } catch (Throwable tr) {
                    result = new Failure(tr);
                }
                // A read error is wrapped as Failure and then mapped to an empty string, the same
                // result as a missing file.
                contents = (String) (result instanceof Failure ? "" : result);
            }
            return contents;
        }
    }

    /** Deletes the crash log file. */
    public static void clearCrashLog(Context context) {
        synchronized (lock) {
            new File(context.getApplicationContext().getFilesDir(), "vaultsync_crash_log.txt").delete();
        }
    }

    public static void appendLog(File file, String source, Throwable throwable, String metadata) throws IOException {
        synchronized (lock) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            String timestamp = dateFormat.format(new Date());
            StringWriter stringWriter = new StringWriter();
            throwable.printStackTrace(new PrintWriter(stringWriter));
            String stacktrace = stringWriter.toString();
            // Redaction runs only on the stack trace text; the source and metadata go into the
            // header line as given.
            for (Pair rule : redactionRules) {
                CacheHolder regex = (CacheHolder) rule.getFirst();
                String replacement = (String) rule.getSecond();
                stacktrace = regex.pattern.matcher(stacktrace).replaceAll(replacement);
            }
            StringBuilder entry = new StringBuilder();
            entry.append("=== ").append(timestamp).append(" [").append(source).append("]");
            // With blank metadata the header is just the timestamp and the bracketed source.
            if (!StringsKt.isBlank(metadata)) {
                entry.append(" ").append(metadata);
            }
            entry.append('\n');
            entry.append(stacktrace);
            entry.append('\n');
            String newEntry = entry.toString();

            File parent = file.getParentFile();
            if (parent != null) {
                // The result of mkdirs is not checked; if the directory cannot be made, the
                // FileOutputStream below throws instead.
                parent.mkdirs();
            }

            String previous = "";
            if (file.isFile()) {
                Object result;
                try {
                    result = FilesKt.readText(file, Charsets.UTF_8);
                } catch (Throwable tr) {
                    result = new Failure(tr);
                }
                previous = (String) (result instanceof Failure ? "" : result);
            }

            // Example: a 65000-char file plus a 1000-char entry gives 66000 chars, and takeLast
            // keeps the final 65536, dropping 464 chars from the start.
            String combined = previous + newEntry;
            if (combined.length() > MAX_BYTES) {
                combined = StringsKt.takeLast(combined, MAX_BYTES);
            }

            Charset charset = Charsets.UTF_8;
            // Opening without append truncates the file, so the combined text replaces it. If the
            // write throws, closeFinally closes the stream and the exception propagates, and
            // logCrash then swallows it.
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(combined.getBytes(charset));
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(out, th);
                }
            }
            out.close();
        }
    }

}
