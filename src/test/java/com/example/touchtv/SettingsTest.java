package com.example.touchtv;

import static com.example.touchtv.AccountTest.next;
import static com.example.touchtv.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.telrotra.common.util.CacheUtil;
import com.telrotra.module.main.view.activity.HomeActivity;
import com.telrotra.module.mine.view.activity.MineOpinionActivity;
import com.telrotra.module.mine.view.activity.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

/** Settings (cache, push, Wi-Fi auto-play) and feedback. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubApi.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void settingsClearCacheAndTurnPushAndWifiAutoPlayOff() throws Exception {
        HomeActivity home = AccountTest.mineTab();
        Files.write(new File(home.getCacheDir(), "old.bin").toPath(), new byte[20 * 1024]);
        home.findViewById(R.id.imv_setting).performClick();
        SettingActivity settings = next(home, SettingActivity.class);
        TextView cache = settings.findViewById(R.id.tv_cache);
        assertTrue(cache.getText().toString(), cache.getText().toString().startsWith("20"));

        settings.findViewById(R.id.ll_memory).performClick();
        StubApi.idleUntil(() -> settings.findViewById(R.id.ll_memory).isEnabled());
        assertEquals("0KB", cache.getText().toString());
        assertEquals(0, home.getCacheDir().list().length);

        settings.findViewById(R.id.tb_push).performClick();
        assertEquals("已关闭推送", ShadowToast.getTextOfLatestToast());
        settings.findViewById(R.id.tb_wifi).performClick();
        assertEquals("已切换WiFi下不自动播放", ShadowToast.getTextOfLatestToast());
        assertFalse(CacheUtil.isPushEnabled(home));
        assertFalse(CacheUtil.isWifiAutoPlay(home));

        // update check: the stand-in offers 2.0 to this 1.0
        settings.findViewById(R.id.ll_update).performClick();
        StubApi.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ((android.content.ContextWrapper) ShadowAlertDialog.getLatestAlertDialog().getContext()).getBaseContext() == settings);
        assertEquals("发现新版本", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void feedbackReachesTheStandIn() {
        HomeActivity home = AccountTest.mineTab();
        home.findViewById(R.id.opinion_ll).performClick();
        MineOpinionActivity opinion = next(home, MineOpinionActivity.class);
        type(opinion, R.id.et_content, "播放页希望能加入倍速");
        assertEquals("10/500", ((TextView) opinion.findViewById(R.id.textRemain)).getText().toString());
        type(opinion, R.id.etlink, "qq 12345");
        opinion.findViewById(R.id.send).performClick();
        StubApi.idleUntil(() -> "谢谢您的意见".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("播放页希望能加入倍速", server.records("feedback").get(0).get("comments").getAsString());
        assertEquals("", ((TextView) opinion.findViewById(R.id.et_content)).getText().toString());
    }

    @Test
    public void feedbackUnderTenCharactersOrOfflineIsRefused() {
        MineOpinionActivity opinion = Robolectric.buildActivity(MineOpinionActivity.class).setup().get();
        type(opinion, R.id.et_content, "太卡了");
        assertFalse(opinion.findViewById(R.id.send).isEnabled());
        opinion.submit();
        assertEquals("意见不能少于10个字哦", ShadowToast.getTextOfLatestToast());
        type(opinion, R.id.et_content, "播放页希望能加入倍速");
        ConnectivityManager cm = (ConnectivityManager) opinion.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        opinion.submit();
        assertEquals("请连接网络", ShadowToast.getTextOfLatestToast());
        StubApi.idleUntil(() -> true);
        assertTrue(server.records("feedback").isEmpty());
    }
}
