// API stand-in: the live service (TV channels, programmes, play URLs, viewers) and the live-room endpoints.
package stubserver;

import static stubserver.StubServer.arr;
import static stubserver.StubServer.i;
import static stubserver.StubServer.o;
import static stubserver.StubServer.page;
import static stubserver.StubServer.s;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * A TV channel goes out with every field the app's channel beans read (LiveListBean, live and
 * discover LiveListItemBean, DiscoverLiveBean): sid/pk, name, onlineCnt, url/videoUrl,
 * avatarUrl (JSON text {bg, logo}), videoValidTime (ms from now, -1 = never), the programme now
 * on air (programId, programName, programDesc, progBeginTime, progEndTime) and the H5 links.
 */
final class LiveService {
    private final StubServer s;
    private final JsonObject seed;
    private final List<JsonObject> channels = new ArrayList<>();
    private final Map<Integer, Set<String>> watchers = new HashMap<>();
    private final Map<String, Set<String>> rooms = new HashMap<>();

    LiveService(StubServer s, JsonObject seed) {
        this.s = s;
        this.seed = seed;
        seed.getAsJsonArray("tvChannels").forEach(e -> channels.add(e.getAsJsonObject()));
        String l = "/liveservice/v1";
        // the carousel's channels come without a play URL: the app asks tvChannelPlayUrl when it plays one
        s.on("GET", l + "/recommendLive", c -> o(
                "recommendList", arr(channels.stream().filter(ch -> ch.get("recommend").getAsBoolean()).map(this::channelJson)
                        .peek(j -> j.remove("url")).toList()),
                "otherList", arr(channels.stream().filter(ch -> !ch.get("recommend").getAsBoolean()).map(this::channelJson).toList())));
        s.on("GET", l + "/tvChannels", this::tvChannels);
        s.on("GET", l + "/menu/*", c -> o("result", programmes(channel(Integer.parseInt(c.seg(0))))));
        s.on("GET", l + "/tvChannelPlayUrl", c -> {
            JsonObject ch = channel(c.pi("channelId", 0));
            s.keep("playUrl", o("channelId", i(ch, "sid")));
            return o("videoUrl", playUrl(ch), "videoValidTime", ch.get("validMillis").getAsLong());
        });
        s.on("GET", l + "/tvChanneldisplay", c -> watch(c, true));
        s.on("GET", l + "/tvChannelclose", c -> watch(c, false));
        s.on("GET", l + "/excellentLive", c -> o("resultList", arr(channels.stream()
                .sorted(Comparator.comparingInt(this::online).reversed()).map(this::channelJson).toList())));
        // live-room base (ApiConfig.liveRoomBaseUrl = <base>/liveservice/)
        s.on("GET", l + "/mediaLivingNew", this::liveShows);
        s.on("GET", l + "/mediaAnnounce", c -> o("announceList", arr(seed.getAsJsonArray("announcements").asList().stream()
                .map(e -> announce(e.getAsJsonObject())).toList())));
        s.on("POST", l + "/joinInLivingRoom", c -> room(c, c.need("id"), true));
        s.on("POST", l + "/leaveLiveRoom", c -> room(c, c.need("mediaLiveId"), false));
        s.on("GET", l + "/currentCount/*", c -> o("currentCount", audience(show(c.seg(0)))));
        s.on("POST", l + "/createRYToken", this::chatToken);
        s.on("POST", l + "/getComplaint/*", c -> o("complaintList", arr(s.supplement.liveReasons(c.need("type")).stream()
                .map(r -> o("reason", r, "type", Integer.parseInt(c.p("type")))).toList())));
        s.on("POST", l + "/addComplaint/*", c -> {
            s.keep("liveComplaint", o("userId", c.seg(0), "itemId", c.need("itemId"), "reason", c.need("reason"), "type", c.p("type")));
            return StubServer.ok();
        });
    }

    JsonObject channel(int sid) {
        return channels.stream().filter(ch -> i(ch, "sid") == sid).findFirst()
                .orElseThrow(() -> new StubServer.Fail(404, "40403", "频道不存在"));
    }

    JsonObject show(String id) {
        return seed.getAsJsonArray("liveShows").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(x -> id.equals(s(x, "id"))).findFirst().orElseThrow(() -> new StubServer.Fail(404, "40404", "直播不存在"));
    }

    private int online(JsonObject ch) {
        return i(ch, "onlineBase") + watchers.getOrDefault(i(ch, "sid"), Set.of()).size();
    }

    private String playUrl(JsonObject ch) {
        long valid = ch.get("validMillis").getAsLong();
        return s.base + "/media/tv" + i(ch, "sid") + ".m3u8" + (valid > 0 ? "?expires=" + (System.currentTimeMillis() + valid) : "");
    }

    /** Today's and tomorrow's programmes as RemindOrderBean {pk, name, progBegin (ms text), tvChannelPk}. */
    List<JsonObject> programmes(JsonObject ch) {
        List<JsonObject> out = new ArrayList<>();
        int k = 0;
        for (int day = 0; day < 2; day++) {
            for (JsonElement e : ch.getAsJsonArray("programmes")) {
                long begin = LocalDate.now().plusDays(day).atTime(LocalTime.parse(e.getAsJsonArray().get(0).getAsString()))
                        .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
                out.add(o("pk", "" + (i(ch, "sid") * 100 + k++), "name", e.getAsJsonArray().get(1).getAsString(),
                        "progBegin", "" + begin, "tvChannelPk", i(ch, "sid")));
            }
        }
        return out;
    }

