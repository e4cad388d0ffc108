package com.example.touchtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.sylelio.liveshow.liveShow.LiveShowActivity;
import com.sylelio.liveshow.playBack.PlayBackActivity;
import com.sylelio.liveshow.preview.PreviewActivity;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.controller.LiveMediaController_v1;
import com.telrotra.common.util.AlarmManager.LoongggAlarmReceiver;
import com.telrotra.common.util.CacheUtil;
import com.telrotra.module.live.view.activity.LiveListActivity;
import com.telrotra.module.live.view.recommend.LiveHomeFragment;
import com.telrotra.module.live.view.recommend.RecommendFragment;
import com.telrotra.module.main.view.activity.HomeActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LiveTabTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubApi.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static HomeActivity openLiveTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_live).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** The 看现场 rows once the stand-in answered: the header (live count) and one row per show. */
    static RecyclerView showList(HomeActivity home) {
        RecyclerView[] list = new RecyclerView[1];
        StubApi.idleUntil(() -> (list[0] = home.findViewById(R.id.live_list)) != null && list[0].getChildCount() > 3);
        return list[0];
    }

    /** The Intent a tap on row i of 看现场 starts (0 is the header). */
    static Intent tapShow(int i) {
        HomeActivity home = openLiveTab();
        showList(home).getChildAt(i).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /** Wi-Fi on, then the 爱电视 page; returns its fragment once the carousel is filled. */
    static RecommendFragment openTv(HomeActivity home) {
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Fragment live = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LiveHomeFragment).findFirst().get();
        ((LinearLayout) live.getView().findViewById(R.id.tab_content)).getChildAt(1).performClick();
        RecommendFragment tv = (RecommendFragment) live.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RecommendFragment).findFirst().get();
        StubApi.idleUntil(() -> tv.getRemindListView().getAdapter().getCount() > 2);
        return tv;
    }

    /** Row i of the programme list, made by its adapter (inside the header/footer wrapper). */
    static View programmeRow(RecommendFragment tv, int i) {
        ListView list = tv.getRemindListView();
        ListAdapter rows = list.getAdapter();
        return rows.getView(i + list.getHeaderViewsCount(), null, list);
    }

    static View footer(RecommendFragment tv) {
        ListView list = tv.getRemindListView();
        return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }

    @Test
    public void showsListOpensRoomPlaybackOrPreviewByRow() {
        HomeActivity home = openLiveTab();
        RecyclerView list = showList(home);
        assertEquals("3", ((TextView) list.getChildAt(0).findViewById(R.id.tv_liveCount)).getText().toString());
        assertEquals("城市夜跑直播", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());
        assertEquals("直播中", ((TextView) list.getChildAt(1).findViewById(R.id.state)).getText().toString());
        assertEquals("直播回顾", ((TextView) list.getChildAt(3).findViewById(R.id.state)).getText().toString());

        list.getChildAt(1).performClick();
        Intent room = shadowOf(home).getNextStartedActivity();
        assertEquals(LiveShowActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("501", ((com.sylelio.liveshow.liveShow.bean.LiveListItemBean) room.getSerializableExtra(LiveShowActivity.DATA)).getId());
        list.getChildAt(3).performClick();
        assertEquals(PlayBackActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        list.getChildAt(0).performClick();
        assertEquals(PreviewActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void carouselAutoPlaysCurrentChannelOnWifiWithOnePlayUrlRequest() {
        HomeActivity home = openLiveTab();
        openTv(home);
        // the auto-start waits 500 ms (main-looper time)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        StubApi.idleUntil(() -> LiveMediaController_v1.videoView.isPlaying());
        // it plays on the shown page, in place of its cover and play button
        View page = (View) LiveMediaController_v1.videoView.getParent();
        assertEquals(View.GONE, page.findViewById(R.id.startPlay).getVisibility());
        // 深圳卫视's play URL never expires (-1): it is asked for once, not again on every start
        StubApi.idleUntil(() -> false == server.records("playUrl").isEmpty());
        long until = System.currentTimeMillis() + 1500;
        StubApi.idleUntil(() -> System.currentTimeMillis() > until);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, server.records("playUrl").size());
        assertEquals(101, server.records("playUrl").get(0).get("channelId").getAsInt());
    }

    @Test
    public void carouselWaitsForTapWhenAutoPlayIsOff() {
        CacheUtil.setWifiAutoPlay(MyApplication.getInstance(), false);
        HomeActivity home = openLiveTab();
        openTv(home);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(LiveMediaController_v1.videoView.isPlaying());
        assertTrue(server.records("playUrl").isEmpty());
    }

    @Test
    public void remindingFutureProgrammeSetsAlarmWhoseNotificationOpensHome() {
        HomeActivity home = openLiveTab();
        RecommendFragment tv = openTv(home);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE));
        int future = 0;
        while (programmeRow(tv, future).findViewById(R.id.tv_order).getVisibility() != View.VISIBLE) {
            if (++future % 5 == 0) {
                footer(tv).findViewById(R.id.rl_loadmore_remindList).performClick();
            }
        }
        programmeRow(tv, future).findViewById(R.id.tv_order).performClick();
        StubApi.idleUntil(() -> alarms.peekNextScheduledAlarm() != null);
        assertEquals("已预约", ((TextView) programmeRow(tv, future).findViewById(R.id.tv_order)).getText().toString());
        String stored = CacheUtil.getCache(home, "" + tv.getUserId());
        assertTrue(stored, stored.contains(((TextView) programmeRow(tv, future).findViewById(R.id.tv_content)).getText()));

        // the alarm fires: the receiver posts the reminder, whose tap opens HomeActivity
        Intent fired = shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent();
        new LoongggAlarmReceiver().onReceive(home, fired);
        Notification n = shadowOf((NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals(HomeActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

        programmeRow(tv, future).findViewById(R.id.tv_order).performClick();
        StubApi.idleUntil(() -> alarms.peekNextScheduledAlarm() == null);
        assertEquals("[]", CacheUtil.getCache(home, "" + tv.getUserId()));
    }

    @Test
    public void pastProgrammeIsRefused() {
        HomeActivity home = openLiveTab();
        RecommendFragment tv = openTv(home);
        // 00:00 today has begun: its button is hidden, and a tap (the handler's rule) is refused
        View first = programmeRow(tv, 0);
        assertEquals(View.GONE, first.findViewById(R.id.tv_order).getVisibility());
        first.findViewById(R.id.tv_order).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("该节目正在播放，不能预约", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }

    @Test
    public void moreOpensFullChannelListThatPagesOn() {
        HomeActivity home = openLiveTab();
        RecommendFragment tv = openTv(home);
        footer(tv).findViewById(R.id.tv_foot_more).performClick();
        Intent more = shadowOf(home).getNextStartedActivity();
        assertEquals(LiveListActivity.class.getName(), more.getComponent().getClassName());

        LiveListActivity all = Robolectric.buildActivity(LiveListActivity.class, more).setup().get();
        RecyclerView list = all.findViewById(R.id.live_list);
        StubApi.idleUntil(() -> list.getAdapter().getItemCount() > 5);
        assertEquals("深圳卫视", ((TextView) list.getChildAt(0).findViewById(R.id.channelName)).getText().toString());
        // scrolling to the end asks for page 2 of the same snapshot; the stand-in has no more, so loading ends
        PtrClassicFrameLayout frame = all.findViewById(R.id.view_frame);
        list.scrollBy(0, 5000);
        assertTrue(frame.isLoadingMore());
        StubApi.idleUntil(() -> !frame.isLoadingMore());
        assertEquals(6, list.getAdapter().getItemCount());
    }
}
