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

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.telrotra.common.controller.VideoMediaController;
import com.telrotra.common.db.WatchHistoryDao;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.NewsConverter;
import com.telrotra.module.main.bean.NewBean;
import com.telrotra.module.main.view.activity.SingleVideoDetailActivity_v1;
import com.telrotra.module.mine.bean.MineWatchHistoryBean;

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
        List<MineWatchHistoryBean> history = new WatchHistoryDao(RuntimeEnvironment.getApplication()).getAllWatchHistory();
        assertEquals(1, history.size());
        assertTrue(history.get(0).getWatchTime() > 0);
    }
}