    JsonObject channelJson(JsonObject ch) {
        int sid = i(ch, "sid");
        List<JsonObject> ps = programmes(ch);
        long now = System.currentTimeMillis();
        int k = 0;
        while (k + 1 < ps.size() && Long.parseLong(s(ps.get(k + 1), "progBegin")) <= now) {
            k++;
        }
        JsonObject p = ps.get(k);
        long end = k + 1 < ps.size() ? Long.parseLong(s(ps.get(k + 1), "progBegin"))
                : LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        String url = playUrl(ch);
        return o("sid", sid, "pk", sid, "name", s(ch, "name"), "desc", s(ch, "desc"), "onlineCnt", "" + online(ch),
                "url", url, "videoUrl", url, "videoValidTime", ch.get("validMillis").getAsLong(),
                "avatarUrl", o("bg", s.base + "/img/tv" + sid + "_bg.png", "logo", s.base + "/img/tv" + sid + "_logo.png").toString(),
                "progAvatarUrl", s.base + "/img/prog" + s(p, "pk") + ".png", "programId", Integer.parseInt(s(p, "pk")),
                "programName", s(p, "name"), "programDesc", s(ch, "name") + " " + s(p, "name"),
                "progBeginTime", s(p, "progBegin"), "progEndTime", end,
                "h5Url4App", s.base + "/h5/v1.2/livedetail.html?sid=" + sid, "h5Url4Share", s.base + "/h5/v1.2/liveshare.html?sid=" + sid);
    }

    /** The recommended channel most watched now, for the 推荐 feed (inserted at preferPosition). */
    JsonObject tvLive() {
        JsonObject best = channels.stream().filter(ch -> ch.get("recommend").getAsBoolean())
                .max(Comparator.comparingInt(this::online)).orElse(channels.get(0));
        JsonObject r = channelJson(best);
        r.addProperty("preferPosition", 2);
        return r;
    }

    List<JsonObject> search(String keyword) {
        return channels.stream().map(this::channelJson)
                .filter(ch -> s(ch, "name").contains(keyword) || s(ch, "programName").contains(keyword)).toList();
    }

    /** Snapshot = highest channel sid when paging began. */
    private Object tvChannels(Call c) {
        long snap = c.pl("channelsSnapShotNumber", 0);
        long s0 = snap != 0 ? snap : channels.stream().mapToInt(ch -> i(ch, "sid")).max().orElse(0);
        List<JsonObject> in = channels.stream().filter(ch -> i(ch, "sid") <= s0).toList();
        return o("channelsSnapShotNumber", s0, "tvChannels", arr(page(in, c.pi("pageNumber", 1), c.pi("pageSize", 10))
                .stream().map(this::channelJson).toList()));
    }

    /** Watch start/end reports: the device joins or leaves the channel's viewers. */
    private Object watch(Call c, boolean start) {
        JsonObject ch = channel(c.pi("sid", 0));
        Set<String> set = watchers.computeIfAbsent(i(ch, "sid"), k -> new HashSet<>());
        s.keep("watch", o("sid", i(ch, "sid"), "start", start));
        if (start) {
            set.add(c.device());
        } else {
            set.remove(c.device());
        }
        return o("onlineCnt", online(ch));
    }

    // ---- media live shows ----

    private int audience(JsonObject show) {
        return i(show, "status") == 1 ? i(show, "onlineBase") + rooms.getOrDefault(s(show, "id"), Set.of()).size() : 0;
    }

    private JsonObject showJson(JsonObject show) {
        JsonObject r = show.deepCopy();
        r.remove("onlineBase");
        r.remove("hoursAgo");
        r.addProperty("onlineCount", audience(show));
        r.addProperty("hourAgo", i(show, "hoursAgo") + "小时前");
        r.addProperty("shareUrl", s.base + "/h5/v1.2/ldsshare.html?mediaLiveId=" + s(show, "id"));
        return r;
    }

    /** {viewList, viewCount}: shows on air first, then by start; pageNum (1-based) and pageSize. */
    private Object liveShows(Call c) {
        List<JsonObject> all = seed.getAsJsonArray("liveShows").asList().stream().map(JsonElement::getAsJsonObject)
                .sorted(Comparator.comparingInt((JsonObject x) -> -i(x, "status")).thenComparingInt(x -> i(x, "hoursAgo"))).toList();
        return o("viewList", arr(page(all, c.pi("pageNum", 1), c.pi("pageSize", 10)).stream().map(this::showJson).toList()),
                "viewCount", all.size());
    }

    private Object room(Call c, String id, boolean join) {
        JsonObject show = show(id);
        Set<String> set = rooms.computeIfAbsent(id, k -> new HashSet<>());
        if (join) {
            set.add(c.device());
        } else {
            set.remove(c.device());
        }
        return o("currentCount", audience(show));
    }

    /** Chat token for the room; a logged-in viewer (id + jwt) chats under the profile name. */
    private Object chatToken(Call c) {
        JsonObject show = show(c.need("mediaLiveId"));
        String name = "游客" + c.device().substring(Math.max(0, c.device().length() - 4));
        String avatar = s.base + "/img/guest.png";
        if (c.p("id") != null) {
            UserService.User u = s.users.byId.get(s.verifyJwt(c.need("jwt"), false));
            if (u == null || !c.p("id").equals("" + u.id)) {
                throw new StubServer.Fail(401, "40100", "未登录或登录已失效");
            }
            name = u.nickName;
            avatar = u.avatarUrl != null ? u.avatarUrl : avatar;
        }
        return o("token", UUID.randomUUID().toString(), "userName", name, "avatarUrl", avatar, "count", audience(show));
    }

    private JsonObject announce(JsonObject a) {
        return o("id", s(a, "id"), "name", s(a, "name"), "mediaName", s(a, "mediaName"),
                "beginAt", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(s.t0 + i(a, "inMinutes") * 60_000L)));
    }
}
