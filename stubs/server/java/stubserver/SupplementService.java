// API stand-in: the supplement service (versions, hot-fix, complaints, search, upload tokens, feedback) and the log service.
package stubserver;

import static stubserver.StubServer.arr;
import static stubserver.StubServer.o;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.s;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.UUID;

final class SupplementService {
    private final StubServer s;
    private final JsonObject seed;

    SupplementService(StubServer s, JsonObject seed) {
        this.s = s;
        this.seed = seed;
        String p = "/supplementservice";
        s.on("GET", p + "/v1/checkVersion", this::hotFix);
        s.on("GET", p + "/v2/checkVersion", this::appVersion);
        s.on("GET", p + "/v1/complaintReason", c -> o("reasonList", reasons(c.need("type"))));
        s.on("POST", p + "/v1/complaint", this::complaint);
        s.on("POST", p + "/v1/search", this::search);
        s.on("POST", p + "/v2/search", this::search);
        s.on("GET", p + "/v1/uploadToken", c -> {
            String token = c.need("vender") + ":" + UUID.randomUUID();
            s.keep("uploadToken", o("token", token, "deviceId", c.device()));
            return o("token", token);
        });
        // the storage the upload token is for (Qiniu form upload stand-in): key = the given key or the content hash
        s.on("POST", "/qiniu/upload", c -> {
            String auth = String.valueOf(c.header("Authorization"));
            if (s.records("uploadToken").stream().noneMatch(t -> auth.equals("UpToken " + s(t, "token")))) {
                throw new StubServer.Fail(401, "40100", "bad token");
            }
            String hash = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(c.raw));
            String key = c.q.getOrDefault("key", hash);
            s.keep("upload", o("key", key, "hash", hash, "size", c.raw.length));
            return o("key", key, "hash", hash);
        });
        s.on("POST", p + "/v1/feedback", c -> {
            s.keep("feedback", o("comments", c.need("comments"), "contact", c.p("contact"), "deviceId", c.p("deviceId")));
            return ok();
        });
        s.on("POST", "/bigdataservice/v1/log", c -> {
            s.keep("log", o("bigdatalog", c.need("bigdatalog"), "deviceId", c.device()));
            return ok();
        });
    }

    String latest() {
        return s(seed.getAsJsonObject("appVersion"), "latest");
    }

    boolean isPatch(String fileName) {
        return seed.getAsJsonArray("hotFixes").asList().stream().anyMatch(h -> s(h.getAsJsonObject(), "fileUrl").endsWith("/" + fileName));
    }

    List<String> liveReasons(String type) {
        return strings(seed.getAsJsonObject("liveReportReasons"), type);
    }

    private List<String> reasons(String type) {
        return strings(seed.getAsJsonObject("complaintReasons"), type);
    }

    private static List<String> strings(JsonObject table, String key) {
        if (!table.has(key)) {
            throw new StubServer.Fail(400, "40006", "未知的举报类型");
        }
        return table.getAsJsonArray(key).asList().stream().map(JsonElement::getAsString).toList();
    }

    /** "1.10" > "1.9"; a leading "v" is ignored. */
    private static int compare(String a, String b) {
        String[] x = a.replaceFirst("^v", "").split("\\."), y = b.replaceFirst("^v", "").split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int d = Integer.compare(k < x.length ? Integer.parseInt(x[k]) : 0, k < y.length ? Integer.parseInt(y[k]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    /** HotFixPatchBean {updateTime, fileUrl} for this app version; 404 when it has no patch. */
    private Object hotFix(Call c) {
        String version = c.need("version");
        return seed.getAsJsonArray("hotFixes").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(h -> compare(s(h, "version"), version) == 0).findFirst()
                .orElseThrow(() -> new StubServer.Fail(404, "40405", "没有补丁"));
    }

    /**
     * AppVersionBean: targetVersion is empty when the app is up to date. isSupported 0 lets the
     * app's dialog be cancelled (the version is still at or above the minimum); 1 forces it.
     */
    private Object appVersion(Call c) {
        JsonObject v = seed.getAsJsonObject("appVersion");
        String version = c.need("version");
        boolean older = compare(version, s(v, "latest")) < 0;
        return o("targetVersion", older ? s(v, "latest") : "", "targetVersionDescription", older ? s(v, "description") : "",
                "isSupported", compare(version, s(v, "minSupported")) < 0 ? 1 : 0, "fileUrl", older ? s(v, "fileUrl") : "");
    }

    /** ComplaintBean {itemId, type, reasonList}; the reasons must be ones offered for the type. */
    private Object complaint(Call c) {
        JsonObject body = c.obj();
        String type = c.need("type");
        List<String> allowed = reasons(type);
        List<String> chosen = new ArrayList<>();
        if (body.has("reasonList")) {
            body.getAsJsonArray("reasonList").forEach(r -> chosen.add(r.getAsString()));
        }
        if (chosen.isEmpty() || !allowed.containsAll(chosen)) {
            throw new StubServer.Fail(400, "40007", "请选择举报理由");
        }
        s.keep("complaint", o("itemId", c.need("itemId"), "type", type, "reasonList", chosen, "deviceId", c.device()));
        return ok();
    }

    /** searchType 0 news, 1 TV channels, 2 we-media; items from start, hit at a time; total as text. */
    private Object search(Call c) {
        String keyword = c.need("keyword");
        List<JsonObject> found = switch (c.need("searchType")) {
            case "0" -> s.news.search(keyword).stream().map(s.news::item).toList();
            case "1" -> s.live.search(keyword);
            case "2" -> s.news.searchMedia(keyword).stream().map(s.news::mediaJson).toList();
            default -> throw new StubServer.Fail(400, "40000", "unknown searchType");
        };
        int start = Math.min(c.pi("start", 0), found.size());
        return o("items", arr(found.subList(start, Math.min(found.size(), start + c.pi("hit", 15)))), "total", "" + found.size());
    }
}
