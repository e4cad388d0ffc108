package com.example.touchtv;

import static com.example.touchtv.AccountTest.PHONE;
import static com.example.touchtv.AccountTest.byText;
import static com.example.touchtv.AccountTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.telrotra.common.bean.NewVideoBean;
import com.telrotra.common.db.CollectDao;
import com.telrotra.common.db.WatchHistoryDao;
import com.telrotra.module.main.view.activity.HomeActivity;
import com.telrotra.module.main.view.activity.NVideoDetailActivity;
import com.telrotra.module.live.bean.RemindOrderBean;
import com.telrotra.module.mine.bean.MineWatchHistoryBean;
import com.telrotra.module.mine.view.activity.MineAppointmentActivity;
import com.telrotra.module.mine.view.activity.MineCollectActivity;
import com.telrotra.module.mine.view.activity.MineWatchHistoryActivity;
import com.telrotra.module.mine.view.fragment.MineFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

import stubserver.StubServer;

/** Favourites, watch history and appointments from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class MineListsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubApi.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static ActivityController<NVideoDetailActivity> newsDetail(android.app.Activity from, int sid, String title) {
        NewVideoBean bean = new NewVideoBean();
        bean.setSid(sid);
        bean.setTitle(title);
        bean.setWeMediaSid("201");
        NVideoDetailActivity.start(from, bean, 5, 1);
        Intent i = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(NVideoDetailActivity.class, i).setup();
    }

    @Test
    public void guestFavouriteReachesTheStandInOnLoginAndIsDeletedInEditMode() {
        HomeActivity home = AccountTest.mineTab();
        newsDetail(home, 1, "深圳地铁新线今日开通").get().findViewById(R.id.collect).performClick();
        assertTrue(new CollectDao(RuntimeEnvironment.getApplication()).isCollected(1));
        AccountTest.loggedIn(server);

        home.findViewById(R.id.collect_ll).performClick();
        MineCollectActivity list = next(home, MineCollectActivity.class);
        RecyclerView rows = list.findViewById(R.id.list);
        StubApi.idleUntil(() -> server.favorites(PHONE).contains(1L) && byText(rows, "深圳地铁新线今日开通") != null);

        list.findViewById(R.id.btn_rigth).performClick();
        list.findViewById(R.id.llSelectAll).performClick();
        list.findViewById(R.id.tvDel).performClick();
        StubApi.idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Set.of(), server.favorites(PHONE));
        StubApi.idleUntil(() -> byText(rows, "深圳地铁新线今日开通") == null);
    }

    /** A watched video as the players store it (they write through WatchHistoryDao). */
    void watched(String sid, String title, int seconds) {
        MineWatchHistoryBean b = new MineWatchHistoryBean();
        b.setSid(sid);
        b.setTitle(title);
        b.setType(1);
        b.setImgUrl(server.baseUrl() + "/img/v" + sid + ".png");
        b.setContentType(1);
        b.setVideoTimeLength(seconds);
        b.setCreateTime(System.currentTimeMillis());
        new WatchHistoryDao(RuntimeEnvironment.getApplication()).saveWatchHistory(b);
    }

    @Test
    public void watchedVideosAreListedThisWeekAndDeletingAllEmptiesTheList() {
        watched("7", "足球联赛精彩集锦", 95);
        watched("8", "城市夜景延时摄影", 3700);
        HomeActivity home = AccountTest.mineTab();
        home.findViewById(R.id.record_ll).performClick();
        MineWatchHistoryActivity history = next(home, MineWatchHistoryActivity.class);
        RecyclerView rows = history.findViewById(R.id.list);
        StubApi.idleUntil(() -> byText(rows, "足球联赛精彩集锦") != null && byText(rows, "城市夜景延时摄影") != null);
        assertNotNull(byText(rows, "一周内"));
        assertNotNull(byText(rows, "01:35"));

        history.findViewById(R.id.btn_rigth).performClick();
        history.findViewById(R.id.llSelectAll).performClick();
        history.findViewById(R.id.tvDel).performClick();
        StubApi.idleUntil(() -> byText(rows, "足球联赛精彩集锦") == null && byText(rows, "城市夜景延时摄影") == null);
        assertEquals(0, new WatchHistoryDao(history).countWatchHistory());
    }

    @Test
    public void reminderAppearsInAppointmentsAndCancellingCancelsTheAlarm() {
        // the TV carousel's reminder: stored under the user id (0 for a guest), alarm scheduled
        RemindOrderBean order = new RemindOrderBean();
        order.setPk("42");
        order.setName("晚间新闻");
        order.setChannel("综合频道");
        order.setProgBegin("" + (System.currentTimeMillis() + 3_600_000L));
        MineFragment carousel = new MineFragment();
        carousel.saveRemindOrder(order, "0");
        android.os.Message msg = android.os.Message.obtain();
        msg.obj = order;
        carousel.scheduleRemindFromMessage(msg);
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());

        HomeActivity home = AccountTest.mineTab();
        StubApi.idleUntil(() -> "(1)".contentEquals(((android.widget.TextView) home.findViewById(R.id.numberOfAppointment)).getText()));
        home.findViewById(R.id.appointment_ll).performClick();
        MineAppointmentActivity list = next(home, MineAppointmentActivity.class);
        StubApi.idleUntil(() -> byText(list.getWindow().getDecorView(), "晚间新闻") != null);
        list.getWindow().getDecorView().findViewById(R.id.tv_cancel).performClick();
        StubApi.idleUntil(() -> byText(list.getWindow().getDecorView(), "晚间新闻") == null);
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
    }
}
