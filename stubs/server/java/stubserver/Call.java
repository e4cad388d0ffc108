// API stand-in: one request as the handlers see it (path, query, body, headers).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Call {
    final String method;
    final String path;
    final String[] parts;
    final String rawQuery;
    final Map<String, String> q;
    final byte[] raw;
    final String body;
    private final HttpExchange ex;
    private JsonElement json;
    List<String> seg;

    Call(HttpExchange ex) throws Exception {
        this.ex = ex;
        method = ex.getRequestMethod();
        path = ex.getRequestURI().getRawPath();
        parts = path.substring(1).split("/");
        rawQuery = ex.getRequestURI().getRawQuery();
        q = rawQuery == null ? new LinkedHashMap<>() : parseQuery(rawQuery);
        raw = ex.getRequestBody().readAllBytes();
        body = new String(raw, StandardCharsets.UTF_8);
    }

    /** The app sends GET values unencoded, so a value that does not decode is kept as sent. */
    static Map<String, String> parseQuery(String query) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                v = URLDecoder.decode(v, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException keepRaw) {
                // not percent-encoded
            }
            m.put(k, v);
        }
        return m;
    }

    String seg(int k) {
        return seg.get(k);
    }

    String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    String device() {
        String d = header("X-ITOUCHTV-DEVICE-ID");
        return d == null ? "" : d;
    }

    JsonElement json() {
        if (json == null) {
            try {
                json = body.isBlank() ? new JsonObject() : JsonParser.parseString(body);
            } catch (RuntimeException e) {
                throw new StubServer.Fail(400, "40000", "body is not JSON");
            }
        }
        return json;
    }

    JsonObject obj() {
        return json().isJsonObject() ? json().getAsJsonObject() : new JsonObject();
    }

    JsonArray array() {
        if (!json().isJsonArray()) {
            throw new StubServer.Fail(400, "40000", "body must be a JSON array");
        }
        return json().getAsJsonArray();
    }

    /** A query parameter, or else a member of a JSON object body. */
    String p(String key) {
        if (q.containsKey(key)) {
            return q.get(key);
        }
        JsonElement e = "GET".equals(method) ? null : obj().get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    String need(String key) {
        String v = p(key);
        if (v == null || v.isEmpty()) {
            throw new StubServer.Fail(400, "40000", "missing " + key);
        }
        return v;
    }

    int pi(String key, int def) {
        String v = p(key);
        return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
    }

    long pl(String key, long def) {
        String v = p(key);
        return v == null || v.isEmpty() ? def : Long.parseLong(v.trim());
    }
}
