package com.example.touchtv;

import static com.example.touchtv.SearchTest.fragment;
import static com.example.touchtv.SearchTest.next;
import static com.example.touchtv.SearchTest.row;
import static com.example.touchtv.SearchTest.settle;
import static com.example.touchtv.SearchTest.waitRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.example.touchtv.R;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.module.discover.view.activity.DiscoverActivity;
import com.telrotra.module.discover.view.fragment.DiscoverFragment2;
import com.telrotra.module.discover.view.fragment.DiscoverListFragment2;
import com.telrotra.module.discover.view.fragment.DiscoverListFragment3;
import com.telrotra.module.discover.view.fragment.DiscoverLiveFragment;
import com.telrotra.module.discover.view.fragment.SubscribeListFragment;
import com.telrotra.module.main.view.activity.HomeActivity;
import com.telrotra.module.main.view.activity.LiveDetailActivity;
import com.telrotra.module.main.view.activity.NVideoDetailActivity;
import com.telrotra.module.main.view.activity.VideoDetailActivity_v1;
import com.telrotra.module.mine.bean.UserBean;
import com.telrotra.module.mine.sync.AccountServiceImpl;

import org.json.JSONObject;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;

import stubserver.StubServer;

/** The Discover tab (DiscoverFragment2) and the Discover categories page (DiscoverActivity). */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubApi.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static DiscoverFragment2 discoverTab(HomeActivity home) {
        home.findViewById(R.id.tab_discover).performClick();
        DiscoverFragment2[] f = new DiscoverFragment2[1];
        StubApi.idleUntil(() -> (f[0] = fragment(home, DiscoverFragment2.class)) != null && f[0].getView() != null);
        return f[0];
    }

    private static RecyclerView list(DiscoverFragment2 f, int id) {
        return f.getView().findViewById(id);
    }

    /** The categories page as the Discover tab's 发现 button opens it, on the given tab. */
    private static DiscoverActivity categories(HomeActivity home, int tab) {
        Intent intent = next(home);
        assertEquals(DiscoverActivity.class.getName(), intent.getComponent().getClassName());
        DiscoverActivity a = Robolectric.buildActivity(DiscoverActivity.class, intent).setup().get();
        a.findViewById(tab).performClick();
        settle(a);
        return a;
    }

    private static RecyclerView page(DiscoverActivity a, Class<? extends android.support.v4.app.Fragment> type) {
        return pageView(a, type).findViewById(R.id.list);
    }

    private static View pageView(DiscoverActivity a, Class<? extends android.support.v4.app.Fragment> type) {
        android.support.v4.app.Fragment[] f = new android.support.v4.app.Fragment[1];
        StubApi.idleUntil(() -> (f[0] = fragment(a, type)) != null && f[0].getView() != null);
        return f[0].getView();
    }

    /** Registers and stores the user through the app's account service, as the login screens do. */
    private void login() {
        AccountServiceImpl account = new AccountServiceImpl();
        JSONObject[] got = new JSONObject[1];
        ResponseCallback cb = new ResponseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                got[0] = response;
            }

            @Override
            public void onFailure(ErrorResponeBean error) {
                throw new AssertionError("login failed");
            }
        };
        account.sendCode(cb, "13800000001", true);
        StubApi.idleUntil(() -> got[0] != null);
        got[0] = null;
        account.register(cb, "13800000001", server.codeFor("13800000001"), "secret1", MyApplication.getInstance());
        StubApi.idleUntil(() -> got[0] != null);
        account.saveCurrentUser(com.telrotra.common.network.ApiConfig.gson.fromJson(got[0].toString(), UserBean.class),
                MyApplication.getInstance());
    }

    @Test
    public void guestSeesHotMediaNewsThenSubscribingInMediaTabShowsThatMediasNews() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        DiscoverFragment2 tab = discoverTab(home);
        RecyclerView hot = list(tab, R.id.recyclerView_hotMediaState);
        assertNotNull(waitRow(hot, "还没有订阅"));
        waitRow(hot, "新片定档国庆档").performClick();
        Intent detail = next(home);
        assertEquals(NVideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("bean").contains("新片定档国庆档"));

        tab.getView().findViewById(R.id.discover).performClick();
        DiscoverActivity a = categories(home, R.id.tab_media);
        RecyclerView media = page(a, SubscribeListFragment.class);
        waitRow(media, "美食地图").findViewById(R.id.tv_dingyue).performClick();
        settle(a);
        assertNotNull(row(media, "已订阅"));

        RecyclerView subscribed = list(tab, R.id.recyclerView_subscribedMediaNews);
        waitRow(subscribed, "街头美食探店");
        assertEquals(View.VISIBLE, subscribed.getVisibility());
        assertEquals(View.GONE, tab.getView().findViewById(R.id.chanven_hotMediaState).getVisibility());

        // the media H5 page is told which media the guest follows
        tab.getView().findViewById(R.id.imv_back).performClick();
        String url = next(home).getStringExtra("url");
        assertTrue(url.startsWith(server.baseUrl() + "/h5/v1.2/media.html?"));
        assertTrue(new String(Base64.getDecoder().decode(url.substring(url.indexOf('?') + 1))).contains("alreadySub=204&"));
    }

    @Test
    public void loggedInSubscriptionIsKeptOnTheServerAndFeedsTheTab() {
        login();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        DiscoverFragment2 tab = discoverTab(home);
        waitRow(list(tab, R.id.recyclerView_hotMediaState), "还没有订阅");
        tab.getView().findViewById(R.id.discover).performClick();
        DiscoverActivity a = categories(home, R.id.tab_media);
        waitRow(page(a, SubscribeListFragment.class), "娱乐前线").findViewById(R.id.tv_dingyue).performClick();

        RecyclerView subscribed = list(tab, R.id.recyclerView_subscribedMediaNews);
        waitRow(subscribed, "音乐节阵容公布");
        assertNotNull(row(subscribed, "新片定档国庆档"));
    }

    @Test
    public void todayShowsItemsAndASecondRefreshAdvancesThePage() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        discoverTab(home).getView().findViewById(R.id.discover).performClick();
        DiscoverActivity a = categories(home, R.id.tab_taday);
        RecyclerView today = page(a, DiscoverListFragment2.class);
        waitRow(today, "深圳今日天气晴好");
        assertNull(row(today, "新片定档国庆档"));
        ((PtrFrameLayout) pageView(a, DiscoverListFragment2.class).findViewById(R.id.view_frame)).autoRefresh(true);
        waitRow(today, "新片定档国庆档");
        assertNotNull(row(today, "深圳今日天气晴好"));
        row(today, "新片定档国庆档").performClick();
        assertEquals(NVideoDetailActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void hotAndLiveListTheirItemsAndOpenTheirDetailScreens() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        discoverTab(home).getView().findViewById(R.id.discover).performClick();
        DiscoverActivity a = categories(home, R.id.tab_hot);
        RecyclerView hot = page(a, DiscoverListFragment3.class);
        // the list's header is one view instance: a removal animation still holding it races the next answer
        hot.setItemAnimator(null);
        waitRow(hot, "航拍城市夜景（上）").performClick();
        assertEquals(VideoDetailActivity_v1.class.getName(), next(a).getComponent().getClassName());
        assertNull(row(hot, "台风过境后城市恢复秩序"));
        loadMore(hot);
        settle(a);
        waitRow(hot, "台风过境后城市恢复秩序");

        a.findViewById(R.id.tab_live).performClick();
        settle(a);
        waitRow(page(a, DiscoverLiveFragment.class), "体育频道").performClick();
        assertEquals(LiveDetailActivity.class.getName(), next(a).getComponent().getClassName());
    }

    /** Each pull shows a hint header for two seconds; a second pull inside them must not shift the rows once both hints go. */
    @Test
    public void aSecondPullBeforeTheHintGoesLeavesTodayHotAndLiveRowsInPlace() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        discoverTab(home).getView().findViewById(R.id.discover).performClick();
        DiscoverActivity a = categories(home, R.id.tab_taday);
        pullTwiceAndKeepRows(a, DiscoverListFragment2.class, "深圳今日天气晴好");
        a.findViewById(R.id.tab_hot).performClick();
        pullTwiceAndKeepRows(a, DiscoverListFragment3.class, "航拍城市夜景（上）");
        a.findViewById(R.id.tab_live).performClick();
        pullTwiceAndKeepRows(a, DiscoverLiveFragment.class, "体育频道");
    }

    private static void pullTwiceAndKeepRows(DiscoverActivity a, Class<? extends android.support.v4.app.Fragment> type, String loaded) {
        RecyclerView list = page(a, type);
        list.setItemAnimator(null);
        waitRow(list, loaded);
        PtrFrameLayout frame = pageView(a, type).findViewById(R.id.view_frame);
        for (int pull = 0; pull < 2; pull++) {
            frame.autoRefresh(true);
            StubApi.idleUntil(() -> !frame.isRefreshing());
            settle(a);
        }
        for (int k = 0; k < 3; k++) {
            settle(a);
        }
        List<List<String>> shown = rows(list);
        list.getAdapter().notifyDataSetChanged();
        assertEquals(shown, rows(list));
    }

    private static List<List<String>> rows(RecyclerView list) {
        SearchTest.layout((android.app.Activity) list.getContext());
        List<List<String>> out = new ArrayList<>();
        for (int k = 0; k < list.getChildCount(); k++) {
            out.add(SearchTest.texts(list.getChildAt(k)));
        }
        return out;
    }

    /** Taps the list's load-more footer. */
    private static void loadMore(RecyclerView list) {
        ((ViewGroup) waitRow(list, "点击加载更多")).getChildAt(0).performClick();
    }

    @Test
    public void subscribedNewsLoadMoreAppendsTheNextPageAndPullRefreshStartsOver() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        DiscoverFragment2 tab = discoverTab(home);
        tab.getView().findViewById(R.id.discover).performClick();
        DiscoverActivity a = categories(home, R.id.tab_media);
        RecyclerView media = page(a, SubscribeListFragment.class);
        waitRow(media, "深圳早报").findViewById(R.id.tv_dingyue).performClick();
        waitRow(media, "城市影像").findViewById(R.id.tv_dingyue).performClick();

        // the two media have 12 news; a page holds 10, the oldest two come with load-more
        RecyclerView subscribed = list(tab, R.id.recyclerView_subscribedMediaNews);
        waitRow(subscribed, "航拍城市夜景（下）");
        assertNull(row(subscribed, "社区志愿者服务活动"));
        loadMore(subscribed);
        waitRow(subscribed, "社区志愿者服务活动");
        assertNotNull(row(subscribed, "人工智能进课堂"));
        assertNotNull(row(subscribed, "深圳今日天气晴好"));

        ((PtrFrameLayout) tab.getView().findViewById(R.id.chanven_subscribedMediaNews)).autoRefresh(true);
        StubApi.idleUntil(() -> row(subscribed, "社区志愿者服务活动") == null);
        assertNotNull(row(subscribed, "深圳今日天气晴好"));
    }

    @Test
    public void offlineDiscoverTabShowsTheErrorViewAndRetryLoads() throws Exception {
        server.stop();
        ShadowConnectivityManager net = shadowOf((ConnectivityManager) MyApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo online = ((ConnectivityManager) MyApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        net.setActiveNetworkInfo(null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        DiscoverFragment2 tab = discoverTab(home);
        View error = tab.getView().findViewById(R.id.rl_error);
        StubApi.idleUntil(() -> error.getVisibility() == View.VISIBLE);

        server = StubApi.start();
        net.setActiveNetworkInfo(online);
        tab.getView().findViewById(R.id.ll_error_content).performClick();
        waitRow(list(tab, R.id.recyclerView_hotMediaState), "新片定档国庆档");
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void reopenedCategoriesPageReplaysTodayAndLiveFromTheCache() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        DiscoverFragment2 tab = discoverTab(home);
        tab.getView().findViewById(R.id.discover).performClick();
        DiscoverActivity first = categories(home, R.id.tab_live);
        waitRow(page(first, DiscoverListFragment2.class), "深圳今日天气晴好");
        waitRow(page(first, DiscoverLiveFragment.class), "体育频道");
        long later = System.currentTimeMillis() + 1_800_000L;
        first.finish();

        tab.getView().findViewById(R.id.discover).performClick();
        DiscoverActivity again = categories(home, R.id.tab_live);
        RecyclerView today = page(again, DiscoverListFragment2.class);
        assertNotNull(row(today, "深圳今日天气晴好"));
        // the replay keeps the page: the next pull brings page 2
        ((PtrFrameLayout) pageView(again, DiscoverListFragment2.class).findViewById(R.id.view_frame)).autoRefresh(true);
        waitRow(today, "新片定档国庆档");
        // the replayed play URL validity is not moved on by the clock a second time
        row(page(again, DiscoverLiveFragment.class), "体育频道").performClick();
        long valid = new JSONObject(next(again).getStringExtra("bean")).getLong("videoValidTime");
        assertTrue(valid <= later);
        assertTrue(valid > later - 60_000L);
    }
}
