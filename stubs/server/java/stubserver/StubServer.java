// API stand-in: an in-process HTTP server that replaces the app's user, news, live and supplement services in tests.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Binds 127.0.0.1 on an ephemeral port. Paths mirror ApiConfig: /userservice, /newsservice,
 * /liveservice (also the live-room base), /supplementservice, /bigdataservice/v1/log, plus /h5/**
 * pages, /img/* placeholder images, /media/* streams and /files/* downloads. Errors use the
 * ErrorResponeBean shape {errorCode, errorMessage}.
 */
public class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    interface Handler {
        Object handle(Call c) throws Exception;
    }

    record Route(String method, String[] parts, Handler h) {
    }

    record Raw(String type, byte[] data) {
    }

    static final class Fail extends RuntimeException {
        final int status;
        final String code;

        Fail(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final Map<String, List<JsonObject>> records = new HashMap<>();
    private final byte[] jwtKey = new byte[32];
    private HttpServer http;
    private ExecutorService pool;
    private byte[] png;
    String base;
    long t0;
    UserService users;
    NewsService news;
    LiveService live;
    SupplementService supplement;

    public StubServer start() throws Exception {
        new SecureRandom().nextBytes(jwtKey);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        t0 = System.currentTimeMillis();
        users = new UserService(this);
        news = new NewsService(this, seed("news.json"));
        live = new LiveService(this, seed("live.json"));
        supplement = new SupplementService(this, seed("supplement.json"));
        on("GET", "/img/*", c -> new Raw("image/png", png()));
        on("GET", "/media/*", this::media);
        on("GET", "/files/*", c -> new Raw(c.seg(0).endsWith(".apk") ? "application/vnd.android.package-archive"
                : "application/java-archive", file(c.seg(0))));
        on("GET", "/h5/**", this::h5);
        http.createContext("/", this::serve);
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.start();
        return this;
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The verification code last sent to this phone (no SMS), or null. */
    public synchronized String codeFor(String phone) {
        return users.codes.get(phone);
    }

    /** The profile of the user with this phone number as the app reads it, or null. */
    public synchronized JsonObject user(String phone) {
        return users.byId.values().stream().filter(u -> phone.equals(u.mobileNumber)).findFirst().map(users::json).orElse(null);
    }

    /** Log upload bodies as received, oldest first. */
    public synchronized List<JsonObject> logBatches() {
        return records("log");
    }

    /**
     * Kept records of one kind: "device", "punchin", "feedback", "complaint", "liveComplaint", "uploadToken",
     * "upload", "share", "log", "playUrl", "watch".
     */
    public synchronized List<JsonObject> records(String kind) {
        return new ArrayList<>(records.getOrDefault(kind, List.of()));
    }

    void keep(String kind, JsonObject record) {
        records.computeIfAbsent(kind, k -> new ArrayList<>()).add(record);
    }

    void on(String method, String pattern, Handler h) {
        routes.add(new Route(method, pattern.substring(1).split("/"), h));
    }

    private void serve(HttpExchange ex) {
        Object out;
        int status = 200;
        try {
            Call c = new Call(ex);
            Route r = match(c);
            synchronized (this) {
                out = r.h().handle(c);
            }
        } catch (Fail f) {
            status = f.status;
            out = o("errorCode", f.code, "errorMessage", f.getMessage());
        } catch (Exception e) {
            status = 500;
            out = o("errorCode", "50000", "errorMessage", String.valueOf(e));
        }
        try {
            byte[] data;
            if (out instanceof Raw raw) {
                ex.getResponseHeaders().set("Content-Type", raw.type());
                data = raw.data();
            } else {
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                data = GSON.toJson((JsonElement) out).getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().set("Cache-Control", "no-cache");
            ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
            ex.getResponseBody().write(data);
        } catch (Exception ignored) {
            // the client went away
        } finally {
            ex.close();
        }
    }

    private Route match(Call c) {
        boolean pathFound = false;
        for (Route r : routes) {
            String[] p = r.parts();
            boolean rest = p[p.length - 1].equals("**");
            int fixed = rest ? p.length - 1 : p.length;
            if (rest ? c.parts.length <= fixed : c.parts.length != fixed) {
                continue;
            }
            List<String> seg = new ArrayList<>();
            boolean ok = true;
            for (int k = 0; k < fixed && ok; k++) {
                if (p[k].equals("*")) {
                    seg.add(c.parts[k]);
                } else {
                    ok = p[k].equals(c.parts[k]);
                }
            }
            if (!ok) {
                continue;
            }
            pathFound = true;
            if (r.method().equals(c.method)) {
                c.seg = seg;
                return r;
            }
        }
        throw pathFound ? new Fail(405, "40500", "method not allowed") : new Fail(404, "40400", "no such path: " + c.path);
    }

    private JsonObject seed(String name) throws Exception {
        try (InputStream in = StubServer.class.getResourceAsStream(name)) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("@/", base + "/");
            return JsonParser.parseString(text).getAsJsonObject();
        }
    }

    // ---- JWT: HS256 with a per-server random key, subject = user id, 30 days ----

    String jwt(int userId) {
        long now = System.currentTimeMillis() / 1000;
        String signed = b64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64(GSON.toJson(o("sub", userId, "iat", now, "exp", now + 30L * 86400)).getBytes(StandardCharsets.UTF_8));
        return signed + "." + b64(hmac(signed));
    }

    /** The user id the Bearer token names, or a 401 Fail. */
    int bearer(Call c, boolean allowExpired) {
        String auth = c.header("Authorization");
        return verifyJwt(auth == null || !auth.startsWith("Bearer ") ? "" : auth.substring(7), allowExpired);
    }

    int verifyJwt(String token, boolean allowExpired) {
        String[] t = token.split("\\.");
        if (t.length != 3 || !MessageDigest.isEqual(b64(hmac(t[0] + "." + t[1])).getBytes(), t[2].getBytes())) {
            throw new Fail(401, "40100", "未登录或登录已失效");
        }
        JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(t[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        if (!allowExpired && claims.get("exp").getAsLong() < System.currentTimeMillis() / 1000) {
            throw new Fail(401, "40101", "登录已过期");
        }
        return claims.get("sub").getAsInt();
    }

    private byte[] hmac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(jwtKey, "HmacSHA256"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(byte[] data) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(data);
    }

    // ---- static content ----

    private byte[] png() throws Exception {
        if (png == null) {
            BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.LIGHT_GRAY);
            g.fillRect(0, 0, 8, 8);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            png = out.toByteArray();
        }
        return png;
    }

    /** A stream; a play URL carrying expires= is refused once that time has passed. */
    private Object media(Call c) {
        String expires = c.p("expires");
        if (expires != null && Long.parseLong(expires) < System.currentTimeMillis()) {
            throw new Fail(403, "40301", "播放地址已过期");
        }
        return new Raw("video/mp4", ("API stand-in stream " + c.seg(0) + "\n").repeat(16).getBytes(StandardCharsets.UTF_8));
    }

    /** A download of a few KB (APK or hot-fix patch), the same bytes for the same name. */
    private byte[] file(String name) {
        if (!name.equals("app-" + supplement.latest() + ".apk") && !supplement.isPatch(name)) {
            throw new Fail(404, "40400", "no such file");
        }
        return ("API stand-in file " + name + "\n").repeat(4096 / (name.length() + 19) + 1).getBytes(StandardCharsets.UTF_8);
    }

    /** Plain pages under the h5 base; the query may be Base64 text (UrlUtils.encodeQueryParams). */
    private Object h5(Call c) {
        Map<String, String> q = c.q;
        if (c.rawQuery != null) {
            try {
                String plain = new String(Base64.getDecoder().decode(c.rawQuery), StandardCharsets.UTF_8);
                if (plain.contains("=")) {
                    q = Call.parseQuery(plain);
                }
            } catch (IllegalArgumentException notBase64) {
                // a plain query
            }
        }
        String page = c.parts[c.parts.length - 1];
        String title = page;
        String body = "";
        String id = q.getOrDefault("sid", q.get("mediaLiveId"));
        if (id != null && (page.startsWith("news") || page.startsWith("video"))) {
            JsonObject n = news.find(Integer.parseInt(id));
            title = n.get("title").getAsString();
            body = n.get("content").getAsString();
        } else if (id != null && page.startsWith("live")) {
            JsonObject ch = live.channel(Integer.parseInt(id));
            title = ch.get("name").getAsString();
            StringBuilder b = new StringBuilder("<ul>");
            for (JsonElement p : live.programmes(ch)) {
                b.append("<li>").append(p.getAsJsonObject().get("name").getAsString()).append("</li>");
            }
            body = b.append("</ul>").toString();
        } else if (page.startsWith("media")) {
            body = news.mediaPage();
        } else if (id != null && page.startsWith("lds")) {
            title = live.show(id).get("name").getAsString();
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title>"
                + "<script>function videoControl(play){}</script></head><body><h1>" + title + "</h1>" + body
                + "<p>" + q + "</p></body></html>";
        return new Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---- JSON helpers ----

    /** An object from key/value pairs; null values are left out. */
    static JsonObject o(Object... kv) {
        JsonObject r = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            if (kv[k + 1] != null) {
                r.add((String) kv[k], kv[k + 1] instanceof JsonElement e ? e : GSON.toJsonTree(kv[k + 1]));
            }
        }
        return r;
    }

    static JsonArray arr(Collection<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    /** Page pageNum (1-based) of size items. */
    static <T> List<T> page(List<T> all, int pageNum, int size) {
        int from = Math.max(0, (pageNum - 1) * size);
        return from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + size));
    }

    static int i(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }

    static String s(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static JsonObject ok() {
        return o("result", true);
    }
}
