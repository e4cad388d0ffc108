// API stand-in: the news service (channels, feeds, news content, we-media, discover lists, likes, reads, shares, comments).
package stubserver;

import static stubserver.StubServer.arr;
import static stubserver.StubServer.i;
import static stubserver.StubServer.o;
import static stubserver.StubServer.page;
import static stubserver.StubServer.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

/**
 * News items go out in the NewBean shape: coverUrl is JSON text {"L":[..],"S":[..]} (both lists
 * present), videoUrl is JSON text {"source":{sd,hd,ud}} (also given as the videoSourceBean
 * object), tagsJsonArray is JSON text; no layout "type" is sent, so the app derives it from the
 * images. A snapshot number is the highest sid a list held when paging began.
 */
final class NewsService {
    private final StubServer s;
    private final JsonObject seed;
    /** Newest first. */
    private final List<JsonObject> all = new ArrayList<>();
    private final Map<Integer, JsonObject> media = new LinkedHashMap<>();
    private final Map<Integer, List<JsonObject>> comments = new HashMap<>();
    private final Set<String> wonderful = new HashSet<>();
    private final Set<String> likes = new HashSet<>();
    private final Map<String, Integer> recommendCursor = new HashMap<>();
    private int commentSeq;

    NewsService(StubServer s, JsonObject seed) {
        this.s = s;
        this.seed = seed;
        for (JsonElement m : seed.getAsJsonArray("media")) {
            media.put(i(m.getAsJsonObject(), "weMediaSid"), m.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("news")) {
            JsonObject n = e.getAsJsonObject();
            n.addProperty("time", s.t0 - i(n, "minutesAgo") * 60_000L);
            all.add(n);
        }
        all.sort(Comparator.comparingLong(this::time).reversed());
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject bean = addComment(i(c, "sid"), s(c, "content"), s(c, "nickName"), s(c, "userIconUrl"),
                    s.t0 - i(c, "minutesAgo") * 60_000L, null);
            if (c.has("wonderful")) {
                wonderful.add(s(bean, "commentId"));
            }
        }
        String n = "/newsservice";
        s.on("GET", n + "/v2/channel", this::channels);
        s.on("GET", n + "/v3/recommendNews", this::recommend);
        s.on("GET", n + "/v3/channelNews", this::channelNews);
        s.on("GET", n + "/v1/hotNews", c -> snapPage(sorted(all, "readCount"), c, "newsList"));
        s.on("GET", n + "/v3/newscontent", this::content);
        s.on("GET", n + "/v1/albumNews", c -> o("list", items(album(find(c.pi("newsId", 0))))));
        s.on("GET", n + "/v3/relevantNewsRecommend", c -> o("set", items(related(find(c.pi("newsId", 0)), c.pi("size", 10)))));
        s.on("POST", n + "/v3/collectedNews", this::collected);
        s.on("GET", n + "/v1/weMedia", c -> o("mediaList", arr(page(new ArrayList<>(media.values()), c.pi("pageNum", 1),
                c.pi("pageSize", 10)).stream().map(this::mediaJson).toList())));
        s.on("GET", n + "/v1/weMediaDetail", c -> mediaJson(media(c.pi("weMediaSid", 0))));
        s.on("GET", n + "/v1/weMediaNews", c -> snapPage(ofMedia(Set.of(i(media(c.pi("weMediaSid", 0)), "weMediaSid"))), c, "newsList"));
        s.on("POST", n + "/v1/subscribedMedia", this::subscribedMedia);
        s.on("POST", n + "/v1/subscribedMediaNews", this::subscribedMediaNews);
        s.on("POST", n + "/v1/hotMediaState", this::hotMediaState);
        s.on("GET", n + "/v1/todayNews", c -> discover(c, all.stream().filter(x -> time(x) > s.t0 - 86_400_000L).toList()));
        s.on("GET", n + "/v1/hotTop", c -> discover(c, sorted(all, "readCount")));
        s.on("PUT", n + "/v1/newslike/*", this::like);
        s.on("POST", n + "/v2/newsVideo/*/readCount", c -> o("readCount", bump(find(Integer.parseInt(c.seg(0))), "readCount")));
        s.on("PUT", n + "/v1/newsshare/*/*", this::share);
        s.on("GET", n + "/v1/comment", this::comments);
        s.on("POST", n + "/v1/comment", this::postComment);
    }

    // ---- lookups and shapes ----

    JsonObject find(int sid) {
        return all.stream().filter(n -> i(n, "sid") == sid).findFirst()
                .orElseThrow(() -> new StubServer.Fail(404, "40401", "新闻不存在"));
    }

    JsonObject media(int id) {
        JsonObject m = media.get(id);
        if (m == null) {
            throw new StubServer.Fail(404, "40402", "媒体号不存在");
        }
        return m;
    }

