package com.example.touchtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.NewsConverter;
import com.telrotra.module.main.bean.NewBean;
import com.telrotra.module.main.view.activity.ComplaintActivity;
import com.telrotra.module.main.view.activity.NVideoDetailActivity;
import com.telrotra.module.mine.bean.UserBean;
import com.telrotra.module.mine.sync.AccountServiceImpl;
import com.telrotra.module.mine.view.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

/** NEWS, COMM, SHARE, REPORT: the news detail opened from the 推荐 feed's first item. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest {
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubApi.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // ---- shared helpers (also used by VideoDetailTest) ----

    static JsonObject http(String method, String url, String body, String jwt) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("X-ITOUCHTV-DEVICE-ID", "test");
        if (jwt != null) {
            c.setRequestProperty("Authorization", "Bearer " + jwt);
        }
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** The 推荐 feed's items as the app parses them. */
    static JsonArray feed(StubServer server) throws Exception {
        return http("GET", server.baseUrl() + "/newsservice/v3/recommendNews?userId=IMEI_test&size=10", null, null)
                .getAsJsonArray("newsList");
    }

    /** Signs in on the stand-in (third-party account) and stores the user as the app does. */
    static UserBean login(StubServer server) throws Exception {
        JsonObject u = http("POST", server.baseUrl() + "/userservice/v1/thirdPartyAccount/login",
                "{\"thirdPartyType\":\"qq\",\"thirdPartyId\":\"t1\",\"thirdPartyNickName\":\"测试用户\"}", null);
        UserBean user = ApiConfig.gson.fromJson(u, UserBean.class);
        new AccountServiceImpl().saveCurrentUser(user, RuntimeEnvironment.getApplication());
        return user;
    }

    /** The screen the detail pages are started from (a feed's host). */
    static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The activity from the Intent the app started last, created only (its onCreate has run). */
    static <T extends Activity> ActivityController<T> created(Class<T> type) {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).create();
    }

    static String decodedUrl(String url) {
        int q = url.indexOf('?');
        return url.substring(0, q + 1) + new String(Base64.decode(url.substring(q + 1), Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    static void clickBoardItem(String label) {
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        android.widget.ListView list = board.getListView();
        for (int k = 0; k < list.getAdapter().getCount(); k++) {
            if (label.equals(String.valueOf(list.getAdapter().getItem(k)))) {
                shadowOf(board).clickOnItem(k);
                return;
            }
        }
        throw new AssertionError("no " + label + " on the share board");
    }

    /** Runs the main looper's clock on (animations, delayed posts). */
    static void idleFor(long ms) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }

    /** Whether a shown TextView under root has this text. */
    static boolean shows(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int k = 0; k < g.getChildCount(); k++) {
                if (shows(g.getChildAt(k), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Opens the comment panel and waits for the stand-in's comments. */
    static void openComments(Activity a) {
        a.findViewById(R.id.iv_comment).performClick();
        StubApi.idleUntil(() -> {
            idleFor(100);
            return a.findViewById(R.id.ll_comment_list).getVisibility() == View.VISIBLE
                    && a.findViewById(R.id.comment_loading_dialog).getVisibility() != View.VISIBLE;
        });
    }

    /** Types a comment and sends it. */
    static void sendComment(Activity a, String text) {
        a.findViewById(R.id.btnEdit).performClick();
        ((TextView) a.findViewById(R.id.et_comment_content)).setText(text);
        a.findViewById(R.id.btn_send_comment).performClick();
    }

    static String latestToast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        return t == null ? null : t.getView() instanceof TextView ? ((TextView) t.getView()).getText().toString()
                : ShadowToast.getTextOfLatestToast();
    }

    static JsonObject comments(StubServer server, int sid) throws Exception {
        return http("GET", server.baseUrl() + "/newsservice/v1/comment?type=1&sid=" + sid + "&page=1&size=20&commentTime=0", null, null);
    }

    JsonObject feedItem(int sid) throws Exception {
        for (com.google.gson.JsonElement e : feed(server)) {
            if (e.getAsJsonObject().get("sid").getAsInt() == sid) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("sid " + sid + " not in the feed");
    }

    NewBean firstNews() throws Exception {
        JsonObject item = feed(server).get(0).getAsJsonObject();
        assertEquals(0, item.get("contentType").getAsInt());
        return ApiConfig.gson.fromJson(item, NewBean.class);
    }

    /** As NewsItemClickListener2 does for a text item: channel 0, plate 1. */
    ActivityController<NVideoDetailActivity> openDetail(NewBean bean) {
        NVideoDetailActivity.start(host(), NewsConverter.newBeanToNewVideo(bean), 0, 1);
        return created(NVideoDetailActivity.class);
    }

    NVideoDetailActivity shown(NewBean bean) {
        return openDetail(bean).start().postCreate(null).resume().visible().get();
    }

    static String loadedUrl(Activity a) {
        return shadowOf((android.webkit.WebView) field(a, "webView")).getLastLoadedUrl();
    }

    /** A field of the screen that is not in its view tree (a list header) or not shown. */
    @SuppressWarnings("unchecked")
    static <T> T field(Object o, String name) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    // ---- jobs ----

    @Test
    public void detailLoadsTheH5PageWithTheUserParameters() throws Exception {
        NewBean bean = firstNews();
        NVideoDetailActivity detail = openDetail(bean).get();
        String url = loadedUrl(detail);
        assertNotNull(shadowOf((android.webkit.WebView) field(detail, "webView")).getJavascriptInterface("touchtv"));
        String plain = decodedUrl(url);
        assertTrue(plain, plain.startsWith(ApiConfig.newsDetailH5Url + bean.getSid() + "&"));
        assertTrue(plain, plain.contains("&userId=0&") && plain.contains("&deviveId=IMEI_") && plain.contains("&channelID=0"));
    }

    @Test
    public void commentPanelListsTheCommentsAndAPostedCommentJoinsThem() throws Exception {
        login(server);
        NewBean bean = ApiConfig.gson.fromJson(feedItem(13), NewBean.class);
        Activity detail = shown(bean);
        openComments(detail);
        View list = detail.findViewById(R.id.comment_list);
        assertTrue(shows(list, "周末就去骑"));
        detail.findViewById(R.id.btnEdit).performClick();
        assertFalse(detail.findViewById(R.id.btn_send_comment).isEnabled()); // an empty box can't be sent

        sendComment(detail, "骑行道很漂亮");
        StubApi.idleUntil(() -> "评论成功".equals(latestToast()));
        idleFor(100);
        assertTrue(shows(list, "骑行道很漂亮"));
        assertEquals("骑行道很漂亮", comments(server, 13).getAsJsonArray("commonComments").get(0).getAsJsonObject()
                .get("content").getAsString());
    }

    @Test
    public void sendingACommentLoggedOutOpensLogin() throws Exception {
        Activity detail = shown(firstNews());
        sendComment(detail, "你好");
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    static int iconOf(Activity a, int id) {
        return shadowOf(((android.widget.ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }


    @Test
    public void collectAndUncollectReachTheStandInWhenLoggedIn() throws Exception {
        UserBean user = login(server);
        NewBean bean = firstNews();
        Activity detail = shown(bean);
        StubApi.idleUntil(() -> iconOf(detail, R.id.collect) == R.drawable.text_bar_collect);
        detail.findViewById(R.id.collect).performClick();
        assertEquals(R.drawable.text_bar_collect_pre, iconOf(detail, R.id.collect));
        StubApi.idleUntil(() -> uncheckedFavoured(user, bean.getSid()));
        detail.findViewById(R.id.collect).performClick();
        assertEquals(R.drawable.text_bar_collect, iconOf(detail, R.id.collect));
        StubApi.idleUntil(() -> !uncheckedFavoured(user, bean.getSid()));
    }

    boolean uncheckedFavoured(UserBean user, int sid) {
        try {
            return http("GET", server.baseUrl() + "/userservice/v1/appUser/" + user.getId() + "/favorite", null, user.getJwt())
                    .toString().contains("\"newsId\":" + sid);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aGuestCollectsLocallyAndTheDetailShowsItNextTime() throws Exception {
        NewBean bean = firstNews();
        Activity detail = shown(bean);
        detail.findViewById(R.id.collect).performClick();
        detail.finish();
        Activity again = shown(bean);
        assertEquals(R.drawable.text_bar_collect_pre, iconOf(again, R.id.collect));
    }

    @Test
    public void aShareIsReportedToTheStandIn() throws Exception {
        NewBean bean = firstNews();
        Activity detail = shown(bean);
        detail.findViewById(R.id.share).performClick();
        clickBoardItem("SINA");
        StubApi.idleUntil(() -> !server.records("share").isEmpty());
        JsonObject share = server.records("share").get(0);
        assertEquals("" + bean.getSid(), share.get("id").getAsString());
        assertEquals("SINA", share.get("platform").getAsString());
    }

    /** From the detail's share board 举报 to the complaint screen with its reasons loaded. */
    ComplaintActivity openComplaint(Activity detail) {
        detail.findViewById(R.id.share).performClick();
        clickBoardItem("举报");
        Intent i = shadowOf(detail).getNextStartedActivityForResult().intent;
        ComplaintActivity complaint = Robolectric.buildActivity(ComplaintActivity.class, i).setup().get();
        GridView grid = complaint.findViewById(R.id.reasionGridView);
        StubApi.idleUntil(() -> grid.getAdapter().getCount() > 1);
        return complaint;
    }

    @Test
    public void aComplaintWithTwoReasonsReachesTheStandInAndReturnsToTheDetail() throws Exception {
        NewBean bean = firstNews();
        Activity detail = shown(bean);
        ComplaintActivity complaint = openComplaint(detail);
        GridView grid = complaint.findViewById(R.id.reasionGridView);
        grid.getAdapter().getView(0, null, grid).performClick();
        grid.getAdapter().getView(1, null, grid).performClick();
        complaint.findViewById(R.id.btnOk).performClick();
        StubApi.idleUntil(complaint::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(complaint).getResultCode());
        JsonObject sent = server.records("complaint").get(0);
        assertEquals("" + bean.getSid(), sent.get("itemId").getAsString());
        assertEquals("news", sent.get("type").getAsString());
        assertEquals(2, sent.getAsJsonArray("reasonList").size());
    }

    @Test
    public void aComplaintWithNoReasonIsRefused() throws Exception {
        Activity detail = shown(firstNews());
        ComplaintActivity complaint = openComplaint(detail);
        complaint.findViewById(R.id.btnOk).performClick();
        idleFor(100);
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
        assertFalse(complaint.isFinishing());
        assertTrue(server.records("complaint").isEmpty());
    }

    /** What the H5 page does on a tap: navigates to a ??cmd?? URL carrying the JSON payload. */
    static void h5Command(Activity a, String cmd, JsonObject payload) {
        android.webkit.WebView web = field(a, "webView");
        String json = payload.toString().substring(1);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "http://h5/page??" + cmd + "??=%7B" + java.net.URLEncoder.encode(json, StandardCharsets.UTF_8));
    }

    @Test
    public void aRelatedNewsTapOpensItsDetail() throws Exception {
        NewBean bean = firstNews();
        Activity detail = shown(bean);
        JsonObject related = http("GET", server.baseUrl() + "/newsservice/v3/relevantNewsRecommend?newsId=" + bean.getSid()
                + "&size=5", null, null).getAsJsonArray("set").get(0).getAsJsonObject();
        JsonObject payload = new JsonObject();
        for (String k : new String[] {"sid", "title", "weMediaSid", "weMediaName", "contentType"}) {
            payload.add(k, related.get(k));
        }
        h5Command(detail, "guess", payload);
        idleFor(100);
        assertTrue(detail.isFinishing());
        NVideoDetailActivity next = created(NVideoDetailActivity.class).get();
        assertTrue(decodedUrl(loadedUrl(next)).startsWith(ApiConfig.newsDetailH5Url + related.get("sid").getAsInt() + "&"));
    }
}
