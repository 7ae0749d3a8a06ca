/*
 * Stand-in for the app's backend server, which can't be had here. A small HTTP server on 127.0.0.1 (JDK
 * com.sun.net.httpserver + Gson) that loads the JSON data files in stubs/backend/data and computes every answer from
 * that data and the request: lists page by pageNumber/pageSize and filter by the request keys that name record
 * fields, details find the record by id, adds and edits change the data so the next call shows them, uploads are
 * kept and served back. Answers use the app's envelope (api.Body): {"code":200,"msg":...,"data":...}; a failure is
 * {"code":500,"msg":<reason>}. Each area of the app registers its calls in its own class (Accounts, ...).
 *
 * Run alone: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=backend.Backend [-Dexec.args=PORT]
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public class Backend {

    /** The path the app's base URL ends in. */
    public static final String CONTEXT = "/cili/";

    /** The path the file service (the app's Constant.FILE_URL) ends in: it serves kept files at FILES/id/name. */
    public static final String FILES = "/fileService";

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** One call: computes the payload from the request, or throws Failure with the reason shown to the user. */
    public interface Handler {
        Object handle(Request request) throws Failure;
    }

    public static class Failure extends Exception {
        public Failure(String message) {
            super(message);
        }
    }

    /** A request: its path below CONTEXT, query, JSON body (empty object when none) and uploaded file. */
    public static class Request {
        public String path;
        public Map<String, String> query = new HashMap<>();
        public JsonObject body = new JsonObject();
        public String fileName;
        public byte[] fileBytes;

        /** The body's value for key as a string, or null when absent or empty. */
        public String get(String key) {
            JsonElement e = body.get(key);
            if (e == null || e.isJsonNull()) {
                e = query.containsKey(key) ? GSON.toJsonTree(query.get(key)) : null;
            }
            if (e == null || e.isJsonNull()) {
                return null;
            }
            String s = e.isJsonPrimitive() ? e.getAsString() : e.toString();
            return s.isEmpty() ? null : s;
        }

        public String require(String key) throws Failure {
            String value = get(key);
            if (value == null) {
                throw new Failure("缺少参数" + key);
            }
            return value;
        }

        public int getInt(String key, int otherwise) {
            String value = get(key);
            return value == null ? otherwise : (int) Double.parseDouble(value);
        }
    }

    private final HttpServer server;
    private final File dataDir;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1000);
    Map<String, List<JsonObject>> data = new HashMap<>();

    public Backend(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        reset();
        Accounts.register(this);
        News.register(this);
        Orgs.register(this);
        Meetings.register(this);
        Affairs.register(this);
        Inspection.register(this);
        Wishes.register(this);
        Matters.register(this);
        Home.register(this);
        Signs.register(this);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(CONTEXT, this::serve);
        server.createContext(FILES + "/", this::serve);
    }

    /** Starts a stand-in on the port (0: a free one) with the data files in stubs/backend/data. */
    public static Backend start(int port) throws IOException {
        Backend backend = new Backend(port, new File("stubs/backend/data"));
        backend.server.start();
        return backend;
    }

    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8082);
        System.out.println("backend stand-in on " + backend.baseUrl());
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + CONTEXT;
    }

    public String fileServiceUrl() {
        return "http://127.0.0.1:" + getPort() + FILES;
    }

    public void stop() {
        server.stop(0);
    }

    /** Reloads the data files, dropping every change made since. */
    public synchronized void reset() throws IOException {
        Map<String, List<JsonObject>> loaded = new HashMap<>();
        File[] list = dataDir.listFiles((dir, name) -> name.endsWith(".json"));
        Arrays.sort(list);
        for (File file : list) {
            JsonObject collections = JsonParser.parseString(
                    new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : collections.entrySet()) {
                List<JsonObject> rows = loaded.computeIfAbsent(entry.getKey(), k -> new ArrayList<>());
                for (JsonElement row : entry.getValue().getAsJsonArray()) {
                    rows.add(row.getAsJsonObject());
                }
            }
        }
        data = loaded;
        files.clear();
    }

    /** Registers a call; a path ending in "/" also answers every path below it. */
    public void on(String path, Handler handler) {
        routes.put(path, handler);
    }

    // ---- helpers for the areas' handlers ----

    /** The rows of a collection (an empty list when it has none). */
    public List<JsonObject> rows(String collection) {
        return data.computeIfAbsent(collection, k -> new ArrayList<>());
    }

    /**
     * The rows whose fields equal the request's values for the given keys; a key is "name" (request key and field
     * alike) or "requestKey=field". A key the request leaves out or empty does not filter.
     */
    public List<JsonObject> filter(String collection, Request request, String... keys) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject row : rows(collection)) {
            boolean keep = true;
            for (String key : keys) {
                String[] names = key.split("=");
                String wanted = request.get(names[0]);
                if (wanted != null && !wanted.equals(field(row, names[names.length - 1]))) {
                    keep = false;
                }
            }
            if (keep) {
                result.add(row);
            }
        }
        return result;
    }

    /** One page of the rows by pageNumber/pageSize (all rows when the request names no page), as {rows, total}. */
    public JsonObject page(List<JsonObject> rows, Request request) {
        int size = request.getInt("pageSize", rows.size());
        int number = request.getInt("pageNumber", 1);
        int from = Math.min(rows.size(), Math.max(0, (number - 1) * size));
        int to = Math.min(rows.size(), from + size);
        return listOf("rows", rows.subList(from, to), rows.size());
    }

    public JsonObject listOf(String name, List<JsonObject> rows, int total) {
        JsonObject result = new JsonObject();
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        result.add(name, array);
        result.addProperty("total", total);
        return result;
    }

    /** Wraps one object as {rows: value}. */
    public JsonObject single(JsonElement value) {
        JsonObject result = new JsonObject();
        result.add("rows", value);
        return result;
    }

    /** The record of the collection whose field equals value, or a Failure "记录不存在". */
    public JsonObject find(String collection, String field, String value) throws Failure {
        for (JsonObject row : rows(collection)) {
            if (value != null && value.equals(field(row, field))) {
                return row;
            }
        }
        throw new Failure("记录不存在");
    }

    /** Adds a copy of the record to the collection under a new id and returns it. */
    public synchronized JsonObject add(String collection, JsonObject record) {
        JsonObject row = record.deepCopy();
        row.addProperty("id", newId());
        rows(collection).add(0, row);
        return row;
    }

    public String newId() {
        return String.valueOf(nextId.incrementAndGet());
    }

    public static String field(JsonObject row, String name) {
        JsonElement e = row.get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The record's array field, made (empty) when it has none. */
    public static JsonArray array(JsonObject record, String field) {
        JsonElement e = record.get(field);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            record.add(field, e);
        }
        return e.getAsJsonArray();
    }

    /** The ids the record's array field holds (none when it has none). */
    public static List<String> ids(JsonObject record, String field) {
        List<String> ids = new ArrayList<>();
        if (record.has(field)) {
            for (JsonElement id : record.getAsJsonArray(field)) {
                ids.add(id.getAsString());
            }
        }
        return ids;
    }

    /** Copies of the users whose ids the record's array field holds, in its order. */
    public List<JsonObject> users(JsonObject record, String field) throws Failure {
        List<JsonObject> rows = new ArrayList<>();
        for (String id : ids(record, field)) {
            rows.add(find("users", "id", id).deepCopy());
        }
        return rows;
    }

    /** Adds the user's id to the record's array field once; again, a Failure with the message. */
    public static void addOnce(JsonObject record, String field, String userId, String message) throws Failure {
        JsonPrimitive user = new JsonPrimitive(userId);
        JsonArray users = array(record, field);
        if (users.contains(user)) {
            throw new Failure(message);
        }
        users.add(user);
    }

    /** A small PNG filled with the colour ("#rrggbb"): the picture of a sample file of the data files. */
    public static byte[] picture(String color) {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(Color.decode(color));
        g.fillRect(0, 0, 64, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** Keeps an uploaded file and returns the address the file service serves it at. */
    public String keepFile(String id, String name, byte[] bytes) {
        files.put(id + "/" + name, bytes);
        return fileServiceUrl() + "/" + id + "/" + name;
    }

    public byte[] file(String idAndName) {
        return files.get(idAndName);
    }

    // ---- HTTP ----

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] reply;
        String type = "application/json; charset=utf-8";
        try {
            if (path.startsWith(FILES + "/")) {
                reply = files.get(path.substring(FILES.length() + 1));
                if (reply == null) {
                    throw new Failure("文件不存在");
                }
                type = "application/octet-stream";
            } else {
                path = path.substring(CONTEXT.length());
                Handler handler = route(path);
                if (handler == null) {
                    throw new Failure("未知接口 " + path);
                }
                Object payload;
                synchronized (this) {
                    payload = handler.handle(read(exchange, path));
                }
                if (payload instanceof String && ((String) payload).startsWith("<")) {
                    reply = ((String) payload).getBytes(StandardCharsets.UTF_8);
                    type = "text/html; charset=utf-8";
                } else {
                    reply = envelope(200, "成功", payload);
                }
            }
        } catch (Failure e) {
            reply = envelope(500, e.getMessage(), null);
        } catch (RuntimeException e) {
            reply = envelope(500, "服务器错误: " + e, null);
        }
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    /** The call for the path: an exact one, else the longest registered prefix that ends in "/". */
    private Handler route(String path) {
        Handler handler = routes.get(path);
        String best = "";
        for (String key : routes.keySet()) {
            if (handler == null && key.endsWith("/") && path.startsWith(key) && key.length() > best.length()) {
                best = key;
            }
        }
        return handler != null ? handler : routes.get(best);
    }

    private static byte[] envelope(int code, String msg, Object payload) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        body.add("data", GSON.toJsonTree(payload));
        return GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
    }

    private static Request read(HttpExchange exchange, String path) throws IOException {
        Request request = new Request();
        request.path = path;
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                request.query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        byte[] raw = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("multipart/")) {
            readFilePart(request, raw, contentType.substring(contentType.indexOf("boundary=") + 9));
        } else if (raw.length > 0) {
            JsonElement json = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                request.body = json.getAsJsonObject();
            }
        }
        return request;
    }

    /** Takes the first part that carries a filename out of a multipart/form-data body. */
    private static void readFilePart(Request request, byte[] raw, String boundary) {
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("filename=\"");
            if (headerEnd < 0 || nameAt < 0 || nameAt > headerEnd) {
                continue;
            }
            String name = part.substring(nameAt + 10, part.indexOf('"', nameAt + 10));
            request.fileName = new String(name.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            String content = part.substring(headerEnd + 4, part.length() - 2);
            request.fileBytes = content.getBytes(StandardCharsets.ISO_8859_1);
            return;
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
}
