// Stand-in for Dropbox's servers: the OAuth 2 sign-in (authorize, token with PKCE S256 and refresh
// tokens) and the API v2 calls the app makes (files/list_folder(+continue), upload, download,
// delete_v2, create_folder_v2), on 127.0.0.1, keeping the Dropbox files in a local folder. Bearer
// tokens it issued are checked; revisions change on each write; content_hash is Dropbox's.
package unnamed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DropboxStandIn {
    /** Entries per list_folder page: small, so that listings take several pages. */
    public static final int PAGE_SIZE = 3;
    private static final int BLOCK = 4 * 1024 * 1024;

    private final File root;
    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    /** Seconds an access token lives (Dropbox: 4 hours); a test shortens it to see refreshes. */
    public volatile long expiresIn = 14400;
    /** Authorization code: client_id, code_challenge, redirect_uri. */
    private final Map<String, String[]> codes = new HashMap<>();
    /** Refresh token: client_id. */
    private final Map<String, String> refreshTokens = new HashMap<>();
    /** Access token: expiry in epoch millis. */
    private final Map<String, Long> accessTokens = new HashMap<>();
    /** path_lower: rev, content_hash of the content that rev names. */
    private final Map<String, String[]> revs = new HashMap<>();
    /** Cursor: the entries of its listing not yet returned. */
    private final Map<String, List<JSONObject>> cursors = new HashMap<>();
    private long lastRev = System.currentTimeMillis() << 8;

    private DropboxStandIn(File root) throws IOException {
        this.root = root;
        root.mkdirs();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    /** Serves the Dropbox files kept in root on a free port of 127.0.0.1. */
    public static DropboxStandIn start(File root) {
        try {
            DropboxStandIn standIn = new DropboxStandIn(root);
            standIn.server.start();
            return standIn;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The base URL of all three Dropbox hosts, for the setting vaultsync.dropbox.host. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** An error answer: HTTP status and body. */
    private static final class Refusal extends Exception {
        final int status;
        final String body;

        Refusal(int status, String body) {
            super(body);
            this.status = status;
            this.body = body;
        }
    }

    /** A Dropbox route error (HTTP 409), e.g. "path/not_found": the summary and the nested union. */
    private static Refusal apiError(String tags) throws Exception {
        String[] parts = tags.split("/");
        JSONObject error = null;
        for (int i = parts.length - 1; i >= 0; i--) {
            JSONObject level = new JSONObject().put(".tag", parts[i]);
            if (error != null) {
                level.put(parts[i], error);
            }
            error = level;
        }
        return new Refusal(409, new JSONObject().put("error_summary", tags + "/..").put("error", error).toString());
    }

    private static Refusal badRequest(String message) {
        return new Refusal(400, message);
    }

    /**
     * Requests are handled one at a time and never rate-limited, whereas Dropbox may answer 429
     * with a Retry-After header.
     */
    private synchronized void handle(HttpExchange ex) throws IOException {
        String route = ex.getRequestURI().getPath();
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            if (route.equals("/oauth2/authorize")) {
                authorize(ex);
                return;
            }
            if (route.equals("/oauth2/token")) {
                sendJson(ex, 200, token(form(new String(body, StandardCharsets.UTF_8))));
                return;
            }
            checkBearer(ex.getRequestHeaders().getFirst("Authorization"));
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            switch (route) {
                case "/2/files/upload":
                    checkType(type, "application/octet-stream");
                    sendJson(ex, 200, upload(arg(ex), body));
                    return;
                case "/2/files/download": {
                    if (type != null && !type.isEmpty()) {
                        throw badRequest("Bad HTTP \"Content-Type\" header: \"" + type + "\"");
                    }
                    File file = existing(arg(ex).getString("path"), "path");
                    if (!file.isFile()) {
                        throw apiError("path/not_file");
                    }
                    ex.getResponseHeaders().set("Dropbox-API-Result", ascii(metadata(file).toString()));
                    send(ex, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
                    return;
                }
                default:
                    break;
            }
            checkType(type, "application/json");
            JSONObject arg = new JSONObject(new String(body, StandardCharsets.UTF_8));
            switch (route) {
                case "/2/files/list_folder":
                    sendJson(ex, 200, listFolder(arg));
                    break;
                case "/2/files/list_folder/continue": {
                    // A cursor serves once and only for the rest of its listing. Continuing from
                    // it again gives reset, and the final cursor returns an empty page. A Dropbox
                    // cursor can be reused and later reports changes made since the listing.
                    List<JSONObject> rest = cursors.remove(arg.getString("cursor"));
                    if (rest == null) {
                        throw apiError("reset");
                    }
                    sendJson(ex, 200, page(rest));
                    break;
                }
                case "/2/files/delete_v2":
                    sendJson(ex, 200, delete(arg));
                    break;
                case "/2/files/create_folder_v2":
                    sendJson(ex, 200, createFolder(arg));
                    break;
                default:
                    throw new Refusal(404, "Unknown API function: \"" + route + "\"");
            }
        } catch (Refusal e) {
            send(ex, e.status, e.body.startsWith("{") ? "application/json" : "text/plain; charset=utf-8",
                    e.body.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(ex, 400, "text/plain; charset=utf-8",
                    ("Error in call to API function \"" + route + "\": " + e.getMessage()).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    // OAuth 2

    /** The user approves at once: back to redirect_uri with a new code and the state. */
    private void authorize(HttpExchange ex) throws Exception {
        Map<String, String> query = form(ex.getRequestURI().getRawQuery());
        String clientId = query.get("client_id");
        String redirect = query.get("redirect_uri");
        String challenge = query.get("code_challenge");
        // Any redirect_uri is accepted; Dropbox only redirects to URIs registered for the app.
        if (clientId == null || redirect == null || !"code".equals(query.get("response_type"))) {
            throw badRequest("Invalid authorize request: client_id, redirect_uri and response_type=code are needed");
        }
        if (challenge == null || !"S256".equals(query.get("code_challenge_method"))) {
            throw badRequest("Invalid authorize request: code_challenge with code_challenge_method=S256 is needed");
        }
        String code = newToken("");
        codes.put(code, new String[] {clientId, challenge, redirect});
        String state = query.get("state");
        String location = redirect + (redirect.contains("?") ? "&" : "?") + "code=" + enc(code)
                + (state == null ? "" : "&state=" + enc(state));
        ex.getResponseHeaders().set("Location", location);
        send(ex, 302, "text/plain", new byte[0]);
    }

    private JSONObject token(Map<String, String> form) throws Exception {
        String clientId = form.get("client_id");
        String grant = form.get("grant_type");
        JSONObject answer = new JSONObject();
        if ("authorization_code".equals(grant)) {
            String[] issued = codes.remove(String.valueOf(form.get("code")));
            if (issued == null) {
                throw oauthError("invalid_grant", "code doesn't exist or has expired");
            }
            if (!issued[0].equals(clientId) || !issued[2].equals(form.get("redirect_uri"))) {
                throw oauthError("invalid_grant", "client_id or redirect_uri does not match the authorize request");
            }
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(String.valueOf(form.get("code_verifier")).getBytes(StandardCharsets.US_ASCII));
            if (!Base64.getUrlEncoder().withoutPadding().encodeToString(digest).equals(issued[1])) {
                throw oauthError("invalid_grant", "invalid code verifier");
            }
            // A refresh token comes with every code exchange here. Dropbox gives one only when the
            // authorize request asked for token_access_type=offline.
            String refresh = newToken("");
            refreshTokens.put(refresh, clientId);
            answer.put("refresh_token", refresh).put("account_id", "dbid:standin").put("uid", "1");
        } else if ("refresh_token".equals(grant)) {
            String owner = refreshTokens.get(String.valueOf(form.get("refresh_token")));
            if (owner == null || !owner.equals(clientId)) {
                throw oauthError("invalid_grant", "refresh token is invalid or revoked");
            }
        } else {
            throw oauthError("unsupported_grant_type", "grant_type must be authorization_code or refresh_token");
        }
        String access = newToken("sl.");
        long lifetime = expiresIn;
        accessTokens.put(access, System.currentTimeMillis() + lifetime * 1000L);
        return answer.put("access_token", access).put("token_type", "bearer").put("expires_in", lifetime);
    }

    private static Refusal oauthError(String error, String description) throws Exception {
        return new Refusal(400, new JSONObject().put("error", error).put("error_description", description).toString());
    }

    private void checkBearer(String header) throws Exception {
        Long expiry = header != null && header.startsWith("Bearer ") ? accessTokens.get(header.substring(7)) : null;
        if (expiry == null || expiry < System.currentTimeMillis()) {
            String tag = expiry == null ? "invalid_access_token" : "expired_access_token";
            throw new Refusal(401, new JSONObject().put("error_summary", tag + "/..")
                    .put("error", new JSONObject().put(".tag", tag)).toString());
        }
    }

    // Files

    private JSONObject listFolder(JSONObject arg) throws Exception {
        File folder = existing(arg.getString("path"), "path");
        if (!folder.isDirectory()) {
            throw apiError("path/not_folder");
        }
        List<JSONObject> entries = new ArrayList<>();
        // The limit argument is not read, so pages always hold PAGE_SIZE entries; Dropbox takes
        // limit as an approximate page size.
        walk(folder, arg.optBoolean("recursive", false), entries);
        return page(entries);
    }

    /** The children of folder (and with recursive all below it), each folder before its contents. */
    private void walk(File folder, boolean recursive, List<JSONObject> out) throws Exception {
        File[] children = folder.listFiles();
        Arrays.sort(children);
        for (File child : children) {
            out.add(metadata(child));
            if (recursive && child.isDirectory()) {
                walk(child, true, out);
            }
        }
    }

    /** The next page of entries; the rest is kept under the new cursor. */
    private JSONObject page(List<JSONObject> entries) throws Exception {
        int count = Math.min(PAGE_SIZE, entries.size());
        String cursor = newToken("");
        cursors.put(cursor, new ArrayList<>(entries.subList(count, entries.size())));
        return new JSONObject().put("entries", new JSONArray(entries.subList(0, count)))
                .put("cursor", cursor).put("has_more", count < entries.size());
    }

    private JSONObject upload(JSONObject arg, byte[] content) throws Exception {
        File file = file(arg.getString("path"));
        Object mode = arg.opt("mode");
        String tag = mode instanceof JSONObject ? ((JSONObject) mode).getString(".tag") : mode == null ? "add" : mode.toString();
        if (file.isDirectory() || file.equals(root)) {
            throw apiError("path/conflict/folder");
        }
        // Any existing file conflicts here, even one with identical content, and autorename and
        // strict_conflict are not read. Unless strict_conflict is set, Dropbox lets identical
        // content through in add and update modes.
        if (tag.equals("add") && file.exists()) {
            throw apiError("path/conflict/file");
        }
        if (tag.equals("update") && (!file.isFile() || !rev(file).equals(((JSONObject) mode).getString("update")))) {
            throw apiError("path/conflict/file");
        }
        if (!tag.equals("add") && !tag.equals("update") && !tag.equals("overwrite")) {
            throw badRequest("mode: unknown tag '" + tag + "'");
        }
        File parent = file.getParentFile();
        if (!parent.isDirectory() && !parent.mkdirs()) {
            throw apiError("path/conflict/file");
        }
        // No size limit is checked; Dropbox refuses upload bodies over 150 MB, which need upload
        // sessions.
        Files.write(file.toPath(), content);
        revs.put(lower(file), new String[] {newRev(), contentHash(file)});
        return metadata(file);
    }

    private JSONObject delete(JSONObject arg) throws Exception {
        File file = existing(arg.getString("path"), "path_lookup");
        String parentRev = arg.optString("parent_rev", "");
        if (file.equals(root)) {
            throw badRequest("path: the root folder cannot be deleted");
        }
        if (!parentRev.isEmpty() && file.isFile() && !rev(file).equals(parentRev)) {
            throw apiError("path_write/conflict/file");
        }
        JSONObject meta = metadata(file);
        String lower = lower(file);
        revs.keySet().removeIf(key -> key.equals(lower) || key.startsWith(lower + "/"));
        deleteTree(file);
        return new JSONObject().put("metadata", meta);
    }

    private static void deleteTree(File file) throws IOException {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        Files.delete(file.toPath());
    }

    private JSONObject createFolder(JSONObject arg) throws Exception {
        File folder = file(arg.getString("path"));
        if (folder.exists()) {
            throw apiError(folder.isDirectory() ? "path/conflict/folder" : "path/conflict/file");
        }
        if (!folder.mkdirs()) {
            throw apiError("path/conflict/file");
        }
        return new JSONObject().put("metadata", metadata(folder));
    }

    /** The file or folder that path names; a missing one is a "not_found" error under errorTag. */
    private File existing(String path, String errorTag) throws Exception {
        File file = file(path);
        if (!file.exists()) {
            throw apiError(errorTag + "/not_found");
        }
        return file;
    }

    /**
     * Where a Dropbox path ("" for the root, else "/a/b") lives under root; names match without
     * regard to case, as in Dropbox.
     */
    private File file(String path) throws Refusal {
        if (path.isEmpty()) {
            return root;
        }
        // Paths in id: or rev: form, which Dropbox accepts, fail this pattern here.
        if (!path.startsWith("/") || path.endsWith("/")) {
            throw badRequest("path: '" + path + "' did not match pattern '(/(.|[\\r\\n])*)?'");
        }
        File file = root;
        for (String name : path.substring(1).split("/", -1)) {
            if (name.isEmpty() || name.equals(".") || name.equals("..")) {
                throw badRequest("path: '" + path + "' is malformed");
            }
            File next = new File(file, name);
            String[] names = file.list();
            for (String existing : names == null ? new String[0] : names) {
                if (existing.equalsIgnoreCase(name)) {
                    next = new File(file, existing);
                }
            }
            file = next;
        }
        return file;
    }

    private String display(File file) {
        return "/" + root.toPath().relativize(file.toPath()).toString().replace(File.separatorChar, '/');
    }

    private String lower(File file) {
        return display(file).toLowerCase(Locale.ROOT);
    }

    private JSONObject metadata(File file) throws Exception {
        String display = display(file);
        // Entries carry no id, client_modified or server_modified, which Dropbox includes in file
        // metadata (and id in folder metadata).
        JSONObject meta = new JSONObject().put(".tag", file.isDirectory() ? "folder" : "file").put("name", file.getName())
                .put("path_display", display).put("path_lower", display.toLowerCase(Locale.ROOT));
        if (file.isFile()) {
            meta.put("rev", rev(file)).put("size", file.length()).put("content_hash", contentHash(file))
                    .put("is_downloadable", true);
        }
        return meta;
    }

    /** The file's revision: kept while its content stays, new once the content changed (also outside the API). */
    private String rev(File file) throws Exception {
        String hash = contentHash(file);
        String[] known = revs.get(lower(file));
        if (known == null || !known[1].equals(hash)) {
            known = new String[] {newRev(), hash};
            revs.put(lower(file), known);
        }
        return known[0];
    }

    private String newRev() {
        return Long.toHexString(++lastRev);
    }

    /** Dropbox's content hash: SHA-256 of the concatenated SHA-256 of each 4 MiB block. */
    static String contentHash(File file) throws Exception {
        MessageDigest overall = MessageDigest.getInstance("SHA-256");
        try (InputStream in = Files.newInputStream(file.toPath())) {
            for (byte[] block = in.readNBytes(BLOCK); block.length > 0; block = in.readNBytes(BLOCK)) {
                overall.update(MessageDigest.getInstance("SHA-256").digest(block));
            }
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : overall.digest()) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    // HTTP

    private static JSONObject arg(HttpExchange ex) throws Exception {
        String header = ex.getRequestHeaders().getFirst("Dropbox-API-Arg");
        if (header == null) {
            throw badRequest("Missing Dropbox-API-Arg header");
        }
        return new JSONObject(header);
    }

    private static void checkType(String type, String expected) throws Refusal {
        if (type == null || !type.startsWith(expected)) {
            throw badRequest("Bad HTTP \"Content-Type\" header: \"" + type + "\". Expecting \"" + expected + "\".");
        }
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> values = new HashMap<>();
        for (String pair : encoded == null ? new String[0] : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static String enc(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    /** JSON for a header, which takes ASCII only: other characters become \\uXXXX. */
    private static String ascii(String json) {
        StringBuilder out = new StringBuilder();
        for (char ch : json.toCharArray()) {
            out.append(ch >= 0x20 && ch <= 0x7e ? String.valueOf(ch) : String.format("\\u%04x", (int) ch));
        }
        return out.toString();
    }

    private String newToken(String prefix) {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return prefix + Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static void sendJson(HttpExchange ex, int status, JSONObject json) throws IOException {
        send(ex, status, "application/json", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }
}
