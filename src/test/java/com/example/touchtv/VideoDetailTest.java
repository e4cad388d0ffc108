package com.example.touchtv;

import static com.example.touchtv.NewsDetailTest.http;
import static com.example.touchtv.NewsDetailTest.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.SeekBar;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telrotra.common.controller.VideoMediaController;
import com.telrotra.common.db.WatchHistoryDao;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.NewsConverter;
import com.telrotra.module.main.bean.NewBean;
import com.telrotra.module.main.view.activity.SingleVideoDetailActivity_v1;
import com.telrotra.module.main.view.activity.LiveDetailActivity_v1;
import com.telrotra.module.main.view.activity.LiveBigActivity;
import com.telrotra.common.bean.LiveVideoBean;
import com.telrotra.common.controller.LiveMediaController_v1;
import com.telrotra.module.live.bean.LiveListItemBean;
import org.robolectric.shadows.ShadowAlertDialog;
import com.telrotra.module.mine.bean.MineWatchHistoryBean;
import com.telrotra.module.discover.view.activity.DiscoverActivity;
import com.telrotra.module.discover.view.fragment.DiscoverListFragment3;
import com.telrotra.module.discover.view.fragment.DiscoverLiveFragment;
import com.telrotra.module.main.view.activity.LiveDetailActivity;
import com.telrotra.module.main.view.activity.VideoDetailActivity_v1;
import com.telrotra.module.mine.sync.FavoriteRepositoryImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import stubserver.StubServer;

