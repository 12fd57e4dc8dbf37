// Stand-in for the app's REST backend: server, router, seed and in-memory state shared by the route files.
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

abstract class Core {
    interface Handler { Object handle(Req r) throws Exception; }

    record Route(String method, String[] parts, Handler h) {}

    /** A non-2xx answer; the body follows the server's error shape {message, params}. */
    static final class HttpErr extends RuntimeException {
        final int code; final JsonObject body;
        HttpErr(int code, String message, JsonObject params) {
            super(message); this.code = code; this.body = new JsonObject();
            body.addProperty("status", code); body.addProperty("message", message);
            if (params != null) body.add("params", params);
        }
    }

    /** A raw answer: status, content type and bytes. */
    record Raw(int code, String type, byte[] bytes) {}

    final class Req {
        final String method, path; final Map<String, String> p = new HashMap<>(), q = new HashMap<>();
        final byte[] body; final String auth, contentType;
        JsonObject json;
        final HttpExchange ex;
        Req(HttpExchange ex, byte[] body) {
            this.ex = ex;
            method = ex.getRequestMethod(); path = ex.getRequestURI().getPath(); this.body = body;
            auth = ex.getRequestHeaders().getFirst("Authorization");
            contentType = ex.getRequestHeaders().getFirst("Content-Type");
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) q.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
            }
        }
        JsonObject json() {
            if (json == null) {
                JsonElement e = body.length == 0 ? null : JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                json = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            }
            return json;
        }
        long pl(String k) { return Long.parseLong(p.get(k)); }
        long ql(String k) { String v = q.get(k); return v == null || v.isEmpty() || v.equals("null") ? 0 : Long.parseLong(v); }
        int qi(String k, int def) { String v = q.get(k); return v == null || v.isEmpty() ? def : Integer.parseInt(v); }
        String token() {
            return auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
        }
    }

    final Gson gson = new Gson();
    final List<Route> routes = new ArrayList<>();
    HttpServer server;
    String base;
    JsonObject seed, store;
    long storeId;
    String currency;
    final Random random = new Random();
    long seq = 700000, userSeq = 50000, noteSeq = 1;

    // ---- state kept in memory ----
    final Map<Long, JsonObject> products = new LinkedHashMap<>();
    final Map<Long, Integer> stock = new HashMap<>(), sold = new HashMap<>();
    final Map<Long, Acct> users = new LinkedHashMap<>();
    final Map<String, Long> accessTokens = new HashMap<>(), refreshTokens = new HashMap<>();
    final Set<String> expiredTokens = new HashSet<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    /** Requests being answered, and when the last one ended. */
    final java.util.concurrent.atomic.AtomicInteger answering = new java.util.concurrent.atomic.AtomicInteger();
    volatile long lastAnswered;
    /** Requests under failPrefix fail with failStatus (0: no answer); those under holdPrefix wait for held. */
    volatile String failPrefix, holdPrefix;
    volatile int failStatus;
    volatile java.util.concurrent.CountDownLatch held = new java.util.concurrent.CountDownLatch(0);

    /** One account: a guest made at first launch, or a registered user. */
    static final class Acct {
        long id; boolean guest = true, activated;
        Boolean wholesale;
        String email, password, displayName, firstName, lastName, gender, dateOfBirth, langKey, locationCode,
                countryCode, phone, social, activationCode, resetCode;
        JsonElement avatar;
        Instant unreadSince = Instant.EPOCH;
        final List<String> deviceTokens = new ArrayList<>();
        final List<JsonObject> notes = new ArrayList<>();
        final List<JsonObject> cart = new ArrayList<>();
    }

    // ---- server and router ----
    void open() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        seed = JsonParser.parseString(seedText().replace("{base}", base)).getAsJsonObject();
        store = seed.getAsJsonObject("store");
        storeId = store.get("id").getAsLong();
        currency = store.get("currency").getAsString();
        server.createContext("/", this::serve);
    }

    /** The seed: -Dstandin.seed=<file>, else stubs/backend/seed.json under the working directory, else /seed.json on the class path. */
    private static String seedText() throws IOException {
        java.nio.file.Path file = java.nio.file.Path.of(System.getProperty("standin.seed", "stubs/backend/seed.json"));
        if (java.nio.file.Files.exists(file)) return java.nio.file.Files.readString(file);
        try (InputStream in = Core.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IOException("seed.json not found: " + file.toAbsolutePath());
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    void on(String method, String path, Handler h) { routes.add(new Route(method, path.split("/"), h)); }

    private void serve(HttpExchange ex) throws IOException {
        answering.incrementAndGet();
        try {
            answer(ex);
        } finally {
            lastAnswered = System.currentTimeMillis();
            answering.decrementAndGet();
        }
    }

    private void answer(HttpExchange ex) throws IOException {
        byte[] in = ex.getRequestBody().readAllBytes();
        String path = ex.getRequestURI().getPath(), failing = failPrefix, holding = holdPrefix;
        if (holding != null && path.startsWith(holding)) {
            try { held.await(); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        }
        boolean fails = failing != null && path.startsWith(failing);
        if (fails && failStatus == 0) { ex.close(); return; }
        Raw out;
        try {
            if (fails) throw new HttpErr(failStatus, "error.http." + failStatus, null);
            out = dispatch(new Req(ex, in));
        } catch (HttpErr e) {
            out = new Raw(e.code, "application/json", e.body.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            JsonObject b = new JsonObject();
            b.addProperty("message", "error.http.400"); b.addProperty("detail", String.valueOf(e));
            out = new Raw(400, "application/json", b.toString().getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", out.type() + (out.type().startsWith("image/") ? "" : "; charset=utf-8"));
        ex.sendResponseHeaders(out.code(), out.bytes().length == 0 ? -1 : out.bytes().length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out.bytes()); }
    }

    private synchronized Raw dispatch(Req r) throws Exception {
        String[] parts = r.path.split("/");
        boolean pathKnown = false;
        for (Route rt : routes) {
            if (rt.parts().length != parts.length) continue;
            Map<String, String> params = new HashMap<>();
            boolean ok = true;
            for (int i = 0; i < parts.length && ok; i++) {
                String t = rt.parts()[i];
                if (t.startsWith("{")) params.put(t.substring(1, t.length() - 1), parts[i]);
                else ok = t.equals(parts[i]);
            }
            if (!ok) continue;
            pathKnown = true;
            if (!rt.method().equals(r.method)) continue;
            r.p.putAll(params);
            Object res = rt.h().handle(r);
            if (res instanceof Raw raw) return raw;
            if (res instanceof String s) return new Raw(200, "text/plain", s.getBytes(StandardCharsets.UTF_8));
            JsonElement e = res instanceof JsonElement je ? je : res == null ? JsonNull.INSTANCE : gson.toJsonTree(res);
            return new Raw(200, "application/json", e.toString().getBytes(StandardCharsets.UTF_8));
        }
        throw pathKnown ? new HttpErr(405, "error.http.405", null) : new HttpErr(404, "error.http.404", null);
    }

    static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    // ---- JSON helpers ----
    JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof String s) return new JsonPrimitive(s);
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        if (v instanceof Iterable<?> it) { JsonArray a = new JsonArray(); for (Object x : it) a.add(tree(x)); return a; }
        return gson.toJsonTree(v);
    }

    /** Builds an object from key/value pairs; null values are left out. */
    JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) j.add((String) kv[i], tree(kv[i + 1]));
        return j;
    }

    JsonArray arr(Collection<?> items) { return (JsonArray) tree(items); }

    static String s(JsonObject j, String k) { JsonElement e = j == null ? null : j.get(k); return e == null || e.isJsonNull() ? null : e.getAsString(); }
    static long l(JsonObject j, String k, long def) { JsonElement e = j == null ? null : j.get(k); return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? def : e.getAsLong(); }
    static double d(JsonObject j, String k) { JsonElement e = j == null ? null : j.get(k); return e == null || e.isJsonNull() ? 0 : e.getAsDouble(); }
    static boolean b(JsonObject j, String k) { JsonElement e = j == null ? null : j.get(k); return e != null && !e.isJsonNull() && e.getAsBoolean(); }
    static List<JsonObject> objs(JsonElement a) {
        List<JsonObject> out = new ArrayList<>();
        if (a != null && a.isJsonArray()) for (JsonElement e : a.getAsJsonArray()) out.add(e.getAsJsonObject());
        return out;
    }
    List<JsonObject> seedList(String k) { return objs(seed.get(k)); }
    static boolean blank(String v) { return v == null || v.trim().isEmpty(); }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, page) * Math.max(1, size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** UTC with milliseconds, as the app's DateHelper.SERVER_FULL_DATE_FORMAT_Z reads dates. */
    static String now() { return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC).format(Instant.now()); }

    static HttpErr err(int code, String message) { return new HttpErr(code, message, null); }

    // ---- images: uploads keep their bytes; any other name gets a plain coloured square ----
    JsonObject image(String name) { return o("imageId", (long) Math.abs(name.hashCode()), "urlPrefix", base + "images", "imageUUID", name); }
    String imageUrl(String name) { return base + "images/" + name + ".jpg"; }

    Raw imageBytes(String file) throws IOException {
        String name = file.replaceAll("\\.[a-z]+$", "");
        byte[] up = uploads.get(name);
        if (up != null) return new Raw(200, "image/jpeg", up);
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.9f);
        for (int i = 0; i < 64 * 64; i++) img.setRGB(i % 64, i / 64, rgb);
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bo);
        return new Raw(200, "image/png", bo.toByteArray());
    }

    // ---- accounts and tokens ----
    Acct userOrNull(Req r) {
        String t = r.token();
        if (t == null || expiredTokens.contains(t)) return null;
        Long id = accessTokens.get(t);
        return id == null ? null : users.get(id);
    }

    Acct user(Req r) {
        Acct a = userOrNull(r);
        if (a == null) throw err(401, "error.http.401");
        return a;
    }

    Acct member(Req r) {
        Acct a = user(r);
        if (a.guest) throw err(403, "error.http.403");
        return a;
    }

    JsonObject issueTokens(Acct a) {
        String at = UUID.randomUUID().toString(), rt = UUID.randomUUID().toString();
        accessTokens.put(at, a.id); refreshTokens.put(rt, a.id);
        JsonObject u = userJson(a);
        u.addProperty("accessToken", at); u.addProperty("refreshToken", rt);
        return u;
    }

    JsonObject userJson(Acct a) {
        return o("id", a.id, "login", a.email != null ? a.email : a.social != null ? a.social : "guest-" + a.id,
                "email", a.email, "firstName", a.firstName, "lastName", a.lastName, "displayName", a.displayName,
                "langKey", a.langKey, "locationCode", a.locationCode, "activated", a.activated,
                "authorities", List.of(a.guest ? "ROLE_GUEST" : "ROLE_USER"), "avatarUrl", a.avatar,
                "dateOfBirth", a.dateOfBirth, "gender", a.gender,
                "mobile", a.phone == null ? null : o("countryCode", a.countryCode, "phoneNumber", a.phone));
    }

    Acct newAcct() { Acct a = new Acct(); a.id = ++userSeq; users.put(a.id, a); return a; }

    String code() { return String.format("%06d", random.nextInt(1_000_000)); }

    // ---- notifications (the app lists them as messages) ----
    void notify(Acct a, String type, String attachKey, JsonObject attach) {
        if (a == null) return;
        a.notes.add(0, o("id", "msg-" + (noteSeq++), "type", type, "createdDate", now(), "seen", false,
                "attachments", attachKey == null ? new JsonObject() : o(attachKey, attach)));
    }

    // ---- catalog lookups shared by the route files ----
    JsonObject product(long id) {
        JsonObject p = products.get(id);
        if (p == null) throw new HttpErr(404, "error.item.notFound", o("itemId", id));
        return p;
    }

    /** The variation rows of a product: [modelId, orgName, price]; empty for a product without variations. */
    List<Object[]> models(JsonObject p) {
        List<Object[]> out = new ArrayList<>();
        long id = l(p, "id", 0);
        if (p.has("locations")) {
            int i = 0;
            for (JsonElement loc : p.getAsJsonArray("locations"))
                for (JsonElement slot : p.getAsJsonArray("slots"))
                    out.add(new Object[]{id * 100 + (++i), loc.getAsString() + "|" + slot.getAsString(), price(p)});
        } else if (p.has("models")) {
            int i = 0;
            JsonArray prices = p.getAsJsonArray("modelPrices");
            for (JsonElement m : p.getAsJsonArray("models")) {
                out.add(new Object[]{id * 10 + i + 1, m.getAsString(), prices != null ? prices.get(i).getAsDouble() : price(p)});
                i++;
            }
        }
        return out;
    }

    Object[] model(JsonObject p, long modelId) {
        for (Object[] m : models(p)) if ((long) m[0] == modelId) return m;
        return null;
    }

    static double price(JsonObject p) { return p.has("sale") ? d(p, "sale") : d(p, "price"); }

    double unitPrice(JsonObject p, long modelId) { Object[] m = model(p, modelId); return m != null ? (double) m[2] : price(p); }

    String modelName(JsonObject p, long modelId) {
        Object[] m = model(p, modelId);
        return m == null ? null : ((String) m[1]).replace("|", " / ");
    }

    int stockOf(JsonObject p, long modelId) {
        return stock.getOrDefault(modelId > 0 ? modelId : l(p, "id", 0), 0);
    }

    void initStock() {
        for (JsonObject p : seedList("products")) {
            products.put(l(p, "id", 0), p);
            List<Object[]> ms = models(p);
            if (ms.isEmpty()) stock.put(l(p, "id", 0), (int) l(p, "stock", 0));
            for (Object[] m : ms) stock.put((long) m[0], (int) l(p, p.has("locations") ? "capacity" : "stock", 0));
        }
    }

    String itemType(JsonObject p) { return "SERVICE".equals(s(p, "type")) ? "SERVICE" : "BUSINESS_PRODUCT"; }

    List<JsonObject> filter(Predicate<JsonObject> f) {
        return products.values().stream().filter(f).collect(Collectors.toList());
    }

    static boolean inCollection(JsonObject p, long col) {
        for (JsonElement e : p.getAsJsonArray("cols")) if (e.getAsLong() == col) return true;
        return false;
    }

    /** Sorts by "field,dir" as the app sends it (lastModifiedDate, createdDate, newPrice, name). */
    static List<JsonObject> sort(List<JsonObject> list, String sort) {
        if (blank(sort)) return list;
        String[] sp = sort.split(",");
        Comparator<JsonObject> c = switch (sp[0]) {
            case "newPrice", "price", "orgPrice" -> Comparator.comparingDouble(Core::price);
            case "name" -> Comparator.comparing(p -> s(p, "name"));
            default -> Comparator.comparing(p -> s(p, "date"));
        };
        if (sp.length > 1 && sp[1].equalsIgnoreCase("desc")) c = c.reversed();
        list.sort(c);
        return list;
    }
}
