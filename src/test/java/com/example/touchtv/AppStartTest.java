package com.example.touchtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.touchtv.R;
import com.telrotra.common.bean.AppInfoBean;
import com.telrotra.common.DownLoadService;
import com.telrotra.common.db.AppInfoDao;
import com.telrotra.common.db.LocalHotFixPatchDao;
import com.telrotra.common.db.UserDao;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.CacheUtil;
import com.telrotra.common.util.ImageUtils;
import com.telrotra.common.util.UrlUtils;
import com.telrotra.module.discover.view.activity.DiscoverActivity;
import com.telrotra.module.discover.view.fragment.DiscoverFragment2;
import com.telrotra.module.live.view.recommend.LiveHomeFragment;
import com.telrotra.module.main.DownloadProgressDialog;
import com.telrotra.module.main.view.activity.ChangeIPActivity;
import com.telrotra.module.main.view.activity.GuideActivity;
import com.telrotra.module.main.view.activity.HomeActivity;
import com.telrotra.module.main.view.activity.SplashActivity;
import com.telrotra.module.main.view.activity.TestActivity;
import com.telrotra.module.main.view.channel.HomeFragment;
import com.telrotra.module.mine.bean.UserBean;
import com.telrotra.module.mine.view.fragment.MineFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import stubserver.StubServer;