    private long time(JsonObject n) {
        return n.get("time").getAsLong();
    }

    private int sid(JsonObject n) {
        return i(n, "sid");
    }

    String mediaName(JsonObject n) {
        return s(media.get(i(n, "weMediaSid")), "weMediaName");
    }

    String firstImage(JsonObject n) {
        if (!n.has("cover")) {
            return null;
        }
        JsonArray l = n.getAsJsonObject("cover").getAsJsonArray("L");
        JsonArray sm = n.getAsJsonObject("cover").getAsJsonArray("S");
        return l.size() > 0 ? l.get(0).getAsString() : sm.size() > 0 ? sm.get(0).getAsString() : null;
    }

    /** NewBean JSON. */
    JsonObject item(JsonObject n) {
        int sid = sid(n);
        JsonObject m = media.get(i(n, "weMediaSid"));
        boolean video = n.has("video");
        JsonObject source = video ? o("source", n.get("video")) : null;
        return o("sid", sid, "title", s(n, "title"), "summary", s(n, "summary"), "channelId", i(n, "channelId"),
                "contentType", video ? 1 : 0, "weMediaSid", i(m, "weMediaSid"), "weMediaName", s(m, "weMediaName"),
                "mediaName", s(m, "weMediaName"), "weMediaAvatarUrl", s(m, "avatarUrl"), "createTime", time(n),
                "updateTime", time(n), "readCount", i(n, "readCount"), "likeCount", i(n, "likeCount"),
                "shareCount", i(n, "shareCount"), "commentCount", comments(sid).size(), "commentStatus", 0,
                "albumPk", i(n, "albumPk"), "videoTimeLength", i(n, "videoTimeLength"),
                "h5Url4App", s.base + "/h5/v1.2/newsdetail.html?sid=" + sid,
                "h5Url4Share", s.base + "/h5/v1.2/" + (video ? "videoshare" : "newsshare") + ".html?sid=" + sid,
                "tagsJsonArray", n.get("tags").toString(), "coverUrl", n.has("cover") ? n.get("cover").toString() : null,
                "videoUrl", video ? source.toString() : null, "videoSourceBean", source);
    }

    JsonArray items(List<JsonObject> news) {
        return arr(news.stream().map(this::item).toList());
    }

    /** SubscribeLocalDBBean / SubscribeBean JSON; subscribeCnt counts this server's subscribers too. */
    JsonObject mediaJson(JsonObject m) {
        int id = i(m, "weMediaSid");
        return o("weMediaSid", id, "weMediaName", s(m, "weMediaName"), "desc", s(m, "desc"),
                "avatarUrl", s(m, "avatarUrl"), "subscribeCnt", i(m, "subscribeCnt") + s.users.subscribers(id));
    }

    /** The H5 media page: each media with a subscribe link, its JSON after "??json" without the leading brace (the app adds it). */
    String mediaPage() {
        StringBuilder b = new StringBuilder("<ul>");
        for (JsonObject m : media.values()) {
            b.append("<li>").append(s(m, "weMediaName")).append(" <a href=\"subscribe??json")
                    .append(URLEncoder.encode(mediaJson(m).toString().substring(1), StandardCharsets.UTF_8)).append("\">订阅</a></li>");
        }
        return b.append("</ul>").toString();
    }

    List<JsonObject> search(String keyword) {
        return all.stream().filter(n -> s(n, "title").contains(keyword) || s(n, "summary").contains(keyword)).toList();
    }

    List<JsonObject> searchMedia(String keyword) {
        return media.values().stream().filter(m -> s(m, "weMediaName").contains(keyword) || s(m, "desc").contains(keyword)).toList();
    }

    private List<JsonObject> sorted(List<JsonObject> list, String count) {
        return list.stream().sorted(Comparator.comparingInt((JsonObject n) -> i(n, count)).reversed()).toList();
    }

    private List<JsonObject> ofMedia(Set<Integer> ids) {
        return all.stream().filter(n -> ids.contains(i(n, "weMediaSid"))).toList();
    }

    private List<JsonObject> album(JsonObject n) {
        int pk = i(n, "albumPk");
        return pk == 0 ? List.of() : all.stream().filter(x -> i(x, "albumPk") == pk).sorted(Comparator.comparingLong(this::time)).toList();
    }

    /** Same channel or a shared tag, newest first. */
    private List<JsonObject> related(JsonObject n, int size) {
        Set<JsonElement> tags = new HashSet<>(n.getAsJsonArray("tags").asList());
        return all.stream().filter(x -> x != n && (i(x, "channelId") == i(n, "channelId")
                || x.getAsJsonArray("tags").asList().stream().anyMatch(tags::contains))).limit(size).toList();
    }

