/*
 * Stands in for the Scribd document-sharing web API (the REST endpoint the 001_javascribd client
 * calls, by default http://api.scribd.com/api), which can't be reached from here.
 *
 * It answers the methods the client has (user.login, docs.upload, docs.uploadFromUrl,
 * docs.getList, docs.search, docs.getConversionStatus, docs.getDownloadUrl, docs.getSettings,
 * docs.changeSettings, docs.delete) with <rsp stat="ok"> or <rsp stat="fail"><error .../></rsp>,
 * keeping users, sessions and documents in memory, and serves the download links it hands out.
 */
package stubs.scribdapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The server. Start it with {@code ScribdApiServer PORT USER:PASSWORD[:FULL NAME] ...}; it listens on
 * 127.0.0.1 and answers the API under /api.
 */
public class ScribdApiServer {

    private static final List<String> LICENSES = Arrays.asList("by", "by-nc", "by-nc-nd", "by-nc-sa", "by-nd",
            "by-sa", "c", "pd");

    private static final List<String> SHOW_ADS = Arrays.asList("default", "true", "false");

    private static final Pattern PDF_PAGE = Pattern.compile("/Type\\s*/Page(?!s)");

    private final SecureRandom random = new SecureRandom();

    private final Map<String, User> users = new HashMap<String, User>();

    private final Map<String, User> sessions = new HashMap<String, User>();

    private final Map<Integer, Document> documents = new TreeMap<Integer, Document>();

    private final HttpServer server;

    private ExecutorService executor;

    private int nextUserId = 1;

    private int nextDocId = 1;

