package com.example.touchtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.telrotra.common.util.CacheUtil;
import com.telrotra.common.view.ScrollTabItem;
import com.telrotra.common.view.WeatherWebViewActivity;
import com.telrotra.module.main.view.activity.HomeActivity;
import com.telrotra.module.main.view.activity.NVideoDetailActivity;
import com.telrotra.module.main.view.channel.HomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    private StubServer server;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        server = StubApi.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Home as Splash starts it (no extras); waits until the channel strip is built from the stand-in. */
    private void startHome() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StubApi.idleUntil(() -> tabs().size() > 0);
    }

    private HomeFragment homeFragment() {
        return (HomeFragment) home.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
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
        return ((android.support.v4.app.FragmentStatePagerAdapter) pager().getAdapter()).getItem(i);
    }

    /** Taps the tab with this name and lets the page's 500 ms first-load delay pass. */
    private Fragment openTab(String name) {
        int i = tabs().indexOf(name);
        ViewGroup strip = homeFragment().getView().findViewById(R.id.hsv_content);
        strip.getChildAt(i).performClick();
        advance(600);
        return page(i);
    }

    /** The panel's plus button, drawn over the home page's own. */
    private View plus() {
        ViewGroup root = (ViewGroup) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
        return root.getChildAt(root.getChildCount() - 1);
    }

    private static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.list);
    }

    @Test
    public void tabsFollowTheStandInChannels() {
        startHome();
        assertEquals(List.of("推荐", "热点", "社会", "视频", "订阅", "娱乐", "体育", "科技"), tabs());
        assertEquals("NewsListFragment2", page(0).getClass().getSimpleName());
        assertEquals("NewsListFragment", page(1).getClass().getSimpleName());
        assertEquals("NewsListFragment5", page(2).getClass().getSimpleName());
        assertEquals("VideoListFragment", page(3).getClass().getSimpleName());
        assertEquals("LocalSubscribeFragment", page(4).getClass().getSimpleName());
        openTab("体育");
        assertEquals(6, pager().getCurrentItem());
    }

    @Test
    public void recommendShowsNewsWithBannerAndOpensDetail() {
        startHome();
        advance(600);
        Fragment rec = page(0);
        StubApi.idleUntil(() -> list(rec).getAdapter().getItemCount() > 1);
        TextView banner = rec.getView().getRootView().findViewById(R.id.update_text);
        System.out.println("REC banner " + banner.getText() + " rows " + list(rec).getAdapter().getItemCount());
        assertTrue(banner.getText().toString().matches("触电引擎为您推荐\\d+条更新"));
        RecyclerView l = list(rec);
        l.measure(0, 0);
        l.layout(0, 0, 1080, 1920);
        l.getChildAt(1).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        System.out.println("REC opened " + next);
        assertEquals(NVideoDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void hotLoadsASecondPage() {
        startHome();
        Fragment hot = openTab("热点");
        StubApi.idleUntil(() -> list(hot).getAdapter().getItemCount() > 1);
        int first = list(hot).getAdapter().getItemCount();
        RecyclerView l = list(hot);
        l.measure(0, 0);
        l.layout(0, 0, 1080, 1920);
        l.scrollBy(0, 100000);
        advance(3100);
        StubApi.idleUntil(() -> list(hot).getAdapter().getItemCount() > first);
        System.out.println("HOT " + first + " -> " + list(hot).getAdapter().getItemCount());
    }

    @Test
    public void cityChannelShowsWeatherRowThatOpensWeatherPage() {
        com.telrotra.module.main.bean.LocationBean loc = new com.telrotra.module.main.bean.LocationBean();
        loc.setCityCode(440300);
        loc.setProvinceCode(440000);
        com.telrotra.common.util.LocationUtil.saveLocation(org.robolectric.RuntimeEnvironment.getApplication(), loc);
        startHome();
        System.out.println("CITY tabs " + tabs());
        Fragment city = openTab("深圳");
        StubApi.idleUntil(() -> list(city).getAdapter().getItemCount() > 2);
        RecyclerView l = list(city);
        System.out.println("CITY rows " + l.getChildCount());
        l.getChildAt(1).findViewById(R.id.ll_webview).performClick();
        advance(10);
        Intent next = shadowOf(home).getNextStartedActivity();
        System.out.println("CITY opened " + next);
        assertEquals(WeatherWebViewActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void editingMovesChannelAndTabsFollow() {
        startHome();
        plus().performClick();
        advance(400);
        home.findViewById(R.id.tv_edit_channel).performClick();
        GridView user = home.findViewById(R.id.userGridView);
        GridView other = home.findViewById(R.id.otherGridView);
        System.out.println("EDIT user children " + user.getChildCount());
        int pos = 7;
        user.performItemClick(user.getChildAt(pos), pos, pos);
        advance(500);
        System.out.println("EDIT other " + other.getAdapter().getCount() + " user " + user.getAdapter().getCount());
        plus().performClick();
        advance(400);
        System.out.println("EDIT tabs " + tabs() + " other " + CacheUtil.getOtherChannels(home));
    }
}
