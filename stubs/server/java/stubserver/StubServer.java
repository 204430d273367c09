/*
 * Stub server: a small stand-in for the app's own REST backend, which cannot be had here.
 * It answers the app's form-encoded POST calls under /api/ with the app's JSON envelope
 * {"status":1|0,"message":"...","data":...}, computed from an in-memory store seeded from
 * stubs/server/seed.json. It also takes image uploads at /upload/steam (form field image_code in
 * base64, or a multipart file), serves uploaded images and a placeholder PNG under /files/*,
 * stand-in video bytes under /video/<videoId> (Range supported), and plain stand-in HTML pages
 * for every other path (the app's H5 pages under /wechat/...).
 * Binds 127.0.0.1 only. Start it in-process with StubServer.start(port), or alone with main().
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    private static final String LOG = "[stub-server] ";

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private volatile Store store;
    private final Router router = new Router();
    private final HttpServer http;
    private final ExecutorService pool;
    private final String baseUrl;

    private StubServer(int port) throws IOException {
        store = Store.load();
        AccountHandlers.register(router);
        HomeHandlers.register(router);
        CourseHandlers.register(router);
        MajorHandlers.register(router);
        SearchHandlers.register(router);
        CommentHandlers.register(router);
        OrderHandlers.register(router);
        StudyHandlers.register(router);
        NoteAskHandlers.register(router);
        CenterHandlers.register(router);
        ProfileHandlers.register(router);
        ForumHandlers.register(router);
        TopicHandlers.register(router);
        BigkaHandlers.register(router);
        LegacyHandlers.register(router);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Drops every change: the store is seeded again from the seed file. */
    public void reset() {
        store = Store.load();
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port). */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            System.out.println(LOG + "listening on " + s.baseUrl() + " (REST base " + s.baseUrl() + "/api/)");
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** e.g. http://127.0.0.1:8080 - the app's HomeUrl; the REST base is baseUrl() + "/api/". */
    public String baseUrl() {
        return baseUrl;
    }

    /** The last SMS code issued to a phone (registration or password reset), or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.lastCode(phone);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        System.out.println(LOG + "stopped " + baseUrl);
    }

    /** Runs alone: port from args[0], else system property stub.port, else 8080. */
    public static void main(String[] args) {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("stub.port", "8080"));
        final StubServer s = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println(LOG + "HomeUrl = " + s.baseUrl() + "   (Ctrl+C to stop)");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String query = ex.getRequestURI().getRawQuery();
            if (path.startsWith("/api/") || path.equals("/upload/steam")) {
                String apiPath = path.startsWith("/api/") ? path.substring(5) : path.substring(1);
                while (apiPath.endsWith("/")) {
                    apiPath = apiPath.substring(0, apiPath.length() - 1);
                }
                Store current = store;
                Req req = new Req(ex.getRequestMethod(), apiPath, current);
                req.parse(query);
                byte[] body = readAll(ex.getRequestBody());
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
                    req.parseMultipart(body, type);
                } else {
                    req.parse(new String(body, StandardCharsets.UTF_8));
                }
                System.out.println(LOG + req.method + " " + apiPath + req.describe());
                String json;
                synchronized (current) {
                    JsonObject answer = router.dispatch(req);
                    json = gson.toJson(answer);
                }
                send(ex, "application/json; charset=utf-8", json.replace("{base}", baseUrl).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/files/")) {
                String name = path.substring(7);
                Store current = store;
                byte[] uploaded;
                synchronized (current) {
                    uploaded = current.upload(name);
                }
                if (uploaded != null) {
                    send(ex, Store.typeFor(name), uploaded);
                } else {
                    send(ex, "image/png", Pages.png());
                }
            } else if (path.startsWith("/video/") && path.length() > 7) {
                sendVideo(ex, path.substring(7));
            } else {
                System.out.println(LOG + ex.getRequestMethod() + " page " + path);
                send(ex, "text/html; charset=utf-8", Pages.html(baseUrl, path, query).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace(System.out);
            send(ex, "application/json; charset=utf-8",
                    "{\"status\":0,\"message\":\"server error\",\"data\":null}".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** GET/HEAD /video/<videoId>: the stand-in video bytes, whole (200) or a Range of them (206 / 416). */
    private static void sendVideo(HttpExchange ex, String videoId) throws IOException {
        byte[] all = VideoFiles.bytes(videoId);
        System.out.println(LOG + ex.getRequestMethod() + " video " + videoId
                + (ex.getRequestHeaders().containsKey("Range") ? " " + ex.getRequestHeaders().getFirst("Range") : ""));
        ex.getResponseHeaders().set("Content-Type", "video/mp4");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(videoId.hashCode()) + "\"");
        long[] r = VideoFiles.range(ex.getRequestHeaders().getFirst("Range"), all.length);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        if (r != null && r[0] < 0) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + all.length);
            ex.sendResponseHeaders(416, -1);
            return;
        }
        byte[] body = all;
        int code = 200;
        if (r != null) {
            body = java.util.Arrays.copyOfRange(all, (int) r[0], (int) r[1] + 1);
            code = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + r[0] + "-" + r[1] + "/" + all.length);
        }
        if (head) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(200, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
