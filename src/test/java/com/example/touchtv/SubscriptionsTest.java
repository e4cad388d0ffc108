package com.example.touchtv;

import static com.example.touchtv.VideoFeedTest.findList;
import static com.example.touchtv.VideoFeedTest.idleWithClock;
import static com.example.touchtv.VideoFeedTest.openTab;
import static com.example.touchtv.VideoFeedTest.text;
import static com.example.touchtv.VideoFeedTest.visiblePage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.view.WebViewActivity;
import com.telrotra.module.main.view.activity.HomeActivity;
import com.telrotra.module.main.view.activity.MediaNODetialActivity_v1;
import com.telrotra.module.mine.bean.UserBean;
import com.telrotra.module.mine.sync.AccountServiceImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubApi.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The rows a list shows in this text view, top to bottom. */
    static String rows(RecyclerView list, int id) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View t = list.getChildAt(i).findViewById(id);
            if (t != null) {
                b.append(text(list.getChildAt(i), id)).append('|');
            }
        }
        return b.toString();
    }

    /** The 订阅 tab's list once it shows a row with this media name. */
    static RecyclerView subscribedList(HomeActivity home, String name) {
        RecyclerView[] list = new RecyclerView[1];
        idleWithClock(() -> {
            list[0] = findList(visiblePage(home));
            return list[0] != null && list[0].getId() == R.id.recyclerview && rows(list[0], R.id.tv_weMediaName).contains(name);
        });
        return list[0];
    }

    /** Taps the first media of the tab's grid and opens the we-media page it starts. */
    static MediaNODetialActivity_v1 openMediaFromGrid(HomeActivity home, RecyclerView grid) {
        grid.getChildAt(0).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(201L, open.getLongExtra("weMediaSid", -1));
        MediaNODetialActivity_v1 media = Robolectric.buildActivity(MediaNODetialActivity_v1.class, open).setup().get();
        RecyclerView news = media.findViewById(R.id.recyclerview);
        idleWithClock(() -> "深圳早报".equals(text(media.getWindow().getDecorView(), R.id.tv_name)) && news.getChildCount() > 1);
        return media;
    }

    /** The more button, then the share board's subscribe entry (labelled as the current state). */
    static void tapSubscribe(Activity media, String label) {
        media.findViewById(R.id.rl_more).performClick();
        idleWithClock(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);
        AlertDialog board = (AlertDialog) ShadowDialog.getLatestDialog();
        CharSequence[] items = shadowOf(board).getItems();
        for (int i = 0; i < items.length; i++) {
            if (label.equals(items[i].toString())) {
                shadowOf(board).clickOnItem(i);
                return;
            }
        }
        throw new AssertionError("no " + label + " on the share board");
    }

    static JsonObject call(StubServer server, String method, String path, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setRequestMethod(method);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    static int subscriberCount(StubServer server) {
        return call(server, "GET", "/newsservice/v1/weMediaDetail?weMediaSid=201", null).get("subscribeCnt").getAsInt();
    }

    @Test
    public void guestSubscribesFromMediaPageAndTabShowsIt() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView grid = openTab(home, "订阅", 4);
        assertEquals(R.id.grid_rv, grid.getId());
        MediaNODetialActivity_v1 media = openMediaFromGrid(home, grid);
        assertEquals("1200订阅", text(media.getWindow().getDecorView(), R.id.tv_readcount));

        tapSubscribe(media, "订阅");
        assertEquals("已订阅", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(media).getResultCode());
        RecyclerView list = subscribedList(home, "深圳早报");
        assertTrue(rows(list, R.id.tv_title), rows(list, R.id.tv_title).startsWith("深圳今日天气晴好|"));
        assertEquals(1200, subscriberCount(server));

        // the same local store answers on the we-media page: it offers to unsubscribe, which empties the tab
        list.getChildAt(1).performClick();
        MediaNODetialActivity_v1 again = Robolectric.buildActivity(MediaNODetialActivity_v1.class, shadowOf(home).getNextStartedActivity()).setup().get();
        idleWithClock(() -> "深圳早报".equals(text(again.getWindow().getDecorView(), R.id.tv_name)));
        tapSubscribe(again, "已订阅");
        assertEquals("已取消订阅", ShadowToast.getTextOfLatestToast());
        idleWithClock(() -> findList(visiblePage(home)) != null && findList(visiblePage(home)).getId() == R.id.grid_rv);
    }

    @Test
    public void userSubscriptionReachesServerAndUnsubscribeRemovesIt() {
        UserBean user = ApiConfig.gson.fromJson(call(server, "POST", "/userservice/v1/thirdPartyAccount/login",
                "{\"thirdPartyType\":\"QQ\",\"thirdPartyId\":\"q1\",\"thirdPartyNickName\":\"QQ\"}").toString(), UserBean.class);
        new AccountServiceImpl().saveCurrentUser(user, MyApplication.getInstance());
        ActivityController<HomeActivity> first = Robolectric.buildActivity(HomeActivity.class).setup();
        MediaNODetialActivity_v1 media = openMediaFromGrid(first.get(), openTab(first.get(), "订阅", 4));
        tapSubscribe(media, "订阅");
        idleWithClock(() -> subscriberCount(server) == 1201);
        first.pause().stop().destroy();

        // a new start of the tab reads the subscription back from the stand-in
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        openTab(home, "订阅", 2);
        RecyclerView list = subscribedList(home, "深圳早报");
        list.getChildAt(1).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(201L, open.getLongExtra("weMediaSid", -1));
        MediaNODetialActivity_v1 again = Robolectric.buildActivity(MediaNODetialActivity_v1.class, open).setup().get();
        idleWithClock(() -> "深圳早报".equals(text(again.getWindow().getDecorView(), R.id.tv_name)));
        tapSubscribe(again, "已订阅");
        idleWithClock(() -> subscriberCount(server) == 1200);
        // a new start reads what the stand-in now holds: no subscriptions, so the tab shows the grid
        assertEquals(R.id.grid_rv, openTab(Robolectric.buildActivity(HomeActivity.class).setup().get(), "订阅", 4).getId());
    }

    @Test
    public void h5SubscriptionLinkUpdatesTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        openTab(home, "订阅", 4);
        visiblePage(home).findViewById(R.id.rl_webview).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), open.getComponent().getClassName());
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        android.webkit.WebView view = web.findViewById(R.id.wv_client);
        String page = shadowOf(view).getLastLoadedUrl();
        assertEquals(open.getStringExtra("url"), page);

        // the page's subscribe link for the second media, as the page's HTML carries it
        String html = VideoFeedTest.getText(page);
        int at = html.indexOf("href=\"", html.indexOf("城市影像")) + 6;
        String link = html.substring(at, html.indexOf('"', at));
        assertTrue(link, link.contains("??"));
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link);
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
        subscribedList(home, "城市影像");
    }
}
