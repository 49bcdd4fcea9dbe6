// Stands in for the app's backend (the server behind /mclz/api/...): a small in-memory HTTP
// server on 127.0.0.1. Records come from the class-path resource /seed.json; every answer is
// computed from the records and the request by the route table in Routes.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String API = "/mclz/api/";

    final Map<String, List<JsonObject>> data = new LinkedHashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final List<String> requested = new ArrayList<>();
    final Map<String, Route> routes;
    final Random random = new Random();
    /** The user of the last login; requests carry no session, so this is who "I" am. */
    JsonObject currentUser;

    private HttpServer http;
    private ExecutorService executor;

    public StubServer() {
        InputStream in = StubServer.class.getResourceAsStream("/seed.json");
        if (in == null) {
            throw new IllegalStateException("class-path resource /seed.json not found");
        }
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (!e.getValue().isJsonArray()) {
                continue;
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement r : e.getValue().getAsJsonArray()) {
                list.add(resolveDates(r).getAsJsonObject());
            }
            data.put(e.getKey(), list);
        }
        routes = Routes.table();
    }

    public synchronized void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
        for (List<JsonObject> list : data.values()) {
            for (int i = 0; i < list.size(); i++) {
                list.set(i, replaceServer(list.get(i)).getAsJsonObject());
            }
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    /** The last SMS code made for this phone, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** How many requests reached a path ending with this text. */
    public synchronized int requests(String pathEnd) {
        return (int) requested.stream().filter(p -> p.endsWith(pathEnd)).count();
    }

    /** The live records of a collection (created empty when unknown). */
    public synchronized List<JsonObject> records(String collection) {
        return data.computeIfAbsent(collection, k -> new ArrayList<>());
    }

    public static void main(String[] a) throws Exception {
        StubServer server = new StubServer();
        server.start(a.length > 0 ? Integer.parseInt(a[0]) : 8901);
        System.out.println(server.url());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Req q = readRequest(ex);
            Route route = routes.get(path);
            if (route == null && "GET".equals(ex.getRequestMethod())) {
                route = routes.get("GET " + path.replaceAll("^(/files/).*$", "$1"));
            }
            if (route == null) {
                send(ex, 404, "application/json;charset=utf-8",
                        fail(404, "no such path: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object result;
            synchronized (this) {
                requested.add(path);
                try {
                    result = route.run(this, q);
                } catch (Fail f) {
                    send(ex, 200, "application/json;charset=utf-8", fail(500, f.getMessage()).getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            if (result instanceof Raw) {
                Raw raw = (Raw) result;
                send(ex, raw.status, raw.type, raw.bytes);
                return;
            }
            JsonObject body = new JsonObject();
            body.addProperty("code", 200);
            body.addProperty("msg", "success");
            if (result != null && !(result instanceof JsonNull)) {
                body.add("data", (JsonElement) result);
            }
            send(ex, 200, "application/json;charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 200, "application/json;charset=utf-8", fail(500, String.valueOf(e)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String fail(int code, String msg) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        return GSON.toJson(body);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Req readRequest(HttpExchange ex) throws IOException {
        Req q = new Req();
        q.method = ex.getRequestMethod();
        q.path = ex.getRequestURI().getPath();
        q.query = ex.getRequestURI().getRawQuery();
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            readMultipart(q, body, type);
        } else if (type != null && type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            addQuery(q.params, new String(body, StandardCharsets.UTF_8));
        } else if (body.length > 0) {
            try {
                JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (json.isJsonObject()) {
                    q.params = json.getAsJsonObject();
                }
            } catch (RuntimeException notJson) {
                // a body that is not JSON carries no parameters
            }
        }
        if (q.query != null) {
            addQuery(q.params, q.query);
        }
        return q;
    }

    private static void addQuery(JsonObject params, String query) {
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            if (!params.has(k)) {
                params.addProperty(k, v);
            }
        }
    }

    private static void readMultipart(Req q, byte[] body, String type) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!m.find()) {
            return;
        }
        byte[] delim = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int contentEnd = next - 2; // CRLF before the next delimiter
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, contentEnd));
            String name = headerParam(head, "name");
            String fileName = headerParam(head, "filename");
            if (fileName != null) {
                Matcher ct = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(head);
                Upload u = new Upload();
                u.field = name;
                u.fileName = fileName;
                u.type = ct.find() ? ct.group(1).trim() : "application/octet-stream";
                u.bytes = content;
                q.files.add(u);
            } else if (name != null) {
                q.params.addProperty(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerParam(String head, String key) {
        Matcher m = Pattern.compile("(?i)[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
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

    // ---------------------------------------------------------------- records

    List<JsonObject> coll(String name) {
        return data.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The next free id of a collection: one above the largest numeric value of its key field. */
    long nextId(String collection, String key) {
        long max = 0;
        for (JsonObject r : coll(collection)) {
            String v = str(r.get(key));
            if (v != null && v.matches("-?\\d+")) {
                max = Math.max(max, Long.parseLong(v));
            }
        }
        return max + 1;
    }

    JsonObject user() {
        if (currentUser != null) {
            return currentUser;
        }
        List<JsonObject> users = coll("users");
        return users.isEmpty() ? new JsonObject() : users.get(0);
    }

    String userId() {
        return str(user().get("userId"));
    }

    String makeCode(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        return code;
    }

    void checkCode(String phone, String code) {
        String want = phone == null ? null : smsCodes.get(phone);
        if (want == null || !want.equals(code)) {
            throw new Fail("验证码错误");
        }
    }

    // ---------------------------------------------------------------- values

    /** The text of a JSON value, numbers without trailing zeros; null for null/absent. */
    static String str(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isNumber()) {
                return number(p.getAsBigDecimal());
            }
            return p.getAsString();
        }
        return e.toString();
    }

    static String number(BigDecimal d) {
        return d.stripTrailingZeros().toPlainString();
    }

    static boolean blank(JsonElement e) {
        String s = str(e);
        return s == null || s.trim().isEmpty();
    }

    static boolean same(String a, String b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a.equals(b)) {
            return true;
        }
        BigDecimal x = decimal(a), y = decimal(b);
        return x != null && y != null && x.compareTo(y) == 0;
    }

    static BigDecimal decimal(String s) {
        if (s == null || !s.trim().matches("-?\\d+(\\.\\d+)?")) {
            return null;
        }
        return new BigDecimal(s.trim());
    }

    /** Compares numbers as numbers, other text on the common prefix (so a day compares with a time). */
    static int compare(String a, String b) {
        BigDecimal x = decimal(a), y = decimal(b);
        if (x != null && y != null) {
            return x.compareTo(y);
        }
        int n = Math.min(a.length(), b.length());
        return a.substring(0, n).compareTo(b.substring(0, n));
    }

    /** A literal from the route table as JSON: numbers and booleans typed, other text as a string. */
    static JsonElement literal(String v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (decimal(v) != null && !(v.length() > 1 && v.startsWith("0") && !v.startsWith("0."))) {
            return new JsonPrimitive(new BigDecimal(v));
        }
        if ("true".equals(v) || "false".equals(v)) {
            return new JsonPrimitive(Boolean.parseBoolean(v));
        }
        return new JsonPrimitive(v);
    }

    static JsonElement num(double d) {
        return new JsonPrimitive(new BigDecimal(number(BigDecimal.valueOf(d))));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static final Pattern DATE_TOKEN = Pattern.compile("\\{(today|now|month|year|day)([+-]\\d+)?\\}");

    /**
     * Seed text may hold {today}, {today-3}, {now}, {now-2} (days), {year}, {month} (two digits)
     * and {day}, so dated records stay near the day the server runs.
     */
    static JsonElement resolveDates(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                o.add(m.getKey(), resolveDates(m.getValue()));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(resolveDates(x));
            }
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().contains("{")) {
            Matcher m = DATE_TOKEN.matcher(e.getAsString());
            StringBuffer sb = new StringBuffer();
            while (m.find()) {
                Calendar c = Calendar.getInstance();
                if (m.group(2) != null) {
                    c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(m.group(2)));
                }
                String pattern;
                switch (m.group(1)) {
                    case "now": pattern = "yyyy-MM-dd HH:mm:ss"; break;
                    case "year": pattern = "yyyy"; break;
                    case "month": pattern = "MM"; break;
                    case "day": pattern = "dd"; break;
                    default: pattern = "yyyy-MM-dd";
                }
                m.appendReplacement(sb, new SimpleDateFormat(pattern).format(c.getTime()));
            }
            m.appendTail(sb);
            return new JsonPrimitive(sb.toString());
        }
        return e;
    }

    private JsonElement replaceServer(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                o.add(m.getKey(), replaceServer(m.getValue()));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(replaceServer(x));
            }
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().contains("{server}")) {
            return new JsonPrimitive(e.getAsString().replace("{server}", url()));
        }
        return e;
    }

    static byte[] decodeBase64(String s) {
        return Base64.getDecoder().decode(s);
    }

    static String encodeBase64(byte[] b) {
        return Base64.getEncoder().encodeToString(b);
    }

    // ---------------------------------------------------------------- request

    /** One request: its JSON (or form) parameters and uploaded files. */
    static final class Req {
        String method;
        String path;
        String query;
        JsonObject params = new JsonObject();
        final List<Upload> files = new ArrayList<>();

        JsonElement get(String name) {
            return params.get(name);
        }

        String str(String name) {
            return StubServer.str(params.get(name));
        }

        /** The value, or null when absent or blank. */
        String opt(String name) {
            String s = str(name);
            return s == null || s.trim().isEmpty() ? null : s;
        }

        int integer(String name, int def) {
            String s = opt(name);
            BigDecimal d = decimal(s);
            return d == null ? def : d.intValue();
        }

        String need(String name, String msg) {
            String s = opt(name);
            if (s == null) {
                throw new Fail(msg);
            }
            return s;
        }
    }

    static final class Upload {
        String field;
        String fileName;
        String type;
        byte[] bytes;
    }

    /** A non-JSON answer (a served file or page). */
    static final class Raw {
        final int status;
        final String type;
        final byte[] bytes;

        Raw(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** A refused request; its message is shown to the user. */
    static final class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }
}