/** VDET and LDET: the video detail from the 视频 feed, the live channel detail from the 推荐 feed. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailTest {
    StubServer server;

    @Before
    public void setUp() throws Exception {
        System.setProperty("pldroid.duration", "60000");
        server = StubApi.start();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("pldroid.duration");
    }

    /** The 视频 feed's first card, as VideoListFragment opens it (channel 3, plate 1, for a result). */
    ActivityController<SingleVideoDetailActivity_v1> openVideoCard() throws Exception {
        JsonElement card = http("GET", server.baseUrl() + "/newsservice/v3/channelNews?channelId=3&snapShotNumber=0&pageNum=1&pageSize=10",
                null, null).getAsJsonArray("newsList").get(0);
        NewBean bean = ApiConfig.gson.fromJson(card, NewBean.class);
        FragmentActivity feed = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        feed.getSupportFragmentManager().beginTransaction().add(fragment, "feed").commitNow();
        SingleVideoDetailActivity_v1.startForResult(fragment, feed, NewsConverter.newBeanToNewVideo(bean), 3, 1);
        Intent i = shadowOf(feed).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(SingleVideoDetailActivity_v1.class, i).setup();
    }

    @Test
    public void theVideoCardPlaysTakesACommentAndKeepsThePositionOnFinish() throws Exception {
        NewsDetailTest.login(server);
        ActivityController<SingleVideoDetailActivity_v1> c = openVideoCard();
        SingleVideoDetailActivity_v1 detail = c.get();
        View poster = detail.findViewById(R.id.backgroud_img);
        StubApi.idleUntil(() -> detail.findViewById(R.id.startPlay).hasOnClickListeners());
        detail.findViewById(R.id.startPlay).performClick();
        StubApi.idleUntil(() -> poster.getVisibility() == View.GONE);
        assertTrue(VideoMediaController.videoView.isPlaying());

        NewsDetailTest.sendComment(detail, "好看");
        StubApi.idleUntil(() -> "评论成功".equals(NewsDetailTest.latestToast()));

        idleFor(5000);
        detail.finish();
        c.pause().stop().destroy();
        WatchHistoryDao dao = new WatchHistoryDao(RuntimeEnvironment.getApplication());
        StubApi.idleUntil(() -> !dao.getAllWatchHistory().isEmpty());
        List<MineWatchHistoryBean> history = dao.getAllWatchHistory();
        assertEquals(1, history.size());
        assertTrue(history.get(0).getWatchTime() > 0);
    }

    /** A drag on a one-hour video's bar seeks to the same share of it: 900 of 1000 is 54 minutes in. */
    @Test
    public void aLongVideoSeeksToWhereItsBarIsLetGo() throws Exception {
        System.setProperty("pldroid.duration", "3600000");
        ActivityController<SingleVideoDetailActivity_v1> c = openVideoCard();
        SingleVideoDetailActivity_v1 detail = c.get();
        StubApi.idleUntil(() -> detail.findViewById(R.id.startPlay).hasOnClickListeners());
        detail.findViewById(R.id.startPlay).performClick();
        StubApi.idleUntil(() -> VideoMediaController.videoView.isPlaying());
        idleFor(1000);
        SeekBar bar = detail.findViewById(R.id.progress);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        bar.setProgress(900);
        drag.onProgressChanged(bar, 900, true);
        drag.onStopTrackingTouch(bar);
        idleFor(300);
        long at = VideoMediaController.videoView.getCurrentPosition();
        assertTrue(at >= 3_240_000 && at < 3_245_000);
        c.pause().stop().destroy();
        WatchHistoryDao dao = new WatchHistoryDao(RuntimeEnvironment.getApplication());
        StubApi.idleUntil(() -> !dao.getAllWatchHistory().isEmpty());
    }

    /** The 推荐 feed's live item, as NewsListFragment2 builds it and NewsItemClickListener2 converts it. */
    LiveVideoBean liveItem() throws Exception {
        JsonObject tvLive = http("GET", server.baseUrl() + "/newsservice/v3/recommendNews?userId=IMEI_test&size=10", null, null)
                .getAsJsonObject("tvLive");
        return NewsConverter.newBeanToLiveVideo(NewsConverter.liveItemToNewBean(ApiConfig.gson.fromJson(tvLive, LiveListItemBean.class)));
    }

    ActivityController<LiveDetailActivity_v1> openLive(LiveVideoBean bean) {
        LiveDetailActivity_v1.start(NewsDetailTest.host(), bean);
        return NewsDetailTest.created(LiveDetailActivity_v1.class).start().postCreate(null).resume().visible();
    }

    int online(String sid) throws Exception {
        for (JsonElement ch : http("GET", server.baseUrl() + "/liveservice/v1/recommendLive", null, null).getAsJsonArray("recommendList")) {
            if (ch.getAsJsonObject().get("sid").getAsString().equals(sid)) {
                return ch.getAsJsonObject().get("onlineCnt").getAsInt();
            }
        }
        throw new AssertionError("no channel " + sid);
    }

    @Test
    public void theLiveItemPlaysReportsDisplayAndCloseAndSharesTheLiveShareUrl() throws Exception {
        LiveVideoBean bean = liveItem();
        int before = online(bean.getSid());
        ActivityController<LiveDetailActivity_v1> c = openLive(bean);
        LiveDetailActivity_v1 live = c.get();
        StubApi.idleUntil(() -> uncheckedOnline(bean.getSid()) == before + 1);
        live.findViewById(R.id.startPlay).performClick();
        StubApi.idleUntil(() -> live.findViewById(R.id.backgroud_img).getVisibility() == View.GONE);
        assertTrue(LiveMediaController_v1.videoView.isPlaying());

        live.findViewById(R.id.share).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        LiveVideoBean shared = NewsDetailTest.field(live, "liveBean");
        assertEquals(ApiConfig.liveShareH5Url + bean.getSid(), shared.getH5Url4Share());

        c.pause();
        StubApi.idleUntil(() -> uncheckedOnline(bean.getSid()) == before);
    }

    int uncheckedOnline(String sid) {
        try {
            return online(sid);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void anExpiredPlayUrlIsFetchedAgainBeforePlaying() throws Exception {
        LiveVideoBean bean = liveItem();
        bean.setVideoValidTime(System.currentTimeMillis() - 1000);
        LiveDetailActivity_v1 live = openLive(bean).get();
        live.findViewById(R.id.startPlay).performClick();
        StubApi.idleUntil(() -> live.findViewById(R.id.backgroud_img).getVisibility() == View.GONE);
        LiveVideoBean now = NewsDetailTest.field(live, "liveBean");
        assertTrue(now.getVideoValidTime() > System.currentTimeMillis());
        assertTrue(LiveMediaController_v1.videoView.isPlaying());
    }

    @Test
    public void aLikeCountsOnTheStandInAndOnTheScreen() throws Exception {
        SingleVideoDetailActivity_v1 detail = openVideoCard().get();
        android.widget.TextView count = NewsDetailTest.field(detail, "likeCountText");
        StubApi.idleUntil(() -> count.getText().length() > 0);
        int sid = ((com.telrotra.common.bean.NewVideoBean) NewsDetailTest.field(detail, "newVideo")).getSid();
        int before = Integer.parseInt(count.getText().toString());
        ((View) NewsDetailTest.field(detail, "likeLayout")).performClick();
        assertEquals("" + (before + 1), count.getText().toString());
        StubApi.idleUntil(() -> uncheckedLikes(sid) == before + 1);
    }

    int uncheckedLikes(int sid) {
        try {
            return http("GET", server.baseUrl() + "/newsservice/v3/newscontent?sid=" + sid + "&channelId=3", null, null)
                    .get("likeCount").getAsInt();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theCarouselsFullScreenPlaysAndReportsWatchingAgainAfterAPause() throws Exception {
        JsonElement channel = http("GET", server.baseUrl() + "/liveservice/v1/recommendLive", null, null)
                .getAsJsonArray("recommendList").get(0);
        LiveVideoBean bean = NewsConverter.liveListToVideo(ApiConfig.gson.fromJson(channel, com.telrotra.module.live.bean.LiveListBean.class));
        // the carousel asks for the play URL before it plays
        bean.setStandardUrl(http("GET", server.baseUrl() + "/liveservice/v1/tvChannelPlayUrl?channelId=" + bean.getSid(), null, null)
                .get("videoUrl").getAsString());
        bean.setStart(true);
        // the carousel plays the channel on the shared player first; its PreparedListener records the player
        LiveMediaController_v1.videoView.setOnPreparedListener(LiveMediaController_v1::setPLMediaPlayer);
        LiveMediaController_v1.videoView.setVideoPath(bean.getStandardUrl());
        LiveMediaController_v1.videoView.start();
        StubApi.idleUntil(() -> LiveMediaController_v1.videoView.isPlaying());
        int before = online(bean.getSid());
        LiveBigActivity.start(NewsDetailTest.host(), bean);
        ActivityController<LiveBigActivity> c = NewsDetailTest.created(LiveBigActivity.class).start().postCreate(null).resume().visible();
        StubApi.idleUntil(() -> LiveMediaController_v1.videoView.isPlaying());
        c.pause();
        StubApi.idleUntil(() -> server.records("close").size() == 1);
        c.resume();
        StubApi.idleUntil(() -> uncheckedOnline(bean.getSid()) == before + 1);
        assertTrue(LiveMediaController_v1.videoView.isPlaying());
    }

    /** The Discover page (it takes no extras): a tap on a row of one tab opens the screen its listener starts. */
    static <T extends android.app.Activity> ActivityController<T> fromDiscover(int tab, Class<? extends Fragment> page, String row, Class<T> type) {
        DiscoverActivity a = Robolectric.buildActivity(DiscoverActivity.class).setup().get();
        a.findViewById(tab).performClick();
        SearchTest.settle(a);
        Fragment[] f = new Fragment[1];
        StubApi.idleUntil(() -> (f[0] = SearchTest.fragment(a, page)) != null && f[0].getView() != null);
        SearchTest.waitRow(f[0].getView().findViewById(R.id.list), row).performClick();
        Intent i = SearchTest.next(a);
        assertEquals(type.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup();
    }

    @Test
    public void theHotTabsVideoShowsItsH5PageAndAGuestsCollectIsStoredLocally() throws Exception {
        VideoDetailActivity_v1 detail = fromDiscover(R.id.tab_hot, DiscoverListFragment3.class, "航拍城市夜景（上）",
                VideoDetailActivity_v1.class).get();
        String url = NewsDetailTest.decodedUrl(NewsDetailTest.loadedUrl(detail));
        assertTrue(url, url.startsWith(server.baseUrl() + "/h5/v1.2/newsdetail.html?sid=6&") && url.contains("&channelID=-100"));
        StubApi.idleUntil(() -> detail.findViewById(R.id.startPlay).hasOnClickListeners());
        assertEquals(R.drawable.text_bar_collect_nor, NewsDetailTest.iconOf(detail, R.id.collect));

        detail.findViewById(R.id.collect).performClick();
        assertEquals(R.drawable.text_bar_collect_pre, NewsDetailTest.iconOf(detail, R.id.collect));
        assertTrue(new FavoriteRepositoryImpl(detail).isFavorite(6));
    }

    @Test
    public void theDiscoverLiveItemPlaysItsChannelAndReportsDisplay() throws Exception {
        int before = online("103");
        LiveDetailActivity live = fromDiscover(R.id.tab_live, DiscoverLiveFragment.class, "体育频道", LiveDetailActivity.class).get();
        StubApi.idleUntil(() -> uncheckedOnline("103") == before + 1);
        live.findViewById(R.id.startPlay).performClick();
        com.pili.pldroid.player.widget.PLVideoTextureView video = live.findViewById(R.id.VideoView);
        StubApi.idleUntil(video::isPlaying);
        assertTrue(NewsDetailTest.field(live, "videoUrl").toString().startsWith(server.baseUrl() + "/media/tv103.m3u8"));
        assertEquals(View.GONE, live.findViewById(R.id.startPlay).getVisibility());
    }
}
