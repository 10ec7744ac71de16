/*
 * Stand-in for the app's HTTP server (the real one cannot be had here). JDK HttpServer on
 * 127.0.0.1 with state in memory (Db) and catalogues from stubs/server/seed.json.
 * - /api/index/<path>: the app's API. Every answer is HTTP 200 with
 *   {"code": true|false, "msg": "…", "data": …}; GET or POST, query and form fields merged.
 *   Each area registers its paths in its own class (AREAS below), e.g. AccountApi.
 * - /upload: the Qiniu stand-in's upload (raw body or multipart; query or form key and token).
 * - /img/<key>, /file/<key>: uploaded files served back.
 * Tests start it in their JVM (start(0), then useSystemProperties()); main runs it alone.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

public final class StubServer {

    /** A path's handler: returns the envelope's data (a Reply to set msg too) or throws ApiError. */
    @FunctionalInterface
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** Data with a success message other than the default, e.g. reply(list, "暂无内容"). */
    public static final class Reply {
        final Object data;
        final String msg;

        Reply(Object data, String msg) {
            this.data = data;
            this.msg = msg;
        }
    }

    public static Reply reply(Object data, String msg) {
        return new Reply(data, msg);
    }

    /** Every area of the API: each registers its own paths. One line an area. */
    private static final List<Consumer<StubServer>> AREAS = Arrays.asList(
            AccountApi::register,
            SeniorApi::register,
            ChatApi::register,
            HomeApi::register,
            OrderApi::register,
            SettingsApi::register,
            DealApi::register,
            DataApi::register,
            UploadApi::register,
            MyApi::register
    );

    private static final String API = "/api/index/";
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final Map<String, Handler> routes = new HashMap<>();
    private final Db db;
    private final HttpServer http;
    private final ExecutorService executor;

    private StubServer(int port) throws IOException {
        db = new Db(loadSeed());
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext(API, this::api);
        http.createContext("/upload", this::upload);
        http.createContext("/img/", this::download);
        http.createContext("/file/", this::download);
        for (Consumer<StubServer> area : AREAS) {
            area.accept(this);
        }
    }

    /** Starts a server on 127.0.0.1 at port (0 = a free port). */
    public static StubServer start(int port) {
        try {
            StubServer server = new StubServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stub server cannot start on port " + port, e);
        }
    }

    /** Registers a path under /api/index/ (GET and POST). */
    public void route(String path, Handler handler) {
        if (routes.put(path, handler) != null) {
            throw new IllegalStateException("path registered twice: " + path);
        }
    }

    public Db db() {
        return db;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    private String base() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public String apiUrl() {
        return base() + "api/index/";
    }

    public String imgUrl() {
        return base() + "img/";
    }

    public String fileUrl() {
        return base() + "file/";
    }

    public String uploadUrl() {
        return base() + "upload";
    }

    /** The last SMS code sent to the phone, or null. */
    public String smsCode(String phone) {
        return db.smsCode(phone);
    }

    /** Points the app's settings at this server. */
    public void useSystemProperties() {
        System.setProperty("topic.api.url", apiUrl());
        System.setProperty("topic.img.url", imgUrl());
        System.setProperty("topic.file.url", fileUrl());
        System.setProperty("topic.upload.url", uploadUrl());
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[stubserver] api    " + server.apiUrl());
        System.out.println("[stubserver] images " + server.imgUrl());
        System.out.println("[stubserver] files  " + server.fileUrl());
        System.out.println("[stubserver] upload " + server.uploadUrl());
        System.out.println("[stubserver] SMS codes are printed below as they are sent");
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            server.stop();
        }
    }

    // ---- the API ----

    private void api(HttpExchange ex) throws IOException {
        Map<String, Object> envelope = new LinkedHashMap<>();
        String path = ex.getRequestURI().getPath().substring(API.length());
        Handler handler = routes.get(path);
        Object data = null;
        String msg = "操作成功";
        boolean ok = false;
        try {
            Req req = request(ex, path);
            if (handler == null) {
                throw new ApiError("接口不存在: " + path);
            }
            synchronized (db) {
                data = handler.handle(req);
            }
            if (data instanceof Reply) {
                msg = ((Reply) data).msg;
                data = ((Reply) data).data;
            }
            ok = true;
        } catch (ApiError e) {
            msg = e.getMessage();
            data = e.data;
        } catch (Exception e) {
            e.printStackTrace();
            msg = "服务器错误: " + e;
        }
        envelope.put("code", ok);
        envelope.put("msg", msg == null ? "" : msg);
        envelope.put("data", data);
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private Req request(HttpExchange ex, String path) throws IOException {
        return new Req(db, ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(),
                ex.getRequestHeaders().getFirst("Content-Type"), readAll(ex.getRequestBody()));
    }

    // ---- files ----

    /** Stores the body (or its file part) under key (the content's hash when none); answers {hash, key}. */
    private void upload(HttpExchange ex) throws IOException {
        Req req = request(ex, "upload");
        Map<String, Object> answer = new LinkedHashMap<>();
        int status = 200;
        synchronized (db) {
            Req.Part part = req.file("file") != null ? req.file("file") : req.anyFile();
            byte[] bytes = part != null ? part.bytes : req.body();
            String token = req.str("token", "");
            if (!"POST".equals(req.method)) {
                status = 405;
                answer.put("error", "POST only");
            } else if (!db.uploadTokens.containsKey(token)) {
                status = 401;
                answer.put("error", "bad token");
            } else {
                String hash = sha1(bytes);
                String key = req.str("key", hash);
                String type = part != null && part.contentType != null ? part.contentType : contentType(key, bytes);
                db.putFile(key, bytes, type);
                answer.put("hash", hash);
                answer.put("key", key);
            }
        }
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private void download(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String key = path.substring(path.indexOf('/', 1) + 1);
        Db.StoredFile file;
        synchronized (db) {
            file = db.files.get(key);
        }
        if (file == null) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, file.contentType, file.bytes);
        }
    }

    private static String contentType(String key, byte[] bytes) {
        String name = key.toLowerCase();
        if (name.endsWith(".pdf") || startsWith(bytes, "%PDF")) {
            return "application/pdf";
        }
        if (name.endsWith(".png") || startsWith(bytes, "\u0089PNG")) {
            return "image/png";
        }
        if (name.endsWith(".jpg") || name.endsWith(".jpeg") || startsWith(bytes, "\u00ff\u00d8")) {
            return "image/jpeg";
        }
        if (name.endsWith(".gif") || startsWith(bytes, "GIF8")) {
            return "image/gif";
        }
        return "application/octet-stream";
    }

    private static boolean startsWith(byte[] bytes, String magic) {
        byte[] m = magic.getBytes(StandardCharsets.ISO_8859_1);
        if (bytes.length < m.length) {
            return false;
        }
        for (int i = 0; i < m.length; i++) {
            if (bytes[i] != m[i]) {
                return false;
            }
        }
        return true;
    }

    private static String sha1(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- plumbing ----

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * The seed: seed.json on the class path, else stubs/server/seed.json from the working
     * directory or from a folder above the one these classes were loaded from.
     */
    private static JsonObject loadSeed() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("/seed.json");
        if (in == null) {
            File file = new File("stubs/server/seed.json");
            try {
                File dir = new File(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
                for (; !file.isFile() && dir != null; dir = dir.getParentFile()) {
                    file = new File(dir, "stubs/server/seed.json");
                }
            } catch (Exception ignored) {
                // no code source: the working directory only
            }
            if (!file.isFile()) {
                throw new IOException("stubs/server/seed.json not found (run from the project root)");
            }
            in = new FileInputStream(file);
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }
}
