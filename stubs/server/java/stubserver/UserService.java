// API stand-in: the user service (verification codes, accounts, JWTs, profile, favourites, subscriptions, devices).
package stubserver;

import static stubserver.StubServer.arr;
import static stubserver.StubServer.o;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.s;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class UserService {
    static final class User {
        int id;
        String mobileNumber, password, nickName, avatarUrl, signature, thirdPartyType;
        final Map<Long, JsonObject> favorites = new LinkedHashMap<>();
        final Map<Long, String> subscriptions = new LinkedHashMap<>();
    }

    private final StubServer s;
    private final SecureRandom random = new SecureRandom();
    final Map<Integer, User> byId = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> codePurpose = new HashMap<>();
    private final Map<String, User> byThirdParty = new HashMap<>();

    UserService(StubServer s) {
        this.s = s;
        String u = "/userservice/v1";
        s.on("POST", u + "/verificationCode", this::sendCode);
        s.on("POST", u + "/appUser", this::register);
        s.on("POST", u + "/login", this::login);
        s.on("POST", u + "/password", this::resetPassword);
        s.on("POST", u + "/thirdPartyAccount/login", this::thirdPartyLogin);
        s.on("PUT", u + "/appUser/*", this::updateProfile);
        s.on("POST", u + "/appUser/*/jwt", c -> o("jwt", s.jwt(owner(c, true).id)));
        s.on("GET", u + "/appUser/*/favorite", c -> favorites(owner(c, false)));
        s.on("POST", u + "/appUser/*/favorite", this::addFavorites);
        s.on("DELETE", u + "/appUser/*/favorite", this::deleteFavorites);
        s.on("GET", u + "/appUser/*/subscription", c -> subscriptions(owner(c, false)));
        s.on("POST", u + "/appUser/*/subscription", this::subscribe);
        s.on("DELETE", u + "/appUser/*/subscription", this::unsubscribe);
        s.on("POST", u + "/device", c -> {
            s.keep("device", c.obj());
            return ok();
        });
        s.on("POST", u + "/punchin", c -> {
            s.keep("punchin", o("deviceId", c.need("deviceId"), "userId", c.p("userId"), "time", System.currentTimeMillis()));
            return ok();
        });
    }

    /** UserBean as the app reads it: id (path id), userid (header id), profile and a fresh jwt. */
    JsonObject json(User u) {
        return o("id", u.id, "userid", "" + u.id, "mobileNumber", u.mobileNumber, "nickName", u.nickName,
                "avatarUrl", u.avatarUrl, "signature", u.signature, "thirdPartyType", u.thirdPartyType, "jwt", s.jwt(u.id));
    }

    /** The logged-in user (Bearer), who must be the user named in the path. */
    private User owner(Call c, boolean allowExpired) {
        User u = byId.get(s.bearer(c, allowExpired));
        if (u == null) {
            throw new StubServer.Fail(401, "40100", "未登录或登录已失效");
        }
        if (!c.seg(0).equals("" + u.id)) {
            throw new StubServer.Fail(403, "40300", "无权访问该用户");
        }
        return u;
    }

    private User byMobile(String mobile) {
        return byId.values().stream().filter(u -> mobile.equals(u.mobileNumber)).findFirst().orElse(null);
    }

    private User newUser(String nickName) {
        User u = new User();
        u.id = 1001 + byId.size();
        u.nickName = nickName;
        u.signature = "";
        byId.put(u.id, u);
        return u;
    }

    private Object sendCode(Call c) {
        String mobile = c.need("mobileNumber");
        String purpose = c.need("purpose");
        if (!mobile.matches("1\\d{10}")) {
            throw new StubServer.Fail(400, "40004", "手机号格式不正确");
        }
        if (purpose.equals("registration") && byMobile(mobile) != null) {
            throw new StubServer.Fail(400, "40001", "该手机号已注册");
        }
        if (purpose.equals("resetPassword") && byMobile(mobile) == null) {
            throw new StubServer.Fail(400, "40002", "该手机号未注册");
        }
        // each purpose's screen checks its own code length: 6 to register, 8 to reset a password
        codes.put(mobile, purpose.equals("resetPassword") ? String.format("%08d", random.nextInt(100_000_000))
                : String.format("%06d", random.nextInt(1_000_000)));
        codePurpose.put(mobile, purpose);
        return ok();
    }

    private void useCode(String mobile, String code, String purpose) {
        if (code == null || !code.equals(codes.get(mobile)) || !purpose.equals(codePurpose.get(mobile))) {
            throw new StubServer.Fail(400, "40005", "验证码错误");
        }
        codes.remove(mobile);
    }

    private Object register(Call c) {
        String mobile = c.need("mobileNumber");
        String password = c.need("password");
        if (byMobile(mobile) != null) {
            throw new StubServer.Fail(400, "40001", "该手机号已注册");
        }
        useCode(mobile, c.p("verificationCode"), "registration");
        User u = newUser("用户" + mobile.substring(mobile.length() - 4));
        u.mobileNumber = mobile;
        u.password = password;
        return json(u);
    }

    private Object login(Call c) {
        User u = byMobile(c.need("mobileNumber"));
        if (u == null || !c.need("password").equals(u.password)) {
            throw new StubServer.Fail(400, "40003", "手机号或密码错误");
        }
        return json(u);
    }

    private Object resetPassword(Call c) {
        String mobile = c.need("mobileNumber");
        User u = byMobile(mobile);
        if (u == null) {
            throw new StubServer.Fail(400, "40002", "该手机号未注册");
        }
        String password = c.need("newPassword");
        useCode(mobile, c.p("verificationCode"), "resetPassword");
        u.password = password;
        return ok();
    }

    private Object thirdPartyLogin(Call c) {
        String key = c.need("thirdPartyType") + ":" + c.need("thirdPartyId");
        User u = byThirdParty.get(key);
        if (u == null) {
            u = newUser(c.p("thirdPartyNickName") == null ? "用户" : c.p("thirdPartyNickName"));
            u.avatarUrl = c.p("thirdPartyAvatarUrl");
            u.thirdPartyType = c.p("thirdPartyType");
            byThirdParty.put(key, u);
        }
        return json(u);
    }

    private Object updateProfile(Call c) {
        User u = owner(c, false);
        String nick = c.p("nickName");
        if (nick != null && byId.values().stream().anyMatch(o -> o != u && nick.equals(o.nickName))) {
            throw new StubServer.Fail(400, "40008", "昵称已存在");
        }
        u.nickName = nick != null ? nick : u.nickName;
        u.avatarUrl = c.p("avatarUrl") != null ? c.p("avatarUrl") : u.avatarUrl;
        u.signature = c.p("signature") != null ? c.p("signature") : u.signature;
        return json(u);
    }

    // ---- favourites: {favoriteList:[{newsId, timestamp, title, imageUrl, weMediaName, videoTimeLength}]} ----

    private Object favorites(User u) {
        List<JsonObject> list = new ArrayList<>(u.favorites.values());
        list.sort(Comparator.comparing((JsonObject f) -> Long.parseLong(s(f, "timestamp"))).reversed());
        return o("favoriteList", arr(list));
    }

    private Object addFavorites(Call c) {
        User u = owner(c, false);
        for (JsonElement e : c.array()) {
            JsonObject f = e.getAsJsonObject();
            long newsId = f.get("newsId").getAsLong();
            JsonObject n = s.news.find((int) newsId);
            String ts = s(f, "timestamp") != null ? s(f, "timestamp") : "" + System.currentTimeMillis();
            u.favorites.put(newsId, o("newsId", newsId, "timestamp", ts, "title", s(n, "title"),
                    "imageUrl", s.news.firstImage(n), "weMediaName", s.news.mediaName(n),
                    "videoTimeLength", "" + StubServer.i(n, "videoTimeLength")));
        }
        return favorites(u);
    }

    private Object deleteFavorites(Call c) {
        User u = owner(c, false);
        for (String id : c.q.getOrDefault("newsIdList", "").split(",")) {
            if (!id.isEmpty()) {
                u.favorites.remove(Long.parseLong(id));
            }
        }
        return favorites(u);
    }

    // ---- subscriptions: {subscriptionList:[{mediaId, timestamp}]} (ids and times as text) ----

    private Object subscriptions(User u) {
        List<JsonObject> list = new ArrayList<>();
        u.subscriptions.forEach((id, ts) -> list.add(o("mediaId", "" + id, "timestamp", ts)));
        list.sort(Comparator.comparing((JsonObject f) -> Long.parseLong(s(f, "timestamp"))).reversed());
        return o("subscriptionList", arr(list));
    }

    private Object subscribe(Call c) {
        User u = owner(c, false);
        for (JsonElement e : c.array()) {
            JsonObject m = e.getAsJsonObject();
            long id = m.get("mediaId").getAsLong();
            s.news.media((int) id);
            u.subscriptions.put(id, s(m, "timestamp") != null ? s(m, "timestamp") : "" + System.currentTimeMillis());
        }
        return subscriptions(u);
    }

    private Object unsubscribe(Call c) {
        User u = owner(c, false);
        for (String id : c.q.getOrDefault("mediaIdList", "").split(",")) {
            if (!id.isEmpty()) {
                u.subscriptions.remove(Long.parseLong(id));
            }
        }
        return subscriptions(u);
    }

    /** How many users subscribe to this media. */
    int subscribers(long mediaId) {
        return (int) byId.values().stream().filter(u -> u.subscriptions.containsKey(mediaId)).count();
    }
}