/** START (with the JWT refresh), GUIDE, HOME, PUSH, UPDATE, ENV; firstRunShowsGuideThenHome is also the README's start command. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppStartTest.PushRecorder.class, instrumentedPackages = "cn.jpush")
public class AppStartTest {
    private StubServer server;

    /** Records the tags the app registers with the push SDK. */
    @Implements(JPushInterface.class)
    public static class PushRecorder {
        static Set<String> tags;

        @Implementation
        protected static void setAliasAndTags(Context c, String alias, Set<String> t, TagAliasCallback cb) {
            tags = t;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = StubApi.start();
        PushRecorder.tags = null;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Starts the launcher screen and returns the screen it opens once the start-up has run. */
    static Intent startSplash() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(splash);
        Intent[] next = new Intent[1];
        StubApi.idleUntil(() -> (next[0] = shadow.getNextStartedActivity()) != null);
        System.out.println("START: splash opened " + next[0].getComponent().getShortClassName());
        return next[0];
    }

    /** A start after the guide was seen: Splash, then the Home it opens. */
    static HomeActivity startHome() {
        GuideActivity.markGuideShown(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(HomeActivity.class, startSplash()).setup().get();
    }

    /** The non-empty texts of the visible TextViews under v, in layout order. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** The first shown view of the type under v. */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v) && v.isShown()) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static AlertDialog updateDialog() {
        StubApi.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void firstRunShowsGuideThenHome() {
        Intent next = startSplash();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        View start = guide.findViewById(R.id.start_btn);
        ViewPager pager = find(guide.getWindow().getDecorView(), ViewPager.class);
        assertEquals(4, pager.getAdapter().getCount());
        assertFalse(start.isShown());
        pager.setCurrentItem(3);
        idleFor(0);
        assertTrue(start.isShown());
        start.performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
        StubApi.idleUntil(() -> server.records("device").size() == 1 && server.records("punchin").size() == 1);
        System.out.println("GUIDE: " + pager.getAdapter().getCount() + " pages, '" + ((TextView) start).getText()
                + "' on the last page opens HomeActivity");

        next = startSplash();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        List<String> tabs = new ArrayList<>();
        for (int id : new int[] {R.id.tab_main, R.id.tab_live, R.id.tab_discover, R.id.tab_mine}) {
            tabs.addAll(texts(home.findViewById(id)));
        }
        System.out.println("HOME: tabs " + tabs);
        assertEquals(List.of("首页", "直播", "发现", "我的"), tabs);
        List<String> channels = texts(home.findViewById(R.id.hsv_content));
        System.out.println("HOME: channels " + channels);
        assertTrue(channels.containsAll(List.of("推荐", "社会", "视频", "娱乐", "深圳")));

        idleFor(600); // the first page asks for its news once it has been visible for 500 ms
        RecyclerView list = find(home.findViewById(R.id.pager), RecyclerView.class);
        StubApi.idleUntil(() -> list.getChildCount() > 1);
        for (int i = 1; i < list.getChildCount(); i++) {
            System.out.println("HOME: " + channels.get(0) + " item " + i + ": " + texts(list.getChildAt(i)));
        }
        System.out.println("UPDATE: " + shadowOf(updateDialog()).getTitle() + " " + shadowOf(updateDialog()).getMessage());
    }

    @Test
    public void lateLocationFixDoesNotRunTheStartUpTwice() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Thread.sleep(2200); // the 2 s timer has fired before the location fix is delivered
        ShadowActivity shadow = shadowOf(splash);
        StubApi.idleUntil(() -> shadow.getNextStartedActivity() != null);
        long end = System.currentTimeMillis() + 1000;
        StubApi.idleUntil(() -> System.currentTimeMillis() > end);
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void startWithoutLocationOrServerOpensGuideWithBuiltInChannels() {
        System.setProperty("amap.errorCode", "12");
        try {
            server.stop();
            assertEquals(GuideActivity.class.getName(), startSplash().getComponent().getClassName());
        } finally {
            System.clearProperty("amap.errorCode");
        }
        Context app = RuntimeEnvironment.getApplication();
        assertTrue((CacheUtil.getMyChannels(app) + CacheUtil.getOtherChannels(app)).contains("财经"));
    }

    @Test
    public void startDownloadsANewHotFixPatchOnce() {
        Application app = RuntimeEnvironment.getApplication();
        startSplash();
        StubApi.idleUntil(() -> shadowOf(app).peekNextStartedService() != null);
        Intent patch = shadowOf(app).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), patch.getComponent().getClassName());
        Robolectric.buildService(DownLoadService.class, patch).create().startCommand(0, 1);
        StubApi.idleUntil(() -> new LocalHotFixPatchDao(app).queryFirst() != null);
        assertEquals("20240601120000", new LocalHotFixPatchDao(app).queryFirst().getUpdateTime());
        assertTrue(new File(ImageUtils.getAppDir(app) + "/patch/patch-1.0.jar").length() > 0);

        startSplash();
        long end = System.currentTimeMillis() + 1000;
        StubApi.idleUntil(() -> System.currentTimeMillis() > end);
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void startRefreshesTokenFifteenDaysAfterTheLastRefresh() throws Exception {
        HttpURLConnection login = (HttpURLConnection) new URL(server.baseUrl()
                + "/userservice/v1/thirdPartyAccount/login?thirdPartyType=qq&thirdPartyId=7").openConnection();
        login.setRequestMethod("POST");
        String user = new String(login.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        Context app = RuntimeEnvironment.getApplication();
        new UserDao(app).saveUser(ApiConfig.gson.fromJson(user, UserBean.class));
        AppInfoBean info = new AppInfoBean();
        info.setVersion("1.0");
        info.setColdBoot(true);
        info.setLastBootTime(System.currentTimeMillis()); // started every day
        info.setLastLoginTime(System.currentTimeMillis() - 16L * 24 * 3600 * 1000);
        new AppInfoDao(app).replace(info);

        startSplash();
        StubApi.idleUntil(() -> new AppInfoDao(app).queryFirst().getLastLoginTime() > info.getLastBootTime());
    }

    @Test
    public void homeTabsSwitchPagesAndBackTwiceExits() {
        HomeActivity home = startHome();
        Object[][] tabs = {{R.id.tab_live, LiveHomeFragment.class}, {R.id.tab_discover, DiscoverFragment2.class},
                {R.id.tab_mine, MineFragment.class}, {R.id.tab_main, HomeFragment.class}};
        for (Object[] tab : tabs) {
            home.findViewById((Integer) tab[0]).performClick();
            idleFor(0);
            Fragment shown = home.getSupportFragmentManager().findFragmentByTag(((Class<?>) tab[1]).getName());
            assertTrue(shown.isVisible());
            assertTrue(home.findViewById((Integer) tab[0]).isSelected());
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                assertTrue(f == shown || f.isHidden());
            }
        }
        home.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void startRegistersPushTagsUnlessPushIsOff() {
        startSplash();
        assertEquals(Set.of("v1", UrlUtils.ENVIRONMENT), PushRecorder.tags);

        PushRecorder.tags = null;
        CacheUtil.setPushEnabled(RuntimeEnvironment.getApplication(), false); // the settings switch
        startSplash();
        assertNull(PushRecorder.tags);
    }

    @Test
    public void updateDialogDownloadsApkWithProgress() throws Exception {
        HomeActivity home = startHome();
        AlertDialog dialog = updateDialog();
        assertEquals("发现新版本", shadowOf(dialog).getTitle());
        assertEquals("最新版本:2.0\n\n1. 首页改版\n2. 修复已知问题", shadowOf(dialog).getMessage());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StubApi.idleUntil(home::isFinishing);
        DownloadProgressDialog progress = (DownloadProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(100, progress.getProgress());
        assertFalse(progress.isShowing());
        Intent install = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        String apk = Files.readString(new File(install.getData().getPath()).toPath());
        assertTrue(apk.startsWith("API stand-in file app-2.0.apk"));
    }

    @Test
    public void failedApkDownloadShowsToast() {
        HomeActivity home = startHome();
        AlertDialog dialog = updateDialog();
        server.stop();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StubApi.idleUntil(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(home.isFinishing());
    }

    @Test
    public void environmentSwitchRestartsSplash() throws Exception {
        Map<Field, Object> saved = new HashMap<>();
        for (Class<?> c : new Class<?>[] {ApiConfig.class, UrlUtils.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                    f.setAccessible(true);
                    saved.put(f, f.get(null));
                }
            }
        }
        try {
            String[][] buttons = {{"开发环境", ApiConfig.devNewsHost}, {"测试环境", ApiConfig.testNewsUrl},
                    {"正式环境", ApiConfig.prodNewsUrl}};
            for (String[] button : buttons) {
                ChangeIPActivity screen = Robolectric.buildActivity(ChangeIPActivity.class).setup().get();
                ArrayList<View> found = new ArrayList<>();
                screen.getWindow().getDecorView().findViewsWithText(found, button[0], View.FIND_VIEWS_WITH_TEXT);
                found.get(0).performClick();
                assertEquals(button[1] + "/v2/channel", ApiConfig.channelUrl);
                assertEquals(SplashActivity.class.getName(),
                        shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
                assertTrue(screen.isFinishing());
            }
        } finally {
            for (Map.Entry<Field, Object> e : saved.entrySet()) {
                e.getKey().set(null, e.getValue());
            }
        }
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        ArrayList<View> found = new ArrayList<>();
        test.getWindow().getDecorView().findViewsWithText(found, "发现", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        assertEquals(DiscoverActivity.class.getName(), shadowOf(test).getNextStartedActivity().getComponent().getClassName());
    }
}
