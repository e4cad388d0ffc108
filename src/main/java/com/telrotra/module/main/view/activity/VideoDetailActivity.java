/*
 * Shows one video, either a live stream or a news clip, in a player above a WebView page that
 * carries subscribe, like, report and related-item actions. onCreate reads the intent: the "type"
 * extra picks the live or news bean, which supplies the stream URLs, the page URL and the ids. A
 * subscription flag, from the local database or from the user's subscriptions on the server,
 * decides the page URL that loadLiveUrl or loadNewsUrl builds. setEmptyState records the collect
 * state and then starts the player or waits for a tap on the play button. The WebView client turns
 * page links containing "??" into app actions, and onDestroy stops playback and uploads a viewing
 * log line.
 */
package com.telrotra.module.main.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.touchtv.R;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.base.activity.MyBaseActivity;
import com.telrotra.common.bean.LiveVideoBean;
import com.telrotra.common.bean.MediaControlBean;
import com.telrotra.common.bean.NewVideoBean;
import com.telrotra.common.bean.SubscribeLocalDBBean;
import com.telrotra.common.controller.MediaController;
import com.telrotra.common.db.SubscribeLocalDao;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.LogUploader;
import com.telrotra.common.util.LogUtil;
import com.telrotra.common.util.NetworkUtil;
import com.telrotra.common.util.CacheUtil;
import com.telrotra.common.util.NewsConverter;
import com.telrotra.common.util.UrlUtils;
import com.telrotra.common.util.share.ShareHelper;
import com.telrotra.common.util.share.ShareOptions;
import com.telrotra.common.view.ProgressWebView;
import com.telrotra.module.main.bean.NewBean;
import com.telrotra.module.main.bean.NewBean1;
import com.telrotra.module.main.bean.NotificationBean;
import com.telrotra.module.main.bean.SubscribeBean;
import com.telrotra.module.main.model.VideoJavaScriptInterface;
import com.telrotra.module.main.presenter.VideoPresenter;
import com.telrotra.module.main.view.activity.callback.NewsCallback;
import com.telrotra.third.autolayout.AutoLinearLayout;
import com.telrotra.third.autolayout.AutoRelativeLayout;
import com.google.gson.Gson;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The NewsCallback methods are the entry points for results. setEmptyState carries the collect
 * state, showSubscribes carries the subscription list, and the list and refresh callbacks are left
 * empty here.
 */
public class VideoDetailActivity extends MyBaseActivity implements NewsCallback {
    Toast toast = null;
    PLVideoTextureView videoView;
    private View loadingView;

    private int rotation = 0;
    private int aspectRatioIndex = 1;  //0是原始尺寸（ASPECT_RATIO_ORIGIN），1是适配播放窗口（ASPECT_RATIO_FIT_PARENT），2是填充播放窗口（ASPECT_RATIO_PAVED_PARENT），3是16:9模式（ASPECT_RATIO_16_9），4是4:3模式（ASPECT_RATIO_4_3）

    private final static String JS_BRIDGE_NAME = "touchtv";
    private MediaControlBean controlBean;
    MediaController mediaController;
    ImageView playButton;
    private boolean collected;
    private ImageView likeButton;
    private ImageView collectButton;
    private ImageView shareButton;
    private View contentView;


    public String lastUrl; //上一次跳转的地址
    private NewBean guessedNews;
    private AutoLinearLayout clickLayout;
    AutoRelativeLayout errorLayout;
    private WebView webView;
    LiveVideoBean liveVideo;
    NewVideoBean newsVideo;
    /**
     * 1 means a live stream and 0 means a news video; -1 is kept when the intent has no "type"
     * extra, and then initData fills no bean.
     */
    private int type = -1;
    /**
     * Set true only by startPlayer. onPause, onResume and onDestroy touch the player only after it
     * has been started.
     */
    private boolean playing = false;
    VideoPresenter presenter;
    ProgressWebView progressWebView;
    private long createTime = 0;
    private View backLayout;
    private boolean useProgressBarStyle = true;
    String videoUrl;
    private View endTextLayout;
    /**
     * Start position passed to seekTo. It comes from the news bean and is replaced with the
     * controller's position whenever playVideo switches streams.
     */
    private long watchTime = 0; //初始播放时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //此标志位禁止锁屏与关闭屏幕
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Passed to saveWatchHistory in onDestroy; it is separate from startTime, which times the
        // stay for the uploaded log.
        createTime = System.currentTimeMillis();
        setContentView(R.layout.activity_video_detail);
        setBackgroundColor(R.color.black_282828);
        String extra = getIntent().getStringExtra("extra");
        NotificationBean notificationBean = new Gson().fromJson(extra, NotificationBean.class);
        initViews();
        initData(); //初始化数据

