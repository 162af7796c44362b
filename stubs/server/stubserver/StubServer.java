/*
 * Stand-in for the app's server (the one that R.string.server_url names), for running and testing
 * the app on loopback. Form POSTs to "/" carry the operation in the field "service"; each reply is
 * the XML envelope <response><content>JSON</content></response>. Multipart uploads (and raw PUTs)
 * to any other path are kept in a temp folder and served back on GET /files/<name>.
 * Start: java -cp <out>:<gson.jar> stubserver.StubServer [port]   (default 8686)
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public class StubServer {

    private static StubServer started;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private final HttpServer http;
    private final Path files;
    final int port;
    private volatile Ops ops;

    private StubServer(int port) throws IOException {
        this.port = port;
        files = Files.createTempDirectory("stubserver-files");
        ops = new Ops(new Store(), this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        System.out.println("[stubserver] listening on http://127.0.0.1:" + port + "/ files in " + files);
    }

    public static void main(String[] args) throws IOException {
        ensureStarted(args.length > 0 ? Integer.parseInt(args[0]) : 8686);
    }

    public static synchronized StubServer ensureStarted(int port) {
        if (started == null) {
            try {
                started = new StubServer(port);
            } catch (IOException e) {
                throw new IllegalStateException("stub server could not start on port " + port, e);
            }
        }
        return started;
    }

    /** Drops everything the operations wrote and loads the seed again (for tests that need a fresh server). */
    public synchronized void reset() {
        ops = new Ops(new Store(), this);
    }

    /** Copies of the rows of one table (users, follows, orders, ...), for tests that check what the server holds. */
    public List<Map<String, Object>> rows(String table) {
        return ops.rows(table);
    }

    /** The last verification code made for a phone (what the SMS would carry), or null. */
    public String lastCode(String phone) {
        List<Map<String, Object>> codes = ops.rows("codes");
        for (int i = codes.size() - 1; i >= 0; i--)
            if (phone.equals(codes.get(i).get("phone"))) return (String) codes.get(i).get("code");
        return null;
    }

    /** Address of a stored upload, as the app is told to load it. */
    String fileUrl(String name) {
        return "http://127.0.0.1:" + port + "/files/" + name;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if ("GET".equals(method)) {
                serveFile(ex, path.startsWith("/files/") ? path.substring(7) : "");
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, String> fields = new LinkedHashMap<>();
            List<String> urls = new ArrayList<>();
            if (type.startsWith("multipart/form-data")) {
                parseMultipart(body, type, fields, urls);
            } else if ("PUT".equals(method)) {
                urls.add(store(path.substring(path.lastIndexOf('/') + 1), body));
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), fields);
            }
            Map<String, Object> reply;
            if (!"/".equals(path) || !urls.isEmpty()) {
                reply = ops.uploaded(path, urls);
            } else {
                System.out.println("[stubserver] " + fields);
                reply = ops.dispatch(fields);
            }
            send(ex, 200, xml(GSON.toJson(reply)).getBytes(StandardCharsets.UTF_8), "text/xml; charset=UTF-8");
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain; charset=UTF-8");
        }
    }

    static String xml(String json) {
        String esc = json.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><response><content>" + esc + "</content></response>";
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        Path p = files.resolve(name).normalize();
        if (!p.startsWith(files) || !Files.isRegularFile(p)) {
            send(ex, 404, "not found".getBytes(StandardCharsets.UTF_8), "text/plain");
            return;
        }
        String ct = Files.probeContentType(p);
        send(ex, 200, Files.readAllBytes(p), ct == null ? "application/octet-stream" : ct);
    }

    private String store(String original, byte[] data) throws IOException {
        String ext = "";
        int dot = original == null ? -1 : original.lastIndexOf('.');
        if (dot >= 0 && original.length() - dot <= 6) ext = original.substring(dot).replaceAll("[^.A-Za-z0-9]", "");
        String name = UUID.randomUUID().toString().replace("-", "") + ext;
        Files.write(files.resolve(name), data);
        return fileUrl(name);
    }

    private static void send(HttpExchange ex, int code, byte[] data, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void parseForm(String body, Map<String, String> into) {
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart body: file parts are stored (their URLs collected), other parts become fields. */
    private void parseMultipart(byte[] body, String type, Map<String, String> fields, List<String> urls) throws IOException {
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name");
            String filename = attr(head, "filename");
            if (filename != null) urls.add(store(filename, data));
            else if (name != null) fields.put(name, new String(data, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