    private int bump(JsonObject n, String count) {
        n.addProperty(count, i(n, count) + 1);
        return i(n, count);
    }

    /** snapShotNumber 0 starts a snapshot (the highest sid); pages then hold only sids up to it. */
    private JsonObject snapPage(List<JsonObject> list, Call c, String key) {
        long snap = c.pl("snapShotNumber", 0);
        long s0 = snap != 0 ? snap : list.stream().mapToInt(this::sid).max().orElse(0);
        List<JsonObject> in = list.stream().filter(n -> sid(n) <= s0).toList();
        return o(key, items(page(in, c.pi("pageNum", 1), c.pi("pageSize", 10))), "snapShotNumber", s0);
    }

    // ---- handlers ----

    /** ChannelRequestBean {state, list, local}; local.childList[0] is the city channel of cCode. */
    private Object channels(Call c) {
        String cCode = c.p("cCode");
        JsonObject local = null;
        for (JsonElement e : seed.getAsJsonArray("cities")) {
            if (("" + i(e.getAsJsonObject(), "cityCode")).equals(cCode)) {
                local = o("channelId", 1000, "parentId", 0, "channelName", "本地", "kind", 0, "status", 0, "sort", 1000,
                        "childList", arr(List.of(e)));
            }
        }
        return o("state", "OK", "list", seed.get("channels"), "local", local);
    }

    /** Each call hands this userId the next size news after the ones it already got, round the list. */
    private Object recommend(Call c) {
        String user = c.need("userId");
        List<JsonObject> pool = all.stream().filter(n -> !n.has("headline")).toList();
        int from = recommendCursor.getOrDefault(user, 0);
        int size = Math.min(c.pi("size", 10), pool.size());
        List<JsonObject> out = new ArrayList<>();
        for (int k = 0; k < size; k++) {
            out.add(pool.get((from + k) % pool.size()));
        }
        recommendCursor.put(user, (from + size) % pool.size());
        return o("newsList", items(out), "tvLive", s.live.tvLive(),
                "headlineList", items(all.stream().filter(n -> n.has("headline")).toList()));
    }

    /** Snapshot paging, or (with channelType) the news newer than localLatestNewsTime. */
    private Object channelNews(Call c) {
        int channel = c.pi("channelId", 0);
        List<JsonObject> list = all.stream().filter(n -> i(n, "channelId") == channel).toList();
        if (c.p("channelType") == null) {
            return snapPage(list, c, "newsList");
        }
        long after = c.pl("localLatestNewsTime", 0);
        List<JsonObject> newer = list.stream().filter(n -> time(n) > after).toList();
        return o("newsList", items(page(newer, 1, c.pi("pageSize", 10))),
                "snapShotNumber", list.stream().mapToInt(this::sid).max().orElse(0));
    }

    /** The item's own fields plus thisNews, content, album, related news and wonderful comments. */
    private Object content(Call c) {
        JsonObject n = find(c.pi("sid", 0));
        JsonObject r = item(n);
        r.add("thisNews", item(n));
        r.addProperty("content", s(n, "content"));
        r.add("albumNewsList", items(album(n)));
        r.add("relateNewsList", items(related(n, 5)));
        r.add("wonderfulComments", arr(comments(sid(n)).stream().filter(x -> wonderful.contains(s(x, "commentId"))).toList()));
        return r;
    }

