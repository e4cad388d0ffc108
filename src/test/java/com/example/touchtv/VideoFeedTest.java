package com.example.touchtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.touchtv.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telrotra.common.controller.VideoMediaController;
import com.telrotra.common.db.WatchHistoryDao;
import com.telrotra.common.view.ScrollTabItem;
import com.telrotra.module.main.view.activity.HomeActivity;
import com.telrotra.module.main.view.activity.VideoBigActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class VideoFeedTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubApi.start();
    }

    @After
    public void tearDown() {
        // the player view is static and outlives the test's activities
        VideoMediaController.videoView.stopPlayback();
        server.stop();
    }

    /** Opens HomeActivity, taps the tab with this name and returns the list it shows once it has rows. */
    static RecyclerView openTab(HomeActivity home, String name, int rows) {
        ViewGroup tabs = home.findViewById(com.example.touchtv.R.id.hsv_content);
        StubApi.idleUntil(() -> findTab(tabs, name) != null);
        findTab(tabs, name).performClick();
        RecyclerView[] list = new RecyclerView[1];
        StubApi.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            View page = visiblePage(home);
            list[0] = page == null ? null : findList(page);
            return list[0] != null && list[0].getChildCount() >= rows;
        });
        return list[0];
    }

    static View findTab(ViewGroup tabs, String name) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (tabs.getChildAt(i) instanceof ScrollTabItem && name.equals(((ScrollTabItem) tabs.getChildAt(i)).getText())) {
                return tabs.getChildAt(i);
            }
        }
        return null;
    }

    static View visiblePage(HomeActivity home) {
        android.support.v4.view.ViewPager pager = home.findViewById(com.example.touchtv.R.id.pager);
        return ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    static RecyclerView findList(View v) {
        if (v instanceof RecyclerView && v.isShown()) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findList(((ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** Runs the main looper with the clock moving until done holds (the player and delayed loads need time). */
    static void idleWithClock(java.util.function.BooleanSupplier done) {
        StubApi.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return done.getAsBoolean();
        });
    }

    /** A JSON answer of the API stand-in. */
    static JsonObject get(StubServer server, String path) {
        return JsonParser.parseString(getText(server.baseUrl() + path)).getAsJsonObject();
    }

    static String getText(String url) {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void videoFeedPlaysLikesAndKeepsHistory() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = openTab(home, "视频", 3);
        View first = list.getChildAt(1);
        View second = list.getChildAt(2);
        assertEquals("航拍城市夜景（下）", text(first, R.id.title));
        assertEquals("航拍城市夜景（上）", text(second, R.id.title));
        assertEquals("210", text(second, R.id.likeNumber));

        // play the first card: the shared player moves into it, prepares, and the controller shows its title
        first.findViewById(R.id.startPlay).performClick();
        idleWithClock(() -> VideoMediaController.videoView.isPlaying());
        assertSame(first.findViewById(R.id.video_fl), VideoMediaController.videoView.getParent());
        View controls = ((ViewGroup) VideoMediaController.videoView.getParent()).getChildAt(2);
        assertEquals(View.VISIBLE, controls.getVisibility());
        assertEquals("航拍城市夜景（下）", text(controls, R.id.title));
        idleWithClock(() -> get(server, "/newsservice/v3/newscontent?sid=7").get("readCount").getAsInt() == 2601);

        // leaving the first card for the second stores where the first one stopped
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        long position = VideoMediaController.videoView.getCurrentPosition();
        second.findViewById(R.id.startPlay).performClick();
        WatchHistoryDao history = new WatchHistoryDao(home);
        idleWithClock(() -> history.getWatchHistoryBySid("7") != null);
        long saved = history.getWatchHistoryBySid("7").getWatchTime();
        assertTrue(saved >= 5000 && saved - position < 100);

        // like the second card: the stand-in counts it and the card shows the new count
        second.findViewById(R.id.like_ll).performClick();
        idleWithClock(() -> get(server, "/newsservice/v3/newscontent?sid=6").get("likeCount").getAsInt() == 211);
        assertEquals("211", text(list.getChildAt(2), R.id.likeNumber));
    }

    /** Leaving the 视频 tab while a card plays stores where it stopped. */
    @Test
    public void leavingTheTabWhileACardPlaysKeepsItsHistory() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        openTab(home, "视频", 3).getChildAt(1).findViewById(R.id.startPlay).performClick();
        idleWithClock(() -> VideoMediaController.videoView.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        findTab(home.findViewById(R.id.hsv_content), "推荐").performClick();
        WatchHistoryDao history = new WatchHistoryDao(home);
        idleWithClock(() -> history.getWatchHistoryBySid("7") != null);
        assertTrue(history.getWatchHistoryBySid("7").getWatchTime() >= 3000);
    }

    @Test
    public void fullScreenTogglesPauseAndLockAndReturnsPosition() {
        ActivityController<HomeActivity> homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = homeController.get();
        View card = openTab(home, "视频", 3).getChildAt(1);
        card.findViewById(R.id.startPlay).performClick();
        idleWithClock(() -> VideoMediaController.videoView.isPlaying());

        // the inline controller's full-screen button opens VideoBigActivity for a result
        card.findViewById(R.id.expand).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoBigActivity.class.getName(), open.getComponent().getClassName());
        homeController.pause();
        ActivityController<VideoBigActivity> bigController = Robolectric.buildActivity(VideoBigActivity.class, open).setup();
        VideoBigActivity big = bigController.get();
        assertSame(big.findViewById(R.id.video_fl), VideoMediaController.videoView.getParent());
        assertEquals("航拍城市夜景（下）", text(big.findViewById(R.id.video_fl), R.id.title));

        // pause/play
        big.findViewById(R.id.pause).performClick();
        assertFalse(VideoMediaController.videoView.isPlaying());
        assertEquals(View.VISIBLE, big.findViewById(R.id.top).getVisibility());
        big.findViewById(R.id.pause).performClick();
        assertTrue(VideoMediaController.videoView.isPlaying());

        // lock hides the bars, unlock brings them back
        big.findViewById(R.id.lock).performClick();
        assertEquals(View.INVISIBLE, big.findViewById(R.id.top).getVisibility());
        assertEquals(View.INVISIBLE, big.findViewById(R.id.bottom).getVisibility());
        big.findViewById(R.id.lock).performClick();
        assertEquals(View.VISIBLE, big.findViewById(R.id.bottom).getVisibility());

        // back: the card takes the player back and goes on from where full screen left it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        long position = VideoMediaController.videoView.getCurrentPosition();
        big.onBackPressed();
        assertTrue(big.isFinishing());
        assertEquals(100, shadowOf(big).getResultCode());
        assertEquals(7, shadowOf(big).getResultIntent().getIntExtra("sid", 0));
        bigController.pause();
        shadowOf(home).receiveResult(open, 100, shadowOf(big).getResultIntent());
        homeController.resume();
        bigController.stop().destroy();
        assertSame(card.findViewById(R.id.video_fl), VideoMediaController.videoView.getParent());
        assertTrue(VideoMediaController.videoView.isPlaying());
        assertTrue(VideoMediaController.videoView.getCurrentPosition() >= position && position >= 3000);
    }
}