    public ScribdApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api", this::api);
        server.createContext("/download/", this::download);
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: ScribdApiServer PORT [USER:PASSWORD[:FULL NAME]]...");
            System.exit(2);
        }
        final ScribdApiServer apiServer = new ScribdApiServer(Integer.parseInt(args[0]));
        for (int i = 1; i < args.length; i++) {
            final String[] user = args[i].split(":", 3);
            apiServer.addUser(user[0], user[1], user.length > 2 ? user[2] : user[0]);
        }
        apiServer.start();
        System.out.println("API listening on " + apiServer.getUrl());
    }

    public synchronized void addUser(String username, String password, String name) {
        users.put(username, new User(nextUserId++, username, password, name));
    }

    public void start() {
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.start();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The API's address, http://127.0.0.1:PORT/api. */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
    }

    private void api(HttpExchange exchange) throws IOException {
        String reply;
        try {
            final Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            final Map<String, Part> parts = "POST".equals(exchange.getRequestMethod())
                    ? parseMultipart(exchange) : new HashMap<String, Part>();
            if ("docs.uploadFromUrl".equals(query.get("method"))) {
                // fetched outside the lock: the URL may point back at this server
                parts.put("file", fetch(required(query, "url")));
            }
            final Xml xml = new Xml();
            synchronized (this) {
                call(query, parts, xml, "http://" + exchange.getRequestHeaders().getFirst("Host"));
            }
            reply = xml.ok();
        } catch (ApiException e) {
            reply = Xml.fail(e.code, e.getMessage());
        } catch (RuntimeException e) {
            reply = Xml.fail(500, "Internal error: " + e);
        }
        send(exchange, 200, "text/xml; charset=UTF-8", reply.getBytes(StandardCharsets.UTF_8));
    }

    private void call(Map<String, String> q, Map<String, Part> parts, Xml xml, String base) throws ApiException {
        final String method = required(q, "method");
        // Any non-empty api_key is accepted and only used to tie anonymous documents to their
        // uploader, unlike the Scribd API, which rejects keys it has not issued.
        final String apiKey = required(q, "api_key");
        if ("user.login".equals(method)) {
            final User user = users.get(required(q, "username"));
            if (user == null || !user.password.equals(required(q, "password"))) {
                throw new ApiException(401, "Invalid username or password");
            }
            final String sessionKey = token("sess-", 20);
            sessions.put(sessionKey, user);
            xml.el("session_key", sessionKey).el("name", user.name).el("username", user.username)
                    .el("user_id", String.valueOf(user.id));
            return;
        }
        User user = null;
        if (q.get("session_key") != null) {
            user = sessions.get(q.get("session_key"));
            if (user == null) {
                throw new ApiException(401, "Invalid session key");
            }
        }
        switch (method) {
        case "docs.upload":
        case "docs.uploadFromUrl":
            upload(q, parts.get("file"), apiKey, user, xml);
            break;
        case "docs.getList":
            getList(q, apiKey, user, xml);
            break;
        case "docs.search":
            search(q, apiKey, user, xml);
            break;
        case "docs.getConversionStatus":
            xml.el("conversion_status", readable(q, apiKey, user).conversionStatus);
            break;
        case "docs.getDownloadUrl":
            final Document doc = readable(q, apiKey, user);
            final String type = q.getOrDefault("doc_type", "original");
            // Only the format the file was uploaded in can be downloaded here, whereas the Scribd
            // API could also hand out converted versions of a document, such as pdf or txt.
            if (!type.equals("original") && !type.equals(doc.docType)) {
                throw new ApiException(400, "Format not available: " + type);
            }
            // The link points at this server's own /download handler, which returns the stored
            // upload bytes unchanged, unlike the Scribd API, whose links point at Scribd's own
            // servers.
            xml.el("download_link", base + "/download/" + doc.id + "/" + doc.accessKey + "." + doc.docType);
            break;
        case "docs.getSettings":
            final Document settings = readable(q, apiKey, user);
            getSettings(settings, canEdit(settings, apiKey, user), xml);
            break;
        case "docs.changeSettings":
            changeSettings(q, editable(q, apiKey, user));
            break;
        case "docs.delete":
            documents.remove(editable(q, apiKey, user).id);
            break;
        default:
            throw new ApiException(404, "Unknown method: " + method);
        }
    }

    private void upload(Map<String, String> q, Part file, String apiKey, User user, Xml xml) throws ApiException {
        if (file == null) {
            throw new ApiException(400, "Missing required parameter: file");
        }
        final String access = q.get("access") == null ? null : oneOf(q, "access", Arrays.asList("public", "private"));
        final Document doc;
        if (q.get("rev_id") != null) {
            doc = editable(q.get("rev_id"), apiKey, user);
        } else {
            doc = new Document(nextDocId++, user, apiKey);
            doc.accessKey = token("key-", 20);
            doc.secretPassword = token("", 20);
            doc.whenUploaded = Instant.now().toString();
            final int dot = file.filename.lastIndexOf('.');
            doc.title = dot > 0 ? file.filename.substring(0, dot) : file.filename;
            documents.put(doc.id, doc);
        }
        final int dot = file.filename.lastIndexOf('.');
        doc.docType = q.getOrDefault("doc_type", dot >= 0 ? file.filename.substring(dot + 1).toLowerCase(Locale.ROOT) : "bin");
        doc.access = access == null ? doc.access : access;
        doc.mimeType = file.contentType;
        doc.content = file.data;
        doc.whenUpdated = Instant.now().toString();
        // Conversion finishes inside the upload call, so the status is already DONE or ERROR when
        // the reply is sent and is never PROCESSING, unlike the Scribd API, which converts
        // documents in the background.
        convert(doc);
        xml.el("doc_id", String.valueOf(doc.id)).el("access_key", doc.accessKey)
                .el("secret_password", doc.secretPassword);
    }

    /** Conversion: an empty file fails, otherwise the pages are counted. */
    private static void convert(Document doc) {
        if (doc.content.length == 0) {
            doc.conversionStatus = "ERROR";
            doc.pageCount = null;
            return;
        }
        final String text = new String(doc.content, StandardCharsets.ISO_8859_1);
        // Pages are only estimated. A pdf counts each "/Type /Page" object, and the lookahead
        // skips "/Type /Pages". A text file counts 50 lines a page: 120 lines ending in a newline
        // split into 121 pieces, and (121 + 49) / 50 gives 3. Any other type is reported as 1
        // page. The Scribd API instead takes the page count from the converted document.
        int pages = 0;
        if ("pdf".equals(doc.docType)) {
            for (Matcher m = PDF_PAGE.matcher(text); m.find();) {
                pages++;
            }
        } else if (doc.isText()) {
            pages = (text.split("\n", -1).length + 49) / 50;
        }
        doc.pageCount = Math.max(1, pages);
        doc.conversionStatus = "DONE";
    }

    private void getList(Map<String, String> q, String apiKey, User user, Xml xml) throws ApiException {
        final boolean apiAccount = "true".equals(q.get("use_api_account"));
        if (user == null && !apiAccount) {
            throw new ApiException(401, "Missing required parameter: session_key");
        }
        final List<Document> found = new ArrayList<Document>();
        for (Document doc : documents.values()) {
            if (apiAccount ? doc.owner == null && doc.apiKey.equals(apiKey) : doc.owner == user) {
                found.add(doc);
            }
        }
        final int offset = Math.min(number(q, "offset", 0), found.size());
        final int limit = number(q, "limit", 1000);
        xml.open("resultset list=\"true\"");
        for (Document doc : found.subList(offset, Math.min(found.size(), offset + limit))) {
            xml.open("result").el("doc_id", String.valueOf(doc.id)).cdata("title", doc.title)
                    .cdata("description", doc.description).el("access_key", doc.accessKey)
                    .el("secret_password", doc.secretPassword).el("conversion_status", doc.conversionStatus)
                    .el("page_count", doc.pageCount).el("when_uploaded", doc.whenUploaded)
                    .el("when_updated", doc.whenUpdated).el("reads", String.valueOf(doc.reads)).close("result");
        }
        xml.close("resultset");
    }

    private void search(Map<String, String> q, String apiKey, User user, Xml xml) throws ApiException {
        final String query = required(q, "query").toLowerCase(Locale.ROOT);
        final String scope = q.get("scope") == null ? "all" : oneOf(q, "scope", Arrays.asList("all", "user", "account"));
        if ("user".equals(scope) && user == null) {
            throw new ApiException(401, "Missing required parameter: session_key");
        }
        final List<Document> found = new ArrayList<Document>();
        for (Document doc : documents.values()) {
            final boolean inScope = "user".equals(scope) ? doc.owner == user
                    : "account".equals(scope) ? doc.apiKey.equals(apiKey)
                    : "public".equals(doc.access) || canEdit(doc, apiKey, user);
            if (inScope && matches(doc, query)) {
                found.add(doc);
            }
        }
        final int start = Math.max(1, number(q, "num_start", 1));
        final int from = Math.min(start - 1, found.size());
        final List<Document> page = found.subList(from, Math.min(found.size(), from + number(q, "num_results", 10)));
        xml.open("result_set totalResultsAvailable=\"" + found.size() + "\" totalResultsReturned=\"" + page.size()
                + "\" firstResultPosition=\"" + start + "\" list=\"true\"");
        for (Document doc : page) {
            xml.open("result").el("doc_id", String.valueOf(doc.id)).cdata("title", doc.title)
                    .cdata("description", doc.description).el("access_key", doc.accessKey)
                    .el("secret_password", canEdit(doc, apiKey, user) ? doc.secretPassword : null)
                    .el("page_count", doc.pageCount).el("tags", doc.tags).el("license", doc.license).close("result");
        }
        xml.close("result_set");
    }

    /** Alternatives split by '|'; within one, every word must occur in the title, description, tags or text. */
    private static boolean matches(Document doc, String query) {
        final String haystack = (doc.title + " " + doc.description + " " + doc.tags + " "
                + (doc.isText() ? new String(doc.content, StandardCharsets.UTF_8) : "")).toLowerCase(Locale.ROOT);
        // Search here is a plain lowercase substring test on each word over the title,
        // description, tags and, for text files, the content, whereas the Scribd API ran its own
        // full-text search and ranking.
        for (String alternative : query.split("\\|")) {
            boolean all = !alternative.isBlank();
            for (String word : alternative.trim().split("\\s+")) {
                all &= haystack.contains(word);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    private static void getSettings(Document doc, boolean owner, Xml xml) {
        xml.el("doc_id", String.valueOf(doc.id)).cdata("title", doc.title).cdata("description", doc.description)
                .el("access_key", doc.accessKey).el("secret_password", owner ? doc.secretPassword : null)
                .el("link_back_url", doc.linkBackUrl).el("page_count", doc.pageCount).el("edition", doc.edition)
                .el("access", doc.access).el("tags", doc.tags).el("author", doc.author)
                .el("publisher", doc.publisher).el("when_published", doc.whenPublished).el("license", doc.license)
                .el("show_ads", doc.showAds);
    }

    private static void changeSettings(Map<String, String> q, Document doc) throws ApiException {
        // everything is checked before anything is changed
        final String access = q.get("access") == null ? doc.access : oneOf(q, "access", Arrays.asList("public", "private"));
        final String license = q.get("license") == null ? doc.license : oneOf(q, "license", LICENSES);
        final String showAds = q.get("show_ads") == null ? doc.showAds : oneOf(q, "show_ads", SHOW_ADS);
        if (q.get("link_back_url") != null) {
            try {
                new URL(q.get("link_back_url"));
            } catch (IOException e) {
                throw new ApiException(400, "Invalid link_back_url");
            }
            doc.linkBackUrl = q.get("link_back_url");
        }
        doc.access = access;
        doc.license = license;
        doc.showAds = showAds;
        doc.title = q.getOrDefault("title", doc.title);
        doc.description = q.getOrDefault("description", doc.description);
        doc.tags = q.getOrDefault("tags", doc.tags);
        doc.author = q.getOrDefault("author", doc.author);
        doc.publisher = q.getOrDefault("publisher", doc.publisher);
        doc.whenPublished = q.getOrDefault("when_published", doc.whenPublished);
        doc.edition = q.getOrDefault("edition", doc.edition);
        doc.whenUpdated = Instant.now().toString();
    }

    private Document readable(Map<String, String> q, String apiKey, User user) throws ApiException {
        final Document doc = find(required(q, "doc_id"));
        if (!"public".equals(doc.access) && !canEdit(doc, apiKey, user)) {
            throw new ApiException(403, "Not allowed to read document " + doc.id);
        }
        return doc;
    }

    private Document editable(Map<String, String> q, String apiKey, User user) throws ApiException {
        return editable(required(q, "doc_id"), apiKey, user);
    }

    private Document editable(String docId, String apiKey, User user) throws ApiException {
        final Document doc = find(docId);
        if (!canEdit(doc, apiKey, user)) {
            throw new ApiException(403, "Not allowed to change document " + doc.id);
        }
        return doc;
    }

    /** A user's document belongs to that user, an anonymous one to the API key that uploaded it. */
    private static boolean canEdit(Document doc, String apiKey, User user) {
        return doc.owner != null ? doc.owner == user : doc.apiKey.equals(apiKey);
    }

    private Document find(String docId) throws ApiException {
        Document doc = null;
        try {
            doc = documents.get(Integer.valueOf(docId));
        } catch (NumberFormatException e) {
            // not found
        }
        if (doc == null) {
            throw new ApiException(404, "Document not found: " + docId);
        }
        return doc;
    }

    private void download(HttpExchange exchange) throws IOException {
        // /download/ID/ACCESS_KEY.TYPE
        final String[] path = exchange.getRequestURI().getPath().split("/");
        Document doc = null;
        synchronized (this) {
            if (path.length == 4 && path[2].matches("\\d+")) {
                doc = documents.get(Integer.valueOf(path[2]));
            }
            if (doc != null && path[3].equals(doc.accessKey + "." + doc.docType)) {
                doc.reads++;
            } else {
                doc = null;
            }
        }
        if (doc == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, doc.mimeType, doc.content);
        }
    }

    private static Part fetch(String url) throws ApiException {
        try {
            final URL source = new URL(url);
            if (!source.getProtocol().startsWith("http")) {
                throw new ApiException(400, "Only http and https URLs can be fetched");
            }
            final URLConnection connection = source.openConnection();
            try (InputStream in = connection.getInputStream()) {
                final String name = source.getPath().substring(source.getPath().lastIndexOf('/') + 1);
                return new Part(name, connection.getContentType(), in.readAllBytes());
            }
        } catch (IOException e) {
            throw new ApiException(400, "Could not fetch " + url + ": " + e);
        }
    }

    private static Map<String, Part> parseMultipart(HttpExchange exchange) throws IOException, ApiException {
        final String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        final int b = contentType.indexOf("boundary=");
        if (!contentType.startsWith("multipart/form-data") || b < 0) {
            throw new ApiException(400, "POST must be multipart/form-data");
        }
        final byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        final byte[] delimiter = ("\r\n--" + contentType.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        final Map<String, Part> parts = new HashMap<String, Part>();
        // the body starts with the delimiter without its leading CRLF
        int pos = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0);
        pos = pos < 0 ? -1 : pos + delimiter.length - 2;
        while (pos >= 0 && pos + 2 <= body.length && body[pos] == '\r') {
            final int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
            final int end = indexOf(body, delimiter, headersEnd);
            if (headersEnd < 0 || end < 0) {
                throw new ApiException(400, "Malformed multipart body");
            }
            final String headers = new String(body, pos + 2, headersEnd - pos - 2, StandardCharsets.UTF_8);
            final Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            final Matcher filename = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            final Matcher type = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(headers);
            if (name.find()) {
                parts.put(name.group(1), new Part(filename.find() ? filename.group(1) : name.group(1),
                        type.find() ? type.group(1) : "application/octet-stream",
                        Arrays.copyOfRange(body, headersEnd + 4, end)));
            }
            pos = end + delimiter.length;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer: for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        final Map<String, String> query = new HashMap<String, String>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                final int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static String required(Map<String, String> q, String name) throws ApiException {
        final String value = q.get(name);
        if (value == null || value.isEmpty()) {
            throw new ApiException(400, "Missing required parameter: " + name);
        }
        return value;
    }

    private static String oneOf(Map<String, String> q, String name, List<String> allowed) throws ApiException {
        if (!allowed.contains(q.get(name))) {
            throw new ApiException(400, "Invalid " + name + ": " + q.get(name));
        }
        return q.get(name);
    }

    private static int number(Map<String, String> q, String name, int defaultValue) throws ApiException {
        try {
            return q.get(name) == null ? defaultValue : Math.max(0, Integer.parseInt(q.get(name)));
        } catch (NumberFormatException e) {
            throw new ApiException(400, "Invalid " + name + ": " + q.get(name));
        }
    }

    private String token(String prefix, int length) {
        final StringBuilder sb = new StringBuilder(prefix);
        while (sb.length() < prefix.length() + length) {
            sb.append("0123456789abcdefghijklmnopqrstuvwxyz".charAt(random.nextInt(36)));
        }
        return sb.toString();
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType == null ? "application/octet-stream" : contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static final class User {
        final int id;
        final String username;
        final String password;
        final String name;

        User(int id, String username, String password, String name) {
            this.id = id;
            this.username = username;
            this.password = password;
            this.name = name;
        }
    }

    private static final class Document {
        final int id;
        final User owner;
        final String apiKey;
        String title;
        String description;
        String tags;
        String author;
        String publisher;
        String whenPublished;
        String edition;
        String linkBackUrl;
        String access = "public";
        String license = "c";
        String showAds = "default";
        String accessKey;
        String secretPassword;
        String docType;
        String mimeType;
        byte[] content;
        String conversionStatus;
        Integer pageCount;
        String whenUploaded;
        String whenUpdated;
        int reads;

        Document(int id, User owner, String apiKey) {
            this.id = id;
            this.owner = owner;
            this.apiKey = apiKey;
        }

        boolean isText() {
            return "txt".equals(docType) || String.valueOf(mimeType).startsWith("text/");
        }
    }

    private static final class Part {
        final String filename;
        final String contentType;
        final byte[] data;

        Part(String filename, String contentType, byte[] data) {
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }
    }

    private static final class ApiException extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Builds the body of an <rsp> reply. */
    private static final class Xml {
        private final StringBuilder sb = new StringBuilder();

        Xml open(String tag) {
            sb.append('<').append(tag).append('>');
            return this;
        }

        Xml close(String tag) {
            sb.append("</").append(tag).append('>');
            return this;
        }

        /** An element with escaped text; left out when the value is null. */
        Xml el(String tag, Object value) {
            return value == null ? this : open(tag).text(value.toString()).close(tag);
        }

        /** An element whose text is wrapped in CDATA; left out when the value is null. */
        Xml cdata(String tag, String value) {
            if (value != null) {
                open(tag).sb.append("<![CDATA[").append(value.replace("]]>", "]]]]><![CDATA[>")).append("]]>");
                close(tag);
            }
            return this;
        }

        private Xml text(String value) {
            sb.append(escape(value));
            return this;
        }

        String ok() {
            return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rsp stat=\"ok\">" + sb + "</rsp>\n";
        }

        static String fail(int code, String message) {
            return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rsp stat=\"fail\"><error code=\"" + code
                    + "\" message=\"" + escape(message) + "\"/></rsp>\n";
        }

        static String escape(String s) {
            return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
        }
    }
}