    /** MineCollectBean list for {"newsSids":[..]}; type 1 = has a picture, 0 = text. */
    private Object collected(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : c.obj().getAsJsonArray("newsSids")) {
            all.stream().filter(n -> sid(n) == id.getAsInt()).findFirst().ifPresent(n -> {
                JsonObject b = item(n);
                b.addProperty("type", firstImage(n) == null ? 0 : 1);
                out.add(b);
            });
        }
        return o("newsList", arr(out), "snapShotNumber", "" + all.stream().mapToInt(this::sid).max().orElse(0));
    }

    /** For each {weMediaSid, lastViewTime}: the media with its newest news and how many came since. */
    private Object subscribedMedia(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : c.obj().getAsJsonArray("subMedias")) {
            JsonObject sub = e.getAsJsonObject();
            JsonObject m = media.get(i(sub, sub.has("weMediaSid") ? "weMediaSid" : "mediaId"));
            if (m == null) {
                continue;
            }
            long seen = sub.has("lastViewTime") ? sub.get("lastViewTime").getAsLong() : 0;
            List<JsonObject> news = ofMedia(Set.of(i(m, "weMediaSid")));
            JsonObject r = mediaJson(m);
            r.addProperty("lastViewTime", seen);
            r.addProperty("updateNewsCount", news.stream().filter(n -> time(n) > seen).count());
            if (!news.isEmpty()) {
                r.addProperty("updateTime", time(news.get(0)));
                r.addProperty("title", s(news.get(0), "title"));
                r.addProperty("summary", s(news.get(0), "summary"));
            }
            out.add(r);
        }
        return o("mediaList", arr(out));
    }

    /** News of the given media, newest first, pageSize at a time after news.sid. */
    private Object subscribedMediaNews(Call c) {
        JsonObject body = c.obj();
        Set<Integer> ids = StreamSupport.stream(body.getAsJsonArray("mediapks").spliterator(), false)
                .map(JsonElement::getAsInt).collect(Collectors.toSet());
        List<JsonObject> list = ofMedia(ids);
        int from = 0;
        if (body.has("news")) {
            int last = i(body.getAsJsonObject("news"), "sid");
            from = list.indexOf(list.stream().filter(n -> sid(n) == last).findFirst().orElse(null)) + 1;
        }
        return o("result", items(list.subList(Math.min(from, list.size()),
                Math.min(list.size(), from + Integer.parseInt(c.p("pageSize") == null ? "10" : c.p("pageSize"))))));
    }

    /** The newest news of each media not yet listed in mediaIds (JSON text of an id array, or ""). */
    private Object hotMediaState(Call c) {
        String shown = c.p("mediaIds");
        Set<Integer> skip = new HashSet<>();
        if (shown != null && !shown.isBlank()) {
            JsonParser.parseString(shown).getAsJsonArray().forEach(e -> skip.add(e.getAsInt()));
        }
        List<JsonObject> out = new ArrayList<>();
        Set<Integer> seen = new HashSet<>();
        for (JsonObject n : all) {
            int m = i(n, "weMediaSid");
            if (!skip.contains(m) && seen.add(m)) {
                out.add(n);
            }
        }
        return o("result", items(page(out, 1, 10)));
    }

    /** Discover today/hot: {markDate, pageNo, resultList} with 5 items per page. */
    private Object discover(Call c, List<JsonObject> list) {
        int pageNo = c.pi("pageNo", 1);
        return o("markDate", new SimpleDateFormat("yyyyMMdd").format(new Date()), "pageNo", "" + pageNo,
                "resultList", items(page(list, Math.max(1, pageNo), 5)));
    }

    /** One like per device and news. */
    private Object like(Call c) {
        JsonObject n = find(Integer.parseInt(c.seg(0)));
        if (likes.add(c.device() + ":" + sid(n))) {
            bump(n, "likeCount");
        }
        return o("likeCount", i(n, "likeCount"));
    }

    /** Shares of news are counted on the news; every share (news, video or live id) is kept. */
    private Object share(Call c) {
        s.keep("share", o("id", c.seg(0), "platform", c.seg(1), "deviceId", c.device()));
        all.stream().filter(n -> ("" + sid(n)).equals(c.seg(0))).findFirst().ifPresent(n -> bump(n, "shareCount"));
        return StubServer.ok();
    }

    // ---- comments: CommentBean {commentId, content, nickName, userIconUrl, updateTime, type} ----

    private List<JsonObject> comments(int sid) {
        return comments.computeIfAbsent(sid, k -> new ArrayList<>());
    }

    private JsonObject addComment(int sid, String content, String nick, String icon, long time, Integer userPk) {
        JsonObject bean = o("commentId", "" + (++commentSeq), "sid", sid, "content", content, "nickName", nick,
                "userIconUrl", icon, "updateTime", time, "type", 1, "userPk", userPk);
        List<JsonObject> list = comments(sid);
        list.add(bean);
        list.sort(Comparator.comparingLong((JsonObject x) -> x.get("updateTime").getAsLong()).reversed());
        return bean;
    }

    /** Newest first; a later page holds the comments older than commentTime. */
    private Object comments(Call c) {
        List<JsonObject> list = comments(sid(find(c.pi("sid", 0))));
        long before = c.pl("commentTime", 0);
        long size = Math.min(c.pl("size", 10), 1000);
        List<JsonObject> common = list.stream().filter(x -> before <= 0 || x.get("updateTime").getAsLong() < before)
                .limit(size).toList();
        List<JsonObject> best = c.pi("page", 1) <= 1 && before <= 0
                ? list.stream().filter(x -> wonderful.contains(s(x, "commentId"))).toList() : List.of();
        return o("wonderfulComments", arr(best), "commonComments", arr(common), "commentCount", list.size());
    }

    private Object postComment(Call c) {
        UserService.User u = s.users.byId.get(s.bearer(c, false));
        if (u == null) {
            throw new StubServer.Fail(401, "40100", "未登录或登录已失效");
        }
        JsonObject n = find(c.pi("sid", 0));
        String content = c.need("content");
        return addComment(sid(n), content, u.nickName, u.avatarUrl, System.currentTimeMillis(), u.id);
    }
}
