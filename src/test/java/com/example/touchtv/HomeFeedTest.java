package com.example.touchtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.CacheUtil;
import com.telrotra.common.util.LocationUtil;
import com.telrotra.common.view.ScrollTabItem;
import com.telrotra.common.view.WeatherWebViewActivity;
import com.telrotra.module.main.bean.LocationBean;
import com.telrotra.module.main.view.activity.GuideActivity;
import com.telrotra.module.main.view.activity.HomeActivity;
import com.telrotra.module.main.view.activity.NVideoDetailActivity;
import com.telrotra.module.main.view.activity.SplashActivity;
import com.telrotra.module.main.view.channel.HomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Home news feeds: channel strip, 推荐, 热点, ordinary and city channels, channel editing. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    private static final List<String> TABS = List.of("推荐", "热点", "社会", "视频", "订阅", "娱乐", "体育", "科技");
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        server = StubApi.start();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    // ---- jobs ----

    /** TABS: one tab per stand-in channel, the page chosen by its name; a tap switches page. */
    @Test
    public void tabsFollowTheStandInChannels() {
        startHome();
        assertEquals(TABS, tabs());
        String[] pages = {"NewsListFragment2", "NewsListFragment", "NewsListFragment5", "VideoListFragment",
                "LocalSubscribeFragment", "NewsListFragment5"};
        for (int i = 0; i < pages.length; i++) {
            assertEquals(pages[i], page(i).getClass().getSimpleName());
        }
        openTab("体育");
        assertEquals(6, pager().getCurrentItem());
        assertTrue(tab(6).isSelected());
        assertFalse(tab(0).isSelected());
    }

    /** REC: the stand-in's news with the update banner; a row tap opens the detail of that row's news. */
    @Test
    public void recommendShowsNewsAndOpensDetail() {
        startHome();
        advance(600);
        RecyclerView list = list(page(0));
        StubApi.idleUntil(() -> list.getAdapter().getItemCount() > 1);
        String banner = text(page(0), R.id.update_text);
        assertTrue(banner, banner.matches(".*推荐\\d+条更新"));
        assertEquals(list.getAdapter().getItemCount() - 1, Integer.parseInt(banner.replaceAll("\\D", "")));
        View row = list.getChildAt(1);
        String title = ((TextView) row.findViewById(R.id.title)).getText().toString();
        assertEquals("深圳地铁新线今日开通", title); // headline pinned at the top
        row.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(NVideoDetailActivity.class.getName(), next.getComponent().getClassName());
        JsonObject bean = JsonParser.parseString(next.getStringExtra("bean")).getAsJsonObject();
        assertEquals(title, bean.get("title").getAsString());
        assertEquals(1, bean.get("sid").getAsInt());
    }

    /** HOT: the first page, then scrolling to the end loads the second page after the 3 s delay. */
    @Test
    public void hotLoadsASecondPage() {
        startHome();
        RecyclerView list = list(openTab("热点"));
        firstPage(list);
        int first = list.getAdapter().getItemCount();
        list.scrollBy(0, 100000);
        advance(3100);
        StubApi.idleUntil(() -> list.getAdapter().getItemCount() > first);
        assertEquals(first + 5, list.getAdapter().getItemCount()); // 15 hot news, 10 a page
    }

    /** CHAN: the city channel shows the weather row, whose tap opens the weather page; a news tap opens the detail. */
    @Test
    public void cityChannelShowsWeatherAndOpensPages() {
        LocationBean location = new LocationBean();
        location.setCityCode(440300);
        location.setProvinceCode(440000);
        LocationUtil.saveLocation(app, location);
        startHome();
        assertEquals("深圳", tabs().get(3));
        RecyclerView list = list(openTab("深圳"));
        StubApi.idleUntil(() -> list.getAdapter().getItemCount() > 2);
        WebView weather = list.getChildAt(1).findViewById(R.id.webViewWeather);
        assertTrue(shadowOf(weather).getLastLoadedUrl().startsWith(ApiConfig.weatherSmallUrl + "?"));
        list.getChildAt(1).findViewById(R.id.ll_webview).performClick();
        advance(10);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(WeatherWebViewActivity.class.getName(), next.getComponent().getClassName());
        String url = next.getStringExtra("url");
        assertTrue(url, url.startsWith(ApiConfig.weatherUrl + "?"));
        assertTrue(new String(Base64.decode(url.substring(url.indexOf('?') + 1), Base64.DEFAULT)).startsWith("cCode=440300&userId=0"));

        list.getChildAt(2).performClick();
        next = shadowOf(home).getNextStartedActivity();
        assertEquals(NVideoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("深圳今日天气晴好", JsonParser.parseString(next.getStringExtra("bean")).getAsJsonObject().get("title").getAsString());
    }

    /** EDIT: in edit mode a tapped channel moves to the other grid, is saved, and the tabs follow once the panel closes. */
    @Test
    public void editingMovesChannelAndTabsFollow() {
        startHome();
        GridView other = home.findViewById(R.id.otherGridView);
        moveOut(7);
        assertEquals(1, other.getAdapter().getCount());
        assertEquals("科技", ((TextView) other.getChildAt(0).findViewById(R.id.text_item)).getText().toString());
        assertEquals(TABS, tabs()); // not before the panel closes
        plus().performClick();
        advance(400);
        assertEquals(TABS.subList(0, 7), tabs());
        assertTrue(CacheUtil.getOtherChannels(app).contains("科技"));
        assertEquals(View.GONE, home.findViewById(R.id.ll_channel).getVisibility());
    }

    // ---- rules and error paths ----

    /** A changed channel answer is merged into the user's layout instead of rebuilding it (MainModel.removeChannel). */
    @Test
    public void serverChannelChangeKeepsTheUsersTabs() {
        startHome();
        moveOut(7);
        plus().performClick();
        advance(400);
        home.finish();
        // the next start locates the device, so the channel answer now holds the city channel
        GuideActivity.markGuideShown(app);
        Intent next = AppStartTest.startSplash();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        startHome();
        assertEquals(List.of("推荐", "热点", "社会", "深圳", "视频", "订阅", "娱乐", "体育"), tabs());
        assertTrue(CacheUtil.getOtherChannels(app).contains("科技"));
    }

    /** With the stand-in gone, a new Home shows the cached tabs and the cached 推荐 rows. */
    @Test
    public void cachedTabsAndRecommendShownOffline() {
        startHome();
        advance(600);
        StubApi.idleUntil(() -> list(page(0)).getAdapter().getItemCount() > 1);
        int count = list(page(0)).getAdapter().getItemCount();
        server.stop();
        server = null;
        startHome();
        advance(600);
        assertEquals(TABS, tabs());
        StubApi.idleUntil(() -> list(page(0)).getAdapter().getItemCount() > 1);
        assertEquals(count, list(page(0)).getAdapter().getItemCount());
    }

    /** No network: 推荐 shows the offline banner and the error panel instead of asking the stand-in. */
    @Test
    public void recommendOfflineShowsBannerAndErrorPanel() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        startHome();
        advance(600);
        assertEquals("请连上网络后，再重试", text(page(0), R.id.update_text));
        assertEquals(View.VISIBLE, page(0).getView().findViewById(R.id.rl_error).getVisibility());
    }

    /** 热点 tapped again refreshes; an unchanged snapshot says there is nothing new and keeps the rows. */
    @Test
    public void hotRefreshWithoutChangeSaysNoUpdate() {
        startHome();
        RecyclerView list = list(openTab("热点"));
        firstPage(list);
        int count = list.getAdapter().getItemCount();
        ViewGroup strip = homeFragment().getView().findViewById(R.id.hsv_content);
        strip.getChildAt(1).performClick();
        StubApi.idleUntil(() -> text(page(1), R.id.update_text).startsWith("暂无数据更新"));
        assertEquals(count, list.getAdapter().getItemCount());
    }

    // ---- helpers ----

    /** Waits until the 热点 page's first answer is listed and its refresh has ended. */
    private void firstPage(RecyclerView list) {
        com.chanven.lib.cptr.PtrFrameLayout frame = page(1).getView().findViewById(R.id.view_frame);
        StubApi.idleUntil(() -> list.getAdapter().getItemCount() > 2 && !frame.isRefreshing());
    }

    /** Home as Splash starts it (no extras); waits until the channel strip is built. */
    private void startHome() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StubApi.idleUntil(() -> tabs().size() > 0);
    }

    /** Opens the channel panel, enters edit mode and taps the user channel at pos (it moves to the other grid). */
    private void moveOut(int pos) {
        plus().performClick();
        advance(400);
        home.findViewById(R.id.tv_edit_channel).performClick();
        GridView user = home.findViewById(R.id.userGridView);
        user.performItemClick(user.getChildAt(pos), pos, pos);
        advance(500);
    }

    private HomeFragment homeFragment() {
        return (HomeFragment) home.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
    }

    private ScrollTabItem tab(int i) {
        return (ScrollTabItem) ((ViewGroup) homeFragment().getView().findViewById(R.id.hsv_content)).getChildAt(i);
    }

    private List<String> tabs() {
        List<String> names = new ArrayList<>();
        HomeFragment f = homeFragment();
        if (f != null && f.getView() != null) {
            ViewGroup strip = f.getView().findViewById(R.id.hsv_content);
            for (int i = 0; i < strip.getChildCount(); i++) {
                names.add(((ScrollTabItem) strip.getChildAt(i)).getText());
            }
        }
        return names;
    }

    private ViewPager pager() {
        return homeFragment().getView().findViewById(R.id.pager);
    }

    private Fragment page(int i) {
        return ((FragmentStatePagerAdapter) pager().getAdapter()).getItem(i);
    }

    /** Taps the tab with this name and lets the page's 500 ms first-load delay pass. */
    private Fragment openTab(String name) {
        int i = tabs().indexOf(name);
        tab(i).performClick();
        advance(600);
        return page(i);
    }

    /** The panel's plus button, drawn over the home page's own. */
    private View plus() {
        ViewGroup root = (ViewGroup) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
        return root.getChildAt(root.getChildCount() - 1);
    }

    private static String text(Fragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    private static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.list);
    }

    private static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