        // Set after initData, so onDestroy uploads a log line only if onCreate got this far and
        // left startTime non-zero.
        startTime = System.currentTimeMillis();
        //判断是否联网
        if (NetworkUtil.getNetworkType(this) == 0) {
            // A network type of 0 is treated as offline; everywhere else in this class, type 1 is
            // read as Wi-Fi.
            endTextLayout.setVisibility(View.VISIBLE);
            TextView endText = (TextView) endTextLayout.findViewById(R.id.endText);
            endText.setText("无网络");
        }
    }

    private void initViews() {
        playButton = (ImageView) findViewById(R.id.startPlay);
        progressWebView = (ProgressWebView) findViewById(R.id.pwv_contain);
        if (useProgressBarStyle) {
            progressWebView.setProgressStyle(2);
            // Integer math: with getState() returning 1080, 3 * 1080 / 750 = 3240 / 750 = 4
            // pixels.
            progressWebView.setBarHeight(3 * ((MyApplication) getApplicationContext()).getState() / 750);
            progressWebView.setHideDelay(1000);
            progressWebView.setupProgressBar();
        }
        else {
            progressWebView.setProgressStyle(1);
            progressWebView.setupProgressBar();
        }
        videoView = (PLVideoTextureView) findViewById(R.id.VideoView);
        webView = (WebView) findViewById(R.id.webView);


        likeButton = (ImageView) findViewById(R.id.like);
        collectButton = (ImageView) findViewById(R.id.collect);

        shareButton = (ImageView) findViewById(R.id.share);
        contentView = findViewById(R.id.content);
        backLayout = findViewById(R.id.back_ll);
        errorLayout = (AutoRelativeLayout) findViewById(R.id.rl_error);
        clickLayout = (AutoLinearLayout) findViewById(R.id.ll_click);
        endTextLayout = findViewById(R.id.endText_ll);

    }

    /**
     * Both default to -100 when the extras are missing; they are sent in page URLs, complaint
     * launches and the destroy log.
     */
    int channelId, plateId;

    private void initData() {
        controlBean = new MediaControlBean();
        presenter = new VideoPresenter(this, this);
        //判断type，来显示不同的信息
        type = getIntent().getIntExtra("type", -1);
        channelId = getIntent().getIntExtra("channelId", -100);
        plateId = getIntent().getIntExtra("plateId", -100);

        //type=1代表直播
        if (type == 1) {
            collectButton.setVisibility(View.GONE);
            liveVideo = ApiConfig.gson.fromJson(getIntent().getStringExtra("bean"), LiveVideoBean.class);
            // The three checks run in order, and each non-null URL overwrites videoUrl. The
            // standard URL therefore wins when present; with only ultra and high set, playback
            // uses high. All non-null paths are still stored in controlBean for quality switching.
            if (liveVideo.getUltraUrl() != null) {
                controlBean.setUltraPath(liveVideo.getUltraUrl());
                videoUrl = liveVideo.getUltraUrl();
            }
            if (liveVideo.getHighUrl() != null) {
                controlBean.setHighPath(liveVideo.getHighUrl());
                videoUrl = liveVideo.getHighUrl();
            }
            if (liveVideo.getStandardUrl() != null) {
                controlBean.setStandardPath(liveVideo.getStandardUrl());
                videoUrl = liveVideo.getStandardUrl();
            }
            //视频标题
            controlBean.setTitle(liveVideo.getTitle());
            controlBean.setOnlineCnt(liveVideo.getOnlineCnt());
            setupWebView();

            clickLayout.setOnClickListener(new SubscribeClickListener(this));
            errorLayout.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            // Users who are not logged in get their subscription state from the local subscription
            // table. Logged-in users get no page load here; it happens later in showSubscribes,
            // which is the only other caller of loadLiveUrl and loadNewsUrl.
            if (!isLogin()) {
                //从本地获取数据
                SubscribeLocalDao subscribeLocalDB = new SubscribeLocalDao(MyApplication.getInstance());
                List<SubscribeLocalDBBean> list = subscribeLocalDB.queryAll();
                // The bean's weMediaSid is a string parsed to a long for comparison with local
                // rows; a non-numeric id throws NumberFormatException.
                long weMediaSId = Long.parseLong(liveVideo.getWeMediaSid());
                boolean isSubscribe = false;
                for (SubscribeLocalDBBean bean : list) {
                    if (weMediaSId == bean.getWeMediaSid()) {
                        isSubscribe = true;
                        break;
                    }
                }
                loadLiveUrl(isSubscribe);
            } else {
                //服务器获取
                presenter.fetchSubscriptions(getUserBean().getId());
            }
        }
        // type=0代表新闻视频
        else if (type == 0) {
            newsVideo = ApiConfig.gson.fromJson(getIntent().getStringExtra("bean"), NewVideoBean.class);
            if (newsVideo.getUltraUrl() != null) {
                controlBean.setUltraPath(newsVideo.getUltraUrl());
                videoUrl = newsVideo.getUltraUrl();
            }
            if (newsVideo.getHighUrl() != null) {
                controlBean.setHighPath(newsVideo.getHighUrl());
                videoUrl = newsVideo.getHighUrl();
            }
            if (newsVideo.getStandardUrl() != null) {
                controlBean.setStandardPath(newsVideo.getStandardUrl());
                videoUrl = newsVideo.getStandardUrl();
            }
            // Only news videos resume from a saved position; for live streams watchTime stays 0.
            watchTime = newsVideo.getWatchTime();
            //视频标题
            controlBean.setTitle(newsVideo.getTitle());
            setupWebView();
            clickLayout.setOnClickListener(new VideoDetailSubscribeListener(this));
            errorLayout.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            if (!isLogin()) {
                SubscribeLocalDao subscribeLocalDB = new SubscribeLocalDao(MyApplication.getInstance());
                List<SubscribeLocalDBBean> list = subscribeLocalDB.queryAll();
                long weMediaSId = Long.parseLong(newsVideo.getWeMediaSid());
                boolean isSubscribe = false;
                for (SubscribeLocalDBBean bean : list) {
                    if (weMediaSId == bean.getWeMediaSid()) {
                        isSubscribe = true;
                        break;
                    }
                }
                loadNewsUrl(isSubscribe);
            } else {
                //服务器获取
                presenter.fetchSubscriptions(getUserBean().getId());
            }
        }
        // The listeners are attached for both types, but the collect button was hidden above for
        // live streams.
        likeButton.setOnClickListener(likeListener);
        collectButton.setOnClickListener(collectListener);
        shareButton.setOnClickListener(shareListener);
        // Live streams cannot be collected, so setEmptyState(false) runs at once and starts the
        // player flow. News videos wait until checkVideoCollected hands the state to
        // setEmptyState.
        if (type == 1) {
            setEmptyState(false);
        } else {
            //初始化是否收藏视频
            presenter.checkVideoCollected(newsVideo.getSid());
        }
    }

    /**
     * Builds the page URL for the live stream from its H5 address plus the subscribe, like, report
     * and Wi-Fi flags, the user and the channel id.
     */
    final void loadLiveUrl(boolean isSubscribe) {
        boolean isLike = false;
        boolean isReport = false;

        // The like and report maps are keyed by weMediaSid. A flag turns true when any key equals
        // this stream's weMediaSid.
        Map<String, SubscribeBean> likeList1 = new HashMap<String, SubscribeBean>();
        likeList1.putAll(getLikeList());
        for (Map.Entry<String, SubscribeBean> stringStringEntry : likeList1.entrySet()) {
            if (liveVideo.getWeMediaSid().equals(stringStringEntry.getKey())) {
                isLike = true;
            }
        }
        Map<String, SubscribeBean> reportList = new HashMap<String, SubscribeBean>();
        reportList.putAll(getReportList());
        for (Map.Entry<String, SubscribeBean> stringStringEntry : reportList.entrySet()) {
            if (liveVideo.getWeMediaSid().equals(stringStringEntry.getKey())) {
                isReport = true;
            }
        }
        // Only network type 1 counts as Wi-Fi in the URL, so every other connected type is sent as
        // not Wi-Fi.
        boolean isWifi = false;
        if (1 == NetworkUtil.getNetworkType(MyApplication.getInstance())) {
            isWifi = true;
        }
        // The same URL is built a second time for the log line below; buildPlayUrl gets the same
        // arguments both times.
        webView.loadUrl(UrlUtils.buildPlayUrl(liveVideo.getH5Url4App(), isSubscribe, getUserBean(), isLike, isReport, channelId, isWifi, ""));


        LogUtil.logInfo("h5url", UrlUtils.buildPlayUrl(liveVideo.getH5Url4App(), isSubscribe, getUserBean(), isLike, isReport, channelId, isWifi, ""));
    }


    /**
     * Same steps as loadLiveUrl, but it reads the news bean's weMediaSid and H5 address.
     */
    final void loadNewsUrl(boolean isSubscribe) {
        boolean isLike = false;
        boolean isReport = false;
        Map<String, SubscribeBean> likeList1 = new HashMap<String, SubscribeBean>();
        likeList1.putAll(getLikeList());
        for (Map.Entry<String, SubscribeBean> stringStringEntry : likeList1.entrySet()) {
            if (newsVideo.getWeMediaSid().equals(stringStringEntry.getKey())) {
                isLike = true;
            }
        }
        Map<String, SubscribeBean> reportList1 = new HashMap<String, SubscribeBean>();
        reportList1.putAll(getReportList());
        for (Map.Entry<String, SubscribeBean> stringStringEntry : reportList1.entrySet()) {
            if (newsVideo.getWeMediaSid().equals(stringStringEntry.getKey())) {
                isReport = true;
            }
        }
        boolean isWifi = false;
        if (1 == NetworkUtil.getNetworkType(MyApplication.getInstance())) {
            isWifi = true;
        }
        webView.loadUrl(UrlUtils.buildPlayUrl(newsVideo.getH5Url4App(), isSubscribe, getUserBean(), isLike, isReport, channelId, isWifi, ""));

        LogUtil.logInfo("h5url", UrlUtils.buildPlayUrl(newsVideo.getH5Url4App(), isSubscribe, getUserBean(), isLike, isReport, channelId, isWifi, ""));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only a player that was started, so a page the user never played is left alone.
        if (playing) {
            toast = null;
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the player that onPause paused; the flag is already true on this path.
        if (playing) {
            videoView.start();
            playing = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaController != null) {
            mediaController.setLocked(true);
        }
        // The position is read before stopPlayback, because both the watch history and the
        // progress score below need it.
        long pos = 0;
        if (videoView != null) {
            pos = videoView.getCurrentPosition();
            videoView.stopPlayback();
        }
        // History is written only for news videos that were actually played and left at a non-zero
        // position.
        if (playing && type == 0 && pos != 0) {
            /*写入用户收看记录*/
            presenter.saveWatchHistory(newsVideo, pos, mediaController.getVideoLength(), createTime);
        }
        if (startTime != 0) {
            int playTime = 0;
            if (mediaController != null) {
                // The score is position * 10 / 1000 / length, truncated. With pos 45000 and a
                // length of 90, 450 / 90 gives 5. Zero length or position leaves 0, which avoids
                // dividing by zero.
                if (mediaController.getVideoLength() > 0 && pos > 0) {
                    //playtime为0~10
                    playTime = (int) (pos * 10L * 1.0 / 1000 / mediaController.getVideoLength());
                }
            }
            // Fields are joined by "$": plate id, channel id, video sid, seconds since startTime,
            // score. Example: 3$12$987$40$5.
            StringBuilder logContent = new StringBuilder(LogUploader.intOrBlank(plateId)).append("$").append(LogUploader.intOrBlank(channelId)).append("$").append(type == 1 ? liveVideo.getSid() : newsVideo.getSid()).append("$").append((System.currentTimeMillis() - startTime) / 1000).append("$").append(playTime);
            LogUploader.upload(LogUploader.LogAction.readNews, logContent.toString(), "");
        }
        // WebView teardown errors are swallowed so that destroying the activity cannot fail here.
        try {
            webView.removeAllViews();
            webView.clearCache(true);
            webView.destroy();
        } catch (Exception ignored) {
        }
    }

    public void onClickRotate(View v) {
        // Steps through 0, 90, 180, 270 and back to 0 with each tap.
        rotation = (rotation + 90) % 360;
        videoView.setDisplayOrientation(rotation);
    }

    public void onClickSwitchScreen(View v) {
        // Starts at 1 (fit parent); taps go 2, 3, 4, then wrap to 0 (origin). The toast reads back
        // the ratio the view actually holds.
        aspectRatioIndex = (aspectRatioIndex + 1) % 5;
        videoView.setDisplayAspectRatio(aspectRatioIndex); //设置视频画面尺寸显示
        switch (videoView.getDisplayAspectRatio()) {
            case PLVideoTextureView.ASPECT_RATIO_ORIGIN:
                showToast("Origin mode");
                break;
            case PLVideoTextureView.ASPECT_RATIO_FIT_PARENT:
                showToast("Fit parent !");
                break;
            case PLVideoTextureView.ASPECT_RATIO_PAVED_PARENT:
                showToast("Paved parent !");
                break;
            case PLVideoTextureView.ASPECT_RATIO_16_9:
                showToast("16 : 9 !");
                break;
            case PLVideoTextureView.ASPECT_RATIO_4_3:
                showToast("4 : 3 !");
                break;
        }
    }

    /**
     * Posts the toast to the UI thread, so callers on player or callback threads can use it.
     */
    void showToast(final String text) {
        runOnUiThread(new VideoDetailToastTask(this, text));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //横屏时全屏并隐藏内容区，竖屏时恢复
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // mediaController is created only in startPlayer, so this relies on playback having
            // started before the device rotates.
            mediaController.setFullScrean(true);
            contentView.setVisibility(View.GONE);
            backLayout.setVisibility(View.GONE);

        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mediaController.setFullScrean(false);
            contentView.setVisibility(View.VISIBLE);
            backLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 实现手机back键逻辑
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //keyCode是keyevent的key值
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            //当前为横屏时先切回竖屏
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // The controller is locked while the orientation is forced to portrait and
                // unlocked after the content area is restored. In landscape, Back exits full
                // screen instead of closing the page.
                mediaController.setLocked(true);
                //横屏ORIENTATION_LANDSCAPE，竖屏ORIENTATION_PORTRAIT 设置activity的旋转
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mediaController.setFullScrean(false);

                contentView.setVisibility(View.VISIBLE);
                mediaController.setLocked(false);

            } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Repeated Back events and other keys fall through to super; only the first Back
                // press is consumed here.
                finish();
            }

        } else
            //调用父类keyDown
            return super.onKeyDown(keyCode, event);
        // 此处进行手机back键的逻辑处理
        return true;
    }

    /**
     * Listener fields are set during construction, before onCreate, and initData attaches them to
     * the buttons.
     */
    private View.OnClickListener likeListener = new PraiseClickListener(this);

    private View.OnClickListener collectListener = new VideoDetailCollectListener(this);

    /**
     * Sets the collect icon and flag to a given state and sends the matching collect or cancel
     * request. Unlike toggleCollect, it does not update mediaController.
     */
    public void updateCollect(boolean state) {
        if (state) {
            collectButton.setImageResource(R.drawable.text_bar_collect_pre);
            collected = true;
            presenter.collectVideo(newsVideo);
        } else {
            collectButton.setImageResource(R.drawable.text_bar_collect_nor);
            collected = false;
            presenter.cancelVideoCollect(newsVideo.getSid());
        }
    }


    private View.OnClickListener shareListener = new VideoDetailButtonListener(this);

    private PLMediaPlayer.OnErrorListener errorListener = new VideoDetailErrorListener(this);

    @Override
    public void setRefreshState(boolean state) {

    }

    @Override
    public void setLoadingState(boolean state) {

    }

    @Override
    public void setEmptyState(boolean state) {
        // The collect state arrives through the empty-state callback. It is stored here and in
        // controlBean before startPlayer builds MediaController from that bean.
        collected = state;
        if (collected) {
            collectButton.setImageResource(R.drawable.text_bar_collect_pre);
        } else {
            collectButton.setImageResource(R.drawable.text_bar_collect_nor);
        }
        controlBean.setCollect(state);

        // The loading view is looked up here instead of in initViews, and it is given to the
        // player as its buffering indicator.
        loadingView = findViewById(R.id.LoadingView);
        videoView.setBufferingIndicator(loadingView);

        // 检查当前网络状态并决定是否开始播放
        boolean isNetAvail = NetworkUtil.getNetworkType(this) == 1;
        // Playback starts automatically only on network type 1 with the Wi-Fi autoplay setting on.
        // Otherwise the spinner is hidden and the play button waits for a tap.
        if (!isNetAvail || !CacheUtil.isWifiAutoPlay(this)) {
            loadingView.setVisibility(View.GONE);
            playButton.setOnClickListener(new VideoDetailFooterListener(this));
        } else {
            startPlayer();
        }
    }

    /**
     * Within this class, setEmptyState is the only caller. The player options must be set before
     * the path, and the controller must exist before seekTo and start.
     */
    final void startPlayer() {
        int liveStreaming = type;
        AVOptions options = new AVOptions();
        // the unit of timeout is ms
        options.setInteger("timeout", 10 * 1000);

        options.setInteger("get-av-frame-timeout", 10 * 1000);
        // live-streaming is set to 0 for both types; for type 1 only delay-optimization is added.
        options.setInteger("live-streaming", 0);
        if (liveStreaming == 1) {  //如果是live
            options.setInteger("delay-optimization", 1);
        }
        // The decoder choice comes from the "mediaCodec" extra and defaults to 0.
        options.setInteger("mediacodec", getIntent().getIntExtra("mediaCodec", 0));
        options.setInteger("start-on-prepared", 0);

        videoView.setAVOptions(options);
        mediaController = new MediaController(this, false, liveStreaming == 1, videoView, controlBean);
        mediaController.setAnchorView(findViewById(R.id.video));
        mediaController.setIsCollect(collected);
        videoView.setMediaController(mediaController);
        videoView.setOnCompletionListener(completionListener);
        videoView.setOnErrorListener(errorListener);

        // videoUrl is the stream chosen in initData. Aspect ratio 1 matches the starting
        // aspectRatioIndex, so the first switch tap moves on to paved parent.
        videoView.setVideoPath(videoUrl);
        videoView.setDisplayAspectRatio(1);
        playButton.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        // News clips resume at the saved watchTime; live streams seek to 0.
        videoView.seekTo(watchTime);
        videoView.start();
        playing = true;
    }

    private PLMediaPlayer.OnCompletionListener completionListener = new VideoDetailCompletionListener(this);

    /**
     * Changes stream, for example when the quality changes, and resumes from the controller's
     * current watch time so the position carries over.
     */
    public void playVideo(String newUrl) {
        videoUrl = newUrl;
        videoView.setVideoPath(videoUrl);
        loadingView.setVisibility(View.VISIBLE);
        watchTime = mediaController.getWatchTime();
        videoView.seekTo(mediaController.getWatchTime());
        videoView.start();
    }

    public void stopVideo() {
        videoView.stopPlayback();
    }

    public void share() {
        String content = "";
        String title = "";
        String url = "";
        if (type == 1) {
            title = liveVideo.getTitle();
            url = liveVideo.getH5Url4Share();
            content = liveVideo.getContent();
        } else if (type == 0) {
            title = newsVideo.getTitle();
            url = newsVideo.getH5Url4Share();
            content = newsVideo.getContent();
        }
        ShareOptions options = new ShareOptions();
        options.setCollectable(true);
        options.setSubscribable(false);
        options.setCollected(collected);
        LogUtil.logDebug("mxs", "mxs shareUrl=" + url);
        // Uses the content as description unless the title is non-empty and the content is empty.
        // Title "A" with empty content gives "A"; an empty title gives the content, even if it is
        // empty.
        String desc = "".equals(title) || !TextUtils.isEmpty(content) ? content : title;
        ShareHelper.shareWithOptions(this, title, desc, url, type == 1 ? liveVideo.getImgUrl() : newsVideo.getImgUrl(), options, new VideoDetailActionListener(this));
    }


    public void goBack(View v) {
        finish();
    }

    /**
     * Run once in setupWebView and again on every intercepted URL in shouldOverrideUrlLoading, so
     * the settings stay applied.
     */
    protected void configureWebSettings(WebView webView, WebSettings settings) {
        // Enable responsive layout
        settings.setUseWideViewPort(true);
        // Zoom out if the content width is greater than the width of the viewport
        settings.setLoadWithOverviewMode(true);
        // JavaScript must be on for the bridge added in setupWebView to be reachable from the
        // page.
        settings.setJavaScriptEnabled(true);
        // The page is fetched fresh each time, so the subscribe and like flags in the query
        // reflect the current state.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        settings.setSavePassword(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            settings.setPluginState(WebSettings.PluginState.ON);
            settings.setDisplayZoomControls(false);
        }
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setTextSize(WebSettings.TextSize.NORMAL);
    }

    /**
     * Must run after liveVideo or newsVideo is parsed, because the bridge needs the sid and
     * subject for the current type.
     */
    private void setupWebView() {
        WebSettings settings = webView.getSettings();
        configureWebSettings(webView, settings);
        webView.setWebViewClient(new VideoWebViewClient());
        String extraSubject;
        String extraId;
        if (type == 1) {
            extraSubject = "live";
            extraId = liveVideo.getSid();
        } else {
            // The news sid is turned into a string by concatenation; the live sid is used as
            // returned.
            extraId = newsVideo.getSid() + "";
            extraSubject = "news";
        }

        // Pages reach the bridge object through the JS_BRIDGE_NAME global.
        webView.addJavascriptInterface(new VideoJavaScriptInterface(this, extraId, extraSubject), JS_BRIDGE_NAME);
        webView.setWebChromeClient(new VideoDetailWebChromeClient(this));
    }

    /**
     * Flips the collect state, keeps the icon and the player controller's collect mark in step,
     * then sends the collect or cancel request for the news video.
     */
    final void toggleCollect() {
        if (collected) {
            collectButton.setImageResource(R.drawable.text_bar_collect_nor);
            collected = false;
            if (mediaController != null) {
                mediaController.setIsCollect(collected);
            }
            presenter.cancelVideoCollect(newsVideo.getSid());
        } else {
            collectButton.setImageResource(R.drawable.text_bar_collect_pre);
            collected = true;
            if (mediaController != null) {
                mediaController.setIsCollect(collected);
            }
            presenter.collectVideo(newsVideo);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On RESULT_OK for UrlUtils.PAGE_LIMIT, the last intercepted page URL is parsed the same
        // way as a "??like??" link and stored in the report list.
        if (resultCode == RESULT_OK && requestCode == UrlUtils.PAGE_LIMIT) {
            if (!TextUtils.isEmpty(lastUrl)) {
                // Everything from six characters past the last "??" onward is taken, "{" is
                // prepended, and the text is URL-decoded into JSON.
                int charIndex = lastUrl.lastIndexOf("??");
                String urlParam = lastUrl.substring(charIndex + 6);
                String json = "{" + urlParam;
                json = URLDecoder.decode(json);
                SubscribeBean bean = ApiConfig.gson.fromJson(json, SubscribeBean.class);
                saveReportList(bean);
            }
        }
    }

    @Override
    public void appendNewsList(List<NewBean> newsList) {


    }

    @Override
    public void showNewsList(List<NewBean> newsList) {

    }

    @Override
    public void onNewsLoaded(NewBean news) {

    }

    @Override
    public void showSubscribes(List<SubscribeLocalDBBean> data) {
        // A null list is treated as a failed fetch, and the error layout replaces the page. An
        // empty list just loads the page as not subscribed.
        if (data != null) {
            // This comparison uses getMediaId on each row, while the local check in initData uses
            // getWeMediaSid.
            long weMediaSId = Long.parseLong(type == 1 ? liveVideo.getWeMediaSid() : newsVideo.getWeMediaSid());
            boolean isSubscribe = false;
            for (SubscribeLocalDBBean bean : data) {
                if (weMediaSId == bean.getMediaId()) {
                    isSubscribe = true;
                    break;
                }
            }
            if (type == 1) {
                loadLiveUrl(isSubscribe);

            } else if (type == 0) {
                loadNewsUrl(isSubscribe);
            }
        } else {
            errorLayout.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }
    }

    //重写webview实现跳转
    class VideoWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The error flag is cleared at every page start, so one failure does not mark later
            // loads.
            pageError = false;

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // onReceivedError may set the flag between start and finish; the final layout follows
            // that flag.
            if (pageError) {
                errorLayout.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            } else {
                errorLayout.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The error overlay is cleared and the settings are reapplied before every intercepted
            // navigation.
            errorLayout.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            WebSettings settings = webView.getSettings();
            configureWebSettings(webView, settings);


            // Kept so onActivityResult can parse the same action URL after the report page
            // returns.
            lastUrl = url;
            int charIndex = url.lastIndexOf("??");

            //用??区隔业务类型以及业务对象，??只是一个分隔符
            if (charIndex == -1) {
                // A URL without "??" is a normal link. Pages on the same host as the video's H5
                // address load in place, and any other host goes to an external ACTION_VIEW
                // handler.
                if (isOwnPage(url)) {
                    webView.loadUrl(url);
                } else {
                    // A missing handler for the external link is ignored, so the tap does nothing.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception ignored) {
                    }
                }
            } else if (url.contains("??like??")) {
                // The action links are checked in order: like, report, take (subscribe), guess.
                // Each data link is parsed as JSON starting six characters past the last "??".
                int likeCharIndex = charIndex + 6;
                String urlParam = url.substring(likeCharIndex);
                String json = "{" + urlParam;
                json = URLDecoder.decode(json);
                SubscribeBean bean = ApiConfig.gson.fromJson(json, SubscribeBean.class);
                saveLikeList(bean);

            } else if (url.contains("??report??")) { //举报
                // Both types open the complaint screen with the subject "news".
                if (type == 1) {
                    ComplaintActivity.start(VideoDetailActivity.this, liveVideo.getSid() + "", "news", plateId, channelId);
                } else if (type == 0) {
                    ComplaintActivity.start(VideoDetailActivity.this, newsVideo.getSid() + "", "news", plateId, channelId);
                }

            } else if (url.contains("??take??")) { //订阅
                int takeCharIndex = charIndex + 6;
                String urlParam = url.substring(takeCharIndex);
                String json = "{" + urlParam;
                com.lling.photopicker.utils.LogUtils.e("url", json);
                json = URLDecoder.decode(json);
                SubscribeLocalDBBean bean = ApiConfig.gson.fromJson(json, SubscribeLocalDBBean.class);
                Log.v("url", json);
                Log.v("url", String.valueOf(bean.getAvatarUrl()));
                //订阅成功并保存
                if (!isLogin()) {
                    //写入本地数据
                    SubscribeLocalDao subscribeLocalDB = new SubscribeLocalDao(MyApplication.getInstance());
                    // For users who are not logged in, the subscription is stored locally with
                    // both time fields set to now. The broadcast then runs for everyone so other
                    // screens refresh their subscription lists.
                    bean.setLastViewTime(System.currentTimeMillis());
                    bean.setUpdateTime(System.currentTimeMillis());
                    subscribeLocalDB.saveOrUpdate(bean);

                }
                Intent intent = new Intent();
                intent.setAction("ACTION_REFRESH_SUBSCRIBED");
                sendBroadcast(intent);
            } else if (url.contains("??guess??")) {
                int guessCharIndex = charIndex + 6;
                String urlParam = url.substring(guessCharIndex);
                String json = "{" + urlParam;
                Log.d("xxx", json);
                json = URLDecoder.decode(json);
                // A bad payload is dropped silently. On success the converted item is kept in
                // guessedNews, and message 1 is sent to the handler.
                try {
                    NewBean1 bean = ApiConfig.gson.fromJson(json, NewBean1.class);
                    guessedNews = NewsConverter.convertLegacyBean(bean);
                    NewsConverter.normalizeBean(guessedNews);
                    handler.sendEmptyMessage(1);
                } catch (Exception e) {

                }
            }

            // Any action link marks the result as RESULT_OK for whoever started this activity.
            if (charIndex != -1) {
                setResult(RESULT_OK, new Intent());
            }
            // True on every path, so the WebView never navigates by itself; own-host pages are
            // loaded explicitly above.
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The layout is switched at once, and onPageFinished applies the same choice again
            // from the flag.
            pageError = true;
            errorLayout.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }
    }

    /**
     * Declared here but set in onCreate; the 0 default tells onDestroy that timing never started.
     */
    private long startTime = 0;
    /**
     * Shared by the VideoWebViewClient callbacks for the current load.
     */
    private boolean pageError = false;

    private boolean isOwnPage(String url) {
        String base = type == 1 ? liveVideo.getH5Url4App() : newsVideo.getH5Url4App();
        String host = Uri.parse(url).getHost();
        return base != null && host != null && host.equalsIgnoreCase(Uri.parse(base).getHost());
    }

    /**
     * Reads the item saved by the "??guess??" link. Items with a video source reopen this
     * activity; others open NVideoDetailActivity. Nothing happens before an item is stored.
     */
    final void openGuessDetail() {
        if (guessedNews != null) {
            if (guessedNews.getVideoSourceBean() != null) {
                VideoDetailActivity.launch(this, NewsConverter.newBeanToNewVideo(guessedNews), channelId, plateId);
            } else {
                NVideoDetailActivity.start(this, NewsConverter.newBeanToNewVideo(guessedNews), channelId, plateId);
            }
        }
    }

    /**
     * VideoDetailHandler is built with this activity; the "??guess??" link posts message 1 to it.
     */
    public Handler handler = new VideoDetailHandler(this);

    public void hideStartButton() {
        if (playButton != null) {
            playButton.setVisibility(View.GONE);
        }
    }

    /**
     * Opens this screen for a news video: type 0, the bean as JSON, and both ids. Live streams are
     * not started through this method.
     */
    public static void launch(Context context, NewVideoBean newVideoBean, int channelId, int plateId) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("bean", ApiConfig.gson.toJson(newVideoBean, NewVideoBean.class));
        intent.putExtra("type", 0);
        intent.putExtra("channelId", channelId);
        intent.putExtra("plateId", plateId);
        context.startActivity(intent);
    }
}
