/*
 * Stand-in for the app's HTTP API server (the real server can't be had). Serves everything under
 * /GY_RESC/app/ on 127.0.0.1 from data held in memory, seeded from replacementserver/data.json, and
 * the request. Each endpoint is a Handler registered under its route key (the path after /app/);
 * the areas register theirs in the constructor. Uploaded files are served back by GET under /GY_RESC/upload/.
 */
package replacementserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ReplacementServer {

    static final String APP_PATH = "/GY_RESC/app/";

    private final HttpServer http;
    private final ExecutorService executor;
    private DataStore data;
    private final Uploads uploads;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private ReplacementServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        data = DataStore.load();
        uploads = new Uploads("http://127.0.0.1:" + http.getAddress().getPort());
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "replacementserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        registerAreas();
    }

    /** One line per area; each area registers its routes (and seeds its own data). */
    private void registerAreas() {
        AccountApi.register(this);
        NotesApi.register(this);
        NoteDetailsApi.register(this);
        DiscoverApi.register(this);
        EnterpriseApi.register(this);
        RecordsApi.register(this);
        TaskApi.register(this);
        MyApi.register(this);
    }

    /** Throws away every change: the stored data is seeded afresh (tests call it between cases). */
    public synchronized void reset() {
        try {
            data = DataStore.load();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        routes.clear();
        registerAreas();
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port). */
    public static ReplacementServer start(int port) {
        try {
            ReplacementServer server = new ReplacementServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("replacement server could not start on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The app's BASE_URL for this server: http://127.0.0.1:PORT/GY_RESC/app/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + APP_PATH;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Registers the handler of one route key, e.g. "loadUser" or "investment/task/list/byUser". */
    void route(String key, Handler handler) {
        routes.put(key, handler);
    }

    DataStore data() {
        return data;
    }

    Uploads uploads() {
        return uploads;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("/{2,}", "/");
            if (path.startsWith(APP_PATH)) {
                serveApp(exchange, path.substring(APP_PATH.length()));
            } else if (path.startsWith(Uploads.PATH)) {
                serveUpload(exchange, path);
            } else {
                log(exchange, "", "not found");
                send(exchange, 404, "text/plain;charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    private void serveApp(HttpExchange exchange, String key) throws IOException {
        while (key.endsWith("?") || key.endsWith("/")) {
            key = key.substring(0, key.length() - 1);
        }
        JsonElement reply;
        Request request;
        try {
            request = Request.read(exchange);
        } catch (IOException | RuntimeException e) {
            log(exchange, "", "unreadable request: " + e);
            sendJson(exchange, Replies.fail("bad request: " + e.getMessage()));
            return;
        }
        Handler handler = routes.get(key);
        if (handler == null) {
            reply = Replies.fail("unknown endpoint " + key);
        } else {
            try {
                // One request at a time changes the stored data.
                synchronized (this) {
                    reply = handler.handle(request);
                }
            } catch (Exception e) {
                e.printStackTrace();
                reply = Replies.fail("server error: " + e);
            }
        }
        log(exchange, request.describe(), handler == null ? "unknown endpoint" : "");
        if (reply.isJsonPrimitive() && reply.getAsJsonPrimitive().isString()) {
            send(exchange, 200, "text/html;charset=utf-8", reply.getAsString().getBytes(StandardCharsets.UTF_8));
        } else {
            sendJson(exchange, reply);
        }
    }

    private void serveUpload(HttpExchange exchange, String path) throws IOException {
        Uploads.StoredFile file = uploads.get(path);
        if (file == null) {
            log(exchange, "", "not found");
            send(exchange, 404, "text/plain;charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            log(exchange, "", file.bytes.length + " bytes");
            send(exchange, 200, file.contentType, "HEAD".equals(exchange.getRequestMethod()) ? null : file.bytes);
        }
    }

    private void sendJson(HttpExchange exchange, JsonElement reply) throws IOException {
        send(exchange, 200, "application/json;charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, body == null || body.length == 0 ? -1 : body.length);
        if (body != null && body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static void log(HttpExchange exchange, String params, String note) {
        System.out.println("[replacementserver] " + exchange.getRequestMethod() + " " + exchange.getRequestURI()
                + (params.isEmpty() ? "" : " " + params) + (note.isEmpty() ? "" : " -> " + note));
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        ReplacementServer server = start(port);
        System.out.println(server.baseUrl());
    }
}
