package com.example.touchtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.sylelio.liveshow.liveShow.LiveShowActivity;
import com.sylelio.liveshow.playBack.PlayBackActivity;
import com.sylelio.liveshow.playBack.PlayBackLandActivity;
import com.sylelio.liveshow.preview.PreviewActivity;
import com.telrotra.common.util.CacheUtil;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LiveShowTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubApi.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The room's audience as the stand-in counts it. */
    private int audience(String id) {
        try (InputStream in = new URL(server.baseUrl() + "/liveservice/v1/currentCount/" + id).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("currentCount").getAsInt();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The live room of 城市夜跑直播 (看现场 row 1), once the chat has connected and the history window passed. */
    private static LiveShowActivity openRoom() {
        LiveShowActivity room = Robolectric.buildActivity(LiveShowActivity.class, LiveTabTest.tapShow(1)).setup().get();
        StubApi.idleUntil(() -> chat(room).contains("我们提倡绿色直播"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return room;
    }

    static String chat(LiveShowActivity room) {
        ListView list = room.findViewById(R.id.chat_listview);
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            all.append(((TextView) list.getAdapter().getView(i, null, list)).getText()).append('\n');
        }
        return all.toString();
    }

    static android.app.Dialog dialog(FragmentActivity a, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /** Share sheet → 举报 → the first reason. */
    private static void reportFirstReason(FragmentActivity a) {
        openReport(a);
        ViewGroup reasons = dialog(a, "").findViewById(R.id.container);
        StubApi.idleUntil(() -> reasons.getChildCount() > 0);
        reasons.getChildAt(0).performClick();
    }

    /** Share sheet → 举报; the report sheet is yet to be shown. */
    private static void openReport(FragmentActivity a) {
        a.findViewById(R.id.ibMore).performClick();
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        ListView items = board.getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if ("举报".equals(items.getAdapter().getItem(i).toString())) {
                shadowOf(board).clickOnItem(i);
            }
        }
    }

    @Test
    public void roomJoinsShowsAudienceChatsAndLeaves() {
        LiveShowActivity room = openRoom();
        assertEquals(121, audience("501"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        TextView count = room.findViewById(R.id.tvAudience);
        StubApi.idleUntil(() -> count.getText().toString().equals(room.getString(R.string.audience_count, 121)));

        room.findViewById(R.id.btMessage).performClick();
        android.app.Dialog input = dialog(room, "message");
        ((EditText) input.findViewById(R.id.etMessage)).setText("大家好");
        input.findViewById(R.id.btSend).performClick();
        StubApi.idleUntil(() -> chat(room).contains("：大家好"));

        room.findViewById(R.id.ibBack).performClick();
        StubApi.idleUntil(() -> audience("501") == 120);
        assertTrue(room.isFinishing());
    }

    @Test
    public void blankMessageIsRefused() {
        LiveShowActivity room = openRoom();
        room.findViewById(R.id.btMessage).performClick();
        android.app.Dialog input = dialog(room, "message");
        ((EditText) input.findViewById(R.id.etMessage)).setText("   ");
        input.findViewById(R.id.btSend).performClick();
        assertEquals("请输入评论内容", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(input.isShowing());
    }

    @Test
    public void giftLowersTheDaysStock() {
        LiveShowActivity room = openRoom();
        room.findViewById(R.id.ibGift).performClick();
        dialog(room, "gift").findViewById(R.id.ibGiftSubmit).performClick();
        StubApi.idleUntil(() -> chat(room).contains("送出 面包 x1"));
        String stock = room.getSharedPreferences("SP_GIFT_REMAIN", Context.MODE_PRIVATE).getString("SP_GIFT_REMAIN0", "");
        assertEquals(4, JsonParser.parseString(stock).getAsJsonObject().get("breadCount").getAsInt());
    }

    @Test
    public void reportFromRoomAndFromPlaybackReachesStandInWithTheShowId() {
        reportFirstReason(openRoom());
        StubApi.idleUntil(() -> server.records("liveComplaint").size() == 1);
        PlayBackActivity playback = Robolectric.buildActivity(PlayBackActivity.class, LiveTabTest.tapShow(3)).setup().get();
        reportFirstReason(playback);
        StubApi.idleUntil(() -> server.records("liveComplaint").size() == 2);
        JsonObject live = server.records("liveComplaint").get(0);
        JsonObject recorded = server.records("liveComplaint").get(1);
        assertEquals("501", live.get("itemId").getAsString());
        assertEquals("1", live.get("type").getAsString());
        assertEquals("503", recorded.get("itemId").getAsString());
        assertEquals("0", recorded.get("type").getAsString());
    }

    @Test
    public void reportSheetCancelledBeforeItsReasonsArriveLeavesTheRoomOpen() {
        LiveShowActivity room = openRoom();
        openReport(room);
        room.getSupportFragmentManager().executePendingTransactions();
        ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("")).getDialog()
                .findViewById(R.id.btReportCancel).performClick();
        room.getSupportFragmentManager().executePendingTransactions();
        long until = System.currentTimeMillis() + 1000;
        StubApi.idleUntil(() -> System.currentTimeMillis() > until);
        assertNull(room.getSupportFragmentManager().findFragmentByTag(""));
        assertTrue(server.records("liveComplaint").isEmpty());
    }

    @Test
    public void recordedShowGoesFullScreenAndReturnsToTheSamePosition() {
        PlayBackActivity playback = Robolectric.buildActivity(PlayBackActivity.class, LiveTabTest.tapShow(3)).setup().get();
        PLVideoTextureView video = playback.findViewById(R.id.VideoView);
        StubApi.idleUntil(video::isPlaying);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        long at = video.getCurrentPosition();
        assertTrue(at >= 3000);
        playback.findViewById(R.id.expand).performClick();
        Intent full = shadowOf(playback).getNextStartedActivityForResult().intent;
        assertEquals(PlayBackLandActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(at, full.getLongExtra(PlayBackLandActivity.TIME, 0));

        PlayBackLandActivity land = Robolectric.buildActivity(PlayBackLandActivity.class, full).setup().get();
        PLVideoTextureView landVideo = land.findViewById(R.id.VideoView);
        StubApi.idleUntil(landVideo::isPlaying);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        land.findViewById(R.id.expand).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(land).getResultCode());
        long landAt = shadowOf(land).getResultIntent().getLongExtra(PlayBackLandActivity.TIME, 0);
        assertTrue(landAt >= at + 2000);
        shadowOf(playback).receiveResult(full, Activity.RESULT_OK, shadowOf(land).getResultIntent());
        assertEquals(landAt, video.getCurrentPosition());
    }

    @Test
    public void bookingAPreviewSetsItsAlarmAndUnbookingCancelsIt() {
        Intent header = LiveTabTest.tapShow(0);
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, header).setup().get();
        RecyclerView list = preview.findViewById(R.id.recyclerview);
        StubApi.idleUntil(() -> list.getChildCount() > 0);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) preview.getSystemService(Context.ALARM_SERVICE));
        list.getChildAt(0).findViewById(R.id.tb_action).performClick();
        assertTrue(alarms.peekNextScheduledAlarm() != null);
        assertTrue(CacheUtil.getCache(preview, "0").contains("1000601"));
        list.getChildAt(0).findViewById(R.id.tb_action).performClick();
        assertNull(alarms.peekNextScheduledAlarm());
    }
}
