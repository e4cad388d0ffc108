/*
 * Plays one news video in a player view taken from VideoMediaController, above a WebView page for
 * the same item, and keeps the collect, like, report and subscribe state shared between both.
 * launch stores a NewVideoBean as JSON in the intent. onCreate reads it back, picks a play URL,
 * and wires the player and WebView. It then gets subscription status from the local table or from
 * the presenter before loadWebPage builds the page URL. The page talks back through a JavaScript
 * bridge and through URLs carrying "??" markers that shouldOverrideUrlLoading intercepts.
 * Presenter callbacks set the collect icon and decide whether playback starts by itself; onDestroy
 * stops the player, saves watch history and uploads a read log.
 */
package com.telrotra.module.main.view.activity;

import android.app.Activity;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.example.touchtv.R;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.base.activity.MyBaseActivity;
import com.telrotra.common.bean.MediaControlBean;
import com.telrotra.common.bean.NewVideoBean;
import com.telrotra.common.bean.SubscribeLocalDBBean;
import com.telrotra.common.controller.VideoMediaController;
import com.telrotra.common.db.SubscribeLocalDao;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.ImageUrlUtil;
import com.telrotra.common.util.CacheUtil;
import com.telrotra.common.util.LogUploader;
import com.telrotra.common.util.LogUtil;
import com.telrotra.common.util.NetworkUtil;
import com.telrotra.common.util.NewsConverter;
import com.telrotra.common.util.UrlUtils;
import com.telrotra.common.util.share.ShareHelper;
import com.telrotra.common.util.share.ShareOptions;
import com.telrotra.common.view.ProgressWebView;
import com.telrotra.module.main.bean.NewBean;
import com.telrotra.module.main.bean.NewBean1;
import com.telrotra.module.main.bean.SubscribeBean;
import com.telrotra.module.main.model.VideoJavaScriptInterface;
import com.telrotra.module.main.presenter.VideoPresenter;
import com.telrotra.module.main.view.activity.callback.NewsCallback;
import com.telrotra.third.autolayout.AutoLinearLayout;
import com.telrotra.third.autolayout.AutoRelativeLayout;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新闻视频播放详情页面(第一版本)
 */

public class VideoDetailActivity_v1 extends MyBaseActivity implements VideoMediaController.ControlListener,
        NewsCallback
{
    /**
     * Name under which initWebView exposes the JavaScript bridge object to page scripts.
     */
    private static final String JS_BRIDGE_NAME = "touchtv";
    /**
     * Last URL seen by shouldOverrideUrlLoading; onActivityResult parses its payload when a
     * PAGE_LIMIT result comes back OK.
     */
    public String lastUrl;
    VideoMediaController mediaController;
    //当前正在播放的视频是否已经收藏
    private boolean collected;
    VideoPresenter presenter;
    int channelId;
    int plateId;
    /**
     * URL handed to the player; initData sets it to the last non-empty of the ultra, high and
     * standard URLs, and quality switches replace it.
     */
    String playUrl;
    /**
     * Player view and loading view are read from static members of VideoMediaController when the
     * activity is constructed, before onCreate runs.
     */
    PLVideoTextureView videoView = VideoMediaController.videoView;
    private View loadingView = VideoMediaController.getLoadingView();

    Toast toast;
    /**
     * True once playback counts as started, either through startPlayback or because the bean was
     * already started; it gates pause, resume and watch-history saving.
     */
    private boolean playing;

    private ImageView shareView, likeView, collectView;
    ImageView startPlayButton;
    NetworkImageView backgroundImage;
    private WebView webView;
    //加载失败显示的布局
    AutoRelativeLayout errorLayout;
    // 提示文案布局
    private View endTextContainer;
    private AutoLinearLayout clickLayout;
    private View contentView;
    private View backView;
    /**
     * Set at the very start of onCreate and passed to saveWatchHistory; openTime is set only after
     * view and data setup and times the read log.
     */
    private long startTime = 0;
    ProgressWebView progressWebView;
    private boolean useNewProgressBar=true;//使用自定义的progressWebView，state = 1，2可切换
    /**
     * Position to seek to when playback starts; it is first taken from the bean and then refreshed
     * from the controller on each quality switch.
     */
    private long watchTime = 0;
    /**
     * Set by onReceivedError and cleared on each onPageStarted, so onPageFinished can tell whether
     * the current load failed.
     */
    private boolean pageError = false;
    /**
     * Related item parsed from a ??guess?? URL; openDetail reads it.
     */
    private NewBean newBean;

    //视频绘制Layout
    private FrameLayout videoContainer;
    //视频模型Bean
    private MediaControlBean mediaControlBean;
    NewVideoBean videoBean;
    //视频压缩图
    private ImageLoader imageLoader = MyApplication.getInstance().imageLoader;
    //界面启动时间
    private long openTime = 0;

    /**
     * Sends the bean as a Gson JSON string together with the channel and plate ids; initData
     * rebuilds the bean and reads both ids with -100 as the default.
     */
    public static void launch(Context context, NewVideoBean videoBean, int channelId, int plateId)
    {
        Intent intent = new Intent(context, VideoDetailActivity_v1.class);
        intent.putExtra("bean", ApiConfig.gson.toJson(videoBean, NewVideoBean.class));
        intent.putExtra("channelId", channelId);
        intent.putExtra("plateId", plateId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this window is shown.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        startTime = System.currentTimeMillis();
        setContentView(R.layout.activity_video_detail_v1);

        setBackgroundColor(R.color.black_282828);
        // initViews has to run before initData, which uses the views it looks up, such as
        // startPlayButton, clickLayout and webView.
        initViews();
        initData();

        openTime = System.currentTimeMillis();

        // Network type 0 counts as no connection: the end-text container shows a no-network
        // message, while the setup above still runs.
        if (NetworkUtil.getNetworkType(this) == 0)
        {
            endTextContainer.setVisibility(View.VISIBLE);
            TextView textView = (TextView) endTextContainer.findViewById(R.id.endText);
            textView.setText("无网络");
        }
    }


    private void initViews()
    {
        startPlayButton = (ImageView) this.findViewById(R.id.startPlay);
        progressWebView = (ProgressWebView) this.findViewById(R.id.pwv_contain);
        // With the custom style, the bar height is the application state value times 3 over 750 in
        // integer math, e.g. 1500 gives 6, and a hide delay of 1000 is set.
        if (useNewProgressBar)
        {
            progressWebView.setProgressStyle(2);
            progressWebView.setBarHeight(((MyApplication) getApplicationContext()).getState() * 3 / 750);
            progressWebView.setHideDelay(1000);
            progressWebView.setupProgressBar();
        } else
        {
            progressWebView.setProgressStyle(1);
            progressWebView.setupProgressBar();
        }

        webView = (WebView) this.findViewById(R.id.webView);
        likeView = (ImageView) this.findViewById(R.id.like);
        collectView = (ImageView) this.findViewById(R.id.collect);
        shareView = (ImageView) this.findViewById(R.id.share);
        contentView = this.findViewById(R.id.content);
        backView = this.findViewById(R.id.back_ll);

        errorLayout = (AutoRelativeLayout) this.findViewById(R.id.rl_error);
        clickLayout = (AutoLinearLayout) this.findViewById(R.id.ll_click);
        endTextContainer = this.findViewById(R.id.endText_ll);
        videoContainer = (FrameLayout) this.findViewById(R.id.video_fl);
        backgroundImage = (NetworkImageView) findViewById(R.id.backgroud_img);
    }

    private void initPlayer()
    {
        // Needs mediaControlBean, which initData creates before calling here; the controller
        // reports back through this activity's ControlListener methods.
        mediaController = new VideoMediaController(this, true, false, mediaControlBean);
        mediaController.setControlListenerListener(this);
        videoView.setMediaController(mediaController);
        videoView.setOnCompletionListener(completionListener);
        videoView.setOnPreparedListener(preparedListener);
        videoView.setOnErrorListener(errorListener);
        mediaController.setAnchorView(videoContainer);
        // Attaches the player view into videoContainer at index 0, with the controller anchored to
        // the same container.
        VideoMediaController.attachToLayoutAt(videoContainer, false, 0);
    }

    private void initData()
    {
        mediaControlBean = new MediaControlBean();
        presenter = new VideoPresenter(this, this);
        channelId = getIntent().getIntExtra("channelId", -100);
        plateId = getIntent().getIntExtra("plateId", -100);
        videoBean = ApiConfig.gson.fromJson(getIntent().getStringExtra("bean"), NewVideoBean.class);
        // Each non-empty quality URL is registered with the controller, and each later check
        // overwrites playUrl, so standard beats high and high beats ultra; e.g. with only ultra
        // and high set, playback uses the high URL.
        if (!TextUtils.isEmpty(videoBean.getUltraUrl()))
        {
            mediaControlBean.setUltraPath(videoBean.getUltraUrl());
            playUrl = videoBean.getUltraUrl();
        }
        if (!TextUtils.isEmpty(videoBean.getHighUrl()))
        {
            mediaControlBean.setHighPath(videoBean.getHighUrl());
            playUrl = videoBean.getHighUrl();
        }
        if (!TextUtils.isEmpty(videoBean.getStandardUrl()))
        {
            mediaControlBean.setStandardPath(videoBean.getStandardUrl());
            playUrl = videoBean.getStandardUrl();
        }
        watchTime = videoBean.getWatchTime();
        // A bean already marked as started counts as playing: the play button is hidden and
        // playing is set before any player call.
        if (videoBean.isStarted())
        {
            playing = true;
            startPlayButton.setVisibility(View.GONE);
        }
        mediaControlBean.setTitle(videoBean.getTitle());
        initPlayer();
        initWebView();
        clickLayout.setOnClickListener(new VideoDetailV1SubscribeListener(this));
        //设置进入界面时暂时不显示error状态布局
        errorLayout.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        // Logged-out users are matched against the local subscription table by weMediaSid, and
        // Long.parseLong throws NumberFormatException if that sid is not numeric. For logged-in
        // users, the page loads later from showSubscribes once the presenter answers.
        if (!isLogin())
        {
            //检索订阅信息
            SubscribeLocalDao subscribeLocalDao = new SubscribeLocalDao(MyApplication.getInstance());
            List<SubscribeLocalDBBean> subscribe = subscribeLocalDao.queryAll();
            long weMediaId = Long.parseLong(videoBean.getWeMediaSid());
            boolean status = false;
            for (SubscribeLocalDBBean bean : subscribe)
            {
                if (weMediaId == bean.getWeMediaSid())
                {
                    status = true;
                    break;
                }
            }
            loadWebPage(status);
        } else
        {
            presenter.fetchSubscriptions(getUserBean().getId());
        }
        likeView.setOnClickListener(likeClickListener);
        collectView.setOnClickListener(collectClickListener);
        shareView.setOnClickListener(shareClickListener);
        backgroundImage.setImageUrl(ImageUrlUtil.getLargeThumbnailUrl(videoBean.getImgUrl()), imageLoader);
        backgroundImage.setDefaultImageResId(R.drawable.default_pic_big);
        // Requests the collected state for this video's sid from the presenter.
        presenter.checkVideoCollected((long) videoBean.getSid());
    }

    /**
     * Builds the page URL from the bean's app H5 URL plus the subscribe, like and report flags,
     * the user, the channel and the Wi-Fi state, then loads it into the WebView.
     */
    final void loadWebPage(boolean status)
    {
        // Like and report maps are copied and scanned for a key equal to the bean's weMediaSid;
        // the scan does not stop at the first match, but the resulting flag is the same.
        Map<String, SubscribeBean> likedMap = new HashMap<>();
        likedMap.putAll(getLikeList());
        //检查点赞
        boolean hadPraised = false;
        for (Map.Entry m : likedMap.entrySet())
        {
            if (videoBean.getWeMediaSid().equals(m.getKey()))
            {
                hadPraised = true;
            }
        }
        Map<String, SubscribeBean> reportMap = new HashMap<>();
        reportMap.putAll(getReportList());
        //检查举报
        boolean hadReported = false;
        for (Map.Entry m : reportMap.entrySet())
        {
            if (videoBean.getWeMediaSid().equals(m.getKey()))
            {
                hadReported = true;
            }
        }
        // Network type 1 counts as Wi-Fi here and also in the autoplay check in setEmptyState.
        boolean isWifi = false;
        if (1 == NetworkUtil.getNetworkType(MyApplication.getInstance()))
        {
            isWifi = true;
        }
        // The same URL is built a second time just for the log line.
        webView.loadUrl(
                UrlUtils.buildPlayUrl(videoBean.getH5Url4App(), status, getUserBean(), hadPraised, hadReported, channelId, isWifi, ""));
        LogUtil.logInfo("h5url", UrlUtils.buildPlayUrl(videoBean.getH5Url4App(), status, getUserBean(), hadPraised, hadReported, channelId, isWifi, ""));
    }

    /**
     * Flips the requested orientation, landscape to portrait and anything else to landscape, with
     * the controller's orientation listener enabled only around the request.
     */
    @Override
    public void onMediaChanged(MediaControlBean player)
    {
        mediaController.setOrientationListenerEnabled(true);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        mediaController.setOrientationListenerEnabled(false);
    }

    /**
     * Collect toggles coming from the controller update the flag and icon, then ask the presenter
     * to collect the bean or cancel by sid; updateCollectState has the same effect.
     */
    @Override
    public void onStateChanged(boolean isCollected)
    {
        if (isCollected)
        {
            collected = true;
            collectView.setImageResource(R.drawable.text_bar_collect_pre);
            presenter.collectVideo(videoBean);
        } else
        {
            collected = false;
            collectView.setImageResource(R.drawable.text_bar_collect_nor);
            presenter.cancelVideoCollect(videoBean.getSid());
        }
    }

    @Override
    public void onBack()
    {
        share();
    }

    /**
     * In landscape this returns to portrait with the orientation listener enabled only for the
     * request; otherwise it closes the activity.
     */
    @Override
    public void onShare()
    {
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            mediaController.setOrientationListenerEnabled(true);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mediaController.setOrientationListenerEnabled(false);
        }else{
            finish();
        }
    }

    /**
     * Quality switch from the controller: loads the new URL, shows the loading view and seeks to
     * the controller's watch time, so playback goes on from the same point; switchPlayUrl does the
     * same for other callers.
     */
    @Override
    public void onUrlSelected(String newUrl)
    {
        playUrl = newUrl;
        videoView.setVideoPath(playUrl);
        loadingView.setVisibility(View.VISIBLE);
        watchTime = mediaController.getWatchTime();
        videoView.seekTo(mediaController.getWatchTime());
        videoView.start();
    }

    @Override
    public void onNext()
    {

    }

    @Override
    public void onMediaCollected(MediaControlBean player)
    {

    }

    @Override
    public void onPrevious()
    {

    }

    @Override
    public void onRetry()
    {

    }

    /**
     * Posts the toast task to the UI thread, so callers on other threads can use it.
     */
    void showToast(String msg)
    {
        runOnUiThread(new VideoDetailV1ToastTask(this, msg));
    }

    /**
     * Landscape puts the controller in full screen and hides the page content and back bar;
     * portrait restores them. Other orientation values change nothing.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            //横屏
            mediaController.toggleFullScreen(true);
            contentView.setVisibility(View.GONE);
            backView.setVisibility(View.GONE);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            //竖屏
            mediaController.toggleFullScreen(false);
            contentView.setVisibility(View.VISIBLE);
            backView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only a first back event (repeat count 0) is handled. In landscape it returns to portrait and
     * leaves full screen; in portrait it finishes. Either way the event is consumed, while repeats
     * and other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0)
        {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            {
                mediaController.setOrientationListenerEnabled(true);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mediaController.setFullScrean(false);
                contentView.setVisibility(View.VISIBLE);
                mediaController.setOrientationListenerEnabled(false);
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 设置稿件收藏状态
     */

    public void updateCollectState(boolean newStatus)
    {
        // Sets the icon and flag first, then sends the collect or cancel request to the presenter.
        if (newStatus)
        {
            collectView.setImageResource(R.drawable.text_bar_collect_pre);
            collected = true;
            presenter.collectVideo(videoBean);
        } else
        {
            collectView.setImageResource(R.drawable.text_bar_collect_nor);
            collected = false;
            presenter.cancelVideoCollect(videoBean.getSid());
        }
    }

    /**
     * Applies the collected state to the flag, icon, controller and bean before the playback
     * decision below.
     */
    @Override
    public void setEmptyState(boolean state)
    {
        collected = state;
        if (collected)
        {
            collectView.setImageResource(R.drawable.text_bar_collect_pre);
            mediaController.setCollect(true);
        } else
        {
            collectView.setImageResource(R.drawable.text_bar_collect_nor);
            mediaController.setCollect(false);
        }
        mediaControlBean.setCollect(state);
        // A bean not yet started plays at once only on network type 1 with Wi-Fi autoplay enabled
        // in CacheUtil; otherwise the loading view is hidden and the play button waits for a
        // click. An already started bean just hides the thumbnail.
        if (!videoBean.isStarted())
        {
            if (NetworkUtil.getNetworkType(this) == 1 && CacheUtil.isWifiAutoPlay(this))
            {
                startPlayback();
            } else
            {
                loadingView.setVisibility(View.GONE);
                startPlayButton.setOnClickListener(new VideoDetailV1ClickListener(this));
            }
        } else
        {
            backgroundImage.setVisibility(View.GONE);
        }
    }

    /**
     * Seeks to watchTime, taken from the bean or the last quality switch, so a reopened video
     * resumes; it sets playing so that onPause, onResume and onDestroy treat the video as active.
     */
    final void startPlayback()
    {
        startPlayButton.setVisibility(View.GONE);
        videoView.setVideoPath(playUrl);
        loadingView.setVisibility(View.VISIBLE);
        videoView.seekTo(watchTime);
        videoView.start();
        playing = true;
    }

    public void switchPlayUrl(String url)
    {
        playUrl = url;
        videoView.setVideoPath(playUrl);
        loadingView.setVisibility(View.VISIBLE);
        watchTime = mediaController.getWatchTime();
        videoView.seekTo(mediaController.getWatchTime());
        videoView.start();
    }

    /**
     * Shares the title, content, share URL and image with collect enabled and subscribe disabled,
     * and passes the current collected flag so the share panel shows the matching state.
     */
    public void share()
    {
        //分享信息的 分享标题 分享描述 分享地址(统计信息) 分享图片
        String title = videoBean.getTitle();
        String description = videoBean.getContent();
        String shareURL = videoBean.getH5Url4Share();
        String logo = videoBean.getImgUrl();
        ShareOptions options = new ShareOptions();
        options.setCollectable(true);
        options.setSubscribable(false);
        options.setCollected(collected);
        LogUtil.logVerbose("devlog", "devlog shareUrl=" + shareURL);
        // An empty description falls back to a non-empty title, e.g. title "A" with null content
        // shares "A" as both.
        if (!"".equals(title) && TextUtils.isEmpty(description))
        {
            description = title;
        }
        ShareHelper.shareWithOptions(this, title, description, shareURL, logo, options,
                new VideoDetailV1ActionListener(this));
    }

    public void goBack(View view)
    {
        finish();
    }

    /**
     * True only when the URL's host equals, ignoring case, the host of the bean's app H5 URL; a
     * URL without a host gives false.
     */
    private boolean isTrustedUrl(String url)
    {
        String host = Uri.parse(url).getHost();
        String pageHost = Uri.parse(videoBean.getH5Url4App()).getHost();
        return host != null && host.equalsIgnoreCase(pageHost);
    }

    /**
     * Called from initWebView and again for every intercepted URL. It turns on JavaScript, DOM
     * storage and app cache, skips the HTTP cache, fits a wide viewport to the screen and uses
     * UTF-8 text at normal size.
     */
    protected void configureWebSettings(WebView wv, WebSettings settings)
    {
        //设置webView适配屏幕流程.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 支持javascript
        settings.setJavaScriptEnabled(true);
        // 不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 可以访问文件
        settings.setAllowFileAccess(true);
        settings.setSavePassword(false);
        // api11需要设置
        if (Build.VERSION.SDK_INT >= 11)
        {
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
     * The bridge gets the video sid as text and the type "news" and is exposed under
     * JS_BRIDGE_NAME; VideoWebViewClient handles marker URLs and error display.
     */
    private void initWebView()
    {
        WebSettings settings = webView.getSettings();
        configureWebSettings(webView, settings);
        webView.setWebViewClient(new VideoWebViewClient());
        String id = videoBean.getSid() + "";
        VideoJavaScriptInterface javascriptInterface = new VideoJavaScriptInterface(this, id,"news");
        webView.addJavascriptInterface(javascriptInterface, JS_BRIDGE_NAME);
        webView.setWebChromeClient(new VideoDetailV1WebChromeClient(this));
    }


    // 点击收藏按钮
    final void toggleCollect()
    {
            // Flips collected, updating the icon, the controller's collect mark when a controller
            // exists, and the presenter request.
            if (collected)
            {
                collectView.setImageResource(R.drawable.text_bar_collect_nor);
                collected = false;
                if (mediaController != null)
                {
                    mediaController.setIsCollect(false);
                }
                presenter.cancelVideoCollect(videoBean.getSid());
            } else
            {
                collectView.setImageResource(R.drawable.text_bar_collect_pre);
                collected = true;
                if (mediaController != null)
                {
                    mediaController.setIsCollect(true);
                }
                presenter.collectVideo(videoBean);

            }
    }

    /**
     * Acts only on an OK result for UrlUtils.PAGE_LIMIT with a saved lastUrl. The text after the
     * last "??", minus its first six characters, gets "{" prepended, is URL-decoded, parsed as a
     * SubscribeBean and saved to the report list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == UrlUtils.PAGE_LIMIT && !TextUtils.isEmpty(lastUrl))
        {
            // For example, if the last "??" starts at index 20, parsing starts at index 26.
            int index = lastUrl.lastIndexOf("??");
            String urlStr = lastUrl.substring(index + 6);
            urlStr = "{".concat(urlStr);
            urlStr = URLDecoder.decode(urlStr);
            SubscribeBean subscribeBean = ApiConfig.gson.fromJson(urlStr, SubscribeBean.class);
            saveReportList(subscribeBean);
        }
    }

    /**
     * 用来检测返回数据
     */
    class VideoWebViewClient extends WebViewClient
    {
        /**
         * Clears the error flag so each new load is judged only by its own errors.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            super.onPageStarted(view, url, favicon);
            pageError = false;
        }

        /**
         * Shows either the error layout or the WebView, according to whether onReceivedError fired
         * since the page started.
         */
        @Override
        public void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);
            if (pageError)
            {
                errorLayout.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            } else
            {
                errorLayout.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }
        }

        // 站内链接不使用系统浏览器打开
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // Every URL is handled here and true is returned, so the WebView never navigates on
            // its own. A URL without "??" loads in this WebView when isTrustedUrl matches the page
            // host; other URLs go to an ACTION_VIEW intent. A URL with "??" carries a marker and a
            // payload. The URL is stored in lastUrl before any branch.
            errorLayout.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            // Settings are applied again before each handled URL.
            configureWebSettings(webView, webView.getSettings());
            //此处是获取json数据
            lastUrl = url;
            int index = url.lastIndexOf("??");
            if (index == -1)
            {
                if (isTrustedUrl(url))
                {
                    webView.loadUrl(url);
                } else
                {
                    // Any exception from startActivity, such as no app for the URL, is ignored.
                    try
                    {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e)
                    {
                    }
                }
            } else
            {
                // Like marker: the payload after the last "??" is rebuilt into JSON in the same
                // way as in onActivityResult and saved with saveLikeList.
                if (url.contains("??like??"))
                {
                    String urlStr = url.substring(index + 6);
                    urlStr = "{".concat(urlStr);
                    urlStr = URLDecoder.decode(urlStr);
                    SubscribeBean subscribe = ApiConfig.gson.fromJson(urlStr, SubscribeBean.class);
                    saveLikeList(subscribe);
                } else if (url.contains("??report??"))
                {
                    // Report marker: opens the complaint screen for this video's sid as type
                    // "news".
                    ComplaintActivity.start(VideoDetailActivity_v1.this, videoBean.getSid() + "", "news", plateId, channelId);
                } else if (url.contains("??take??"))
                {
                    // Subscribe marker: the payload becomes a SubscribeLocalDBBean. For logged-out
                    // users it is saved locally with view and update times set to now; then a
                    // subscribe log is uploaded and ACTION_REFRESH_SUBSCRIBED is broadcast.
                    String urlStr = url.substring(index + 6);
                    urlStr = "{".concat(urlStr);
                    com.lling.photopicker.utils.LogUtils.e("url", urlStr);
                    urlStr = URLDecoder.decode(urlStr);
                    SubscribeLocalDBBean subscribeDB = ApiConfig.gson.fromJson(urlStr, SubscribeLocalDBBean.class);
                    Log.v("url", urlStr);
                    Log.v("url", String.valueOf(subscribeDB.getAvatarUrl()));
                    if (!isLogin())
                    {
                        SubscribeLocalDao subscribeLocalDao = new SubscribeLocalDao(MyApplication.getInstance());
                        subscribeDB.setLastViewTime(System.currentTimeMillis());
                        subscribeDB.setUpdateTime(System.currentTimeMillis());
                        subscribeLocalDao.saveOrUpdate(subscribeDB);
                    }
                    //logo 新增订阅
                    LogUploader.upload(LogUploader.LogAction.mediaSubscribe, subscribeDB.getWeMediaSid() + "", ApiConfig.getApiVersion(LogUploader.LogAction.mediaSubscribe));
                    Intent intent = new Intent();
                    intent.setAction("ACTION_REFRESH_SUBSCRIBED");
                    VideoDetailActivity_v1.this.sendBroadcast(intent);
                } else if(url.contains("??guess??")){
                   String json = url.substring(index + 6);
                    json = "{" + json;
                    Log.d("xxx", json);
                    json = URLDecoder.decode(json);
                    try{
                        NewBean1 newBean1 = ApiConfig.gson.fromJson(json,
                                NewBean1.class);
                        newBean = NewsConverter.convertLegacyBean(newBean1);
                        NewsConverter.normalizeBean(newBean);
                        VideoDetailActivity_v1.this.handler.sendEmptyMessage(1);
                    }catch (Exception e){
                       //类型不匹配
                    }
                }
                // Every marker URL, known or not, sets an OK result for whoever started this
                // activity for a result.
                setResult(Activity.RESULT_OK, new Intent());
            }
            return true;
        }

        /**
         * Shows the error layout right away and sets pageError so that onPageFinished keeps it
         * shown.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
        {
            super.onReceivedError(view, errorCode, description, failingUrl);
            pageError = true;
            errorLayout.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }
    }

    /**
     * Logged-in result: a null list shows the error layout instead of the page. Otherwise the
     * video counts as subscribed when any entry's mediaId equals its weMediaSid, and that flag
     * goes to loadWebPage.
     */
    @Override
    public void showSubscribes(List<SubscribeLocalDBBean> list)
    {
        if (list != null)
        {
            long weMediaId = Long.parseLong(videoBean.getWeMediaSid());
            boolean status = false;
            for (SubscribeLocalDBBean bean : list)
            {
                if (bean.getMediaId() == weMediaId)
                {
                    status = true;
                    break;
                }
            }
            loadWebPage(status);
        } else
        {
            errorLayout.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }
    }


    @Override
    public void showNewsList(List<NewBean> newsList)
    {

    }

    @Override
    public void onNewsLoaded(NewBean newBean)
    {

    }

    /**
     * Opens the related item in newBean and does nothing while newBean is null. A bean with a
     * video source relaunches this activity; otherwise NVideoDetailActivity opens. Both get the
     * converted bean with the current channel and plate ids.
     */
    final void openDetail()
    {
        if(newBean != null){
            if (newBean.getVideoSourceBean() != null)
            {
                launch(VideoDetailActivity_v1.this,
                        NewsConverter.newBeanToNewVideo(newBean),
                        channelId,
                        plateId);
            }else {
                NVideoDetailActivity.start(VideoDetailActivity_v1.this, NewsConverter.newBeanToNewVideo(newBean),
                        channelId, plateId);
            }
        }
    }

    /**
     * Listeners are created during construction, so they already exist when initData and
     * initPlayer register them.
     */
    private View.OnClickListener likeClickListener = new VideoDetailV1PraiseListener(this);
    private View.OnClickListener collectClickListener = new VideoDetailV1CollectListener(this);
    private View.OnClickListener shareClickListener = new VideoDetailV1FooterListener(this);
    private PLMediaPlayer.OnErrorListener errorListener = new VideoDetailV1ErrorListener(this);
    private PLMediaPlayer.OnCompletionListener completionListener = new VideoDetailV1CompletionListener(this);
    private PLMediaPlayer.OnPreparedListener preparedListener = new VideoDetailV1PreparedListener(this);

    public void hidePlayButton()
    {
        if (startPlayButton != null)
        {
            startPlayButton.setVisibility(View.GONE);
        }
    }

    /**
     * Pauses only when playback has started; playing stays true, so onResume starts the player
     * again.
     */
    @Override
    protected void onPause()
    {
        super.onPause();
        if (playing)
        {
            toast = null;
            videoView.pause();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if (playing)
        {
            videoView.start();
            playing = true;
        }
    }

    /**
     * Reads the player position before stopping it. Watch history is saved only if playback ran
     * and the position is non-zero. Then the read log is uploaded and the WebView torn down, with
     * any exception ignored.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if(mediaController != null){
            mediaController.setOrientationListenerEnabled(true);
        }
        // Local value that shadows the watchTime field and holds the final player position.
        long watchTime = 0;
        if (videoView != null)
        {
            watchTime = videoView.getCurrentPosition();
            videoView.stopPlayback();
        }
        if (playing && watchTime != 0)
        {
            presenter.saveWatchHistory(videoBean, watchTime, mediaController.getVideoLength(), startTime);
        }

        // Progress is watchTime * 10 / 1000 / video length, truncated: e.g. 30000 with length 60
        // gives 5. The log reads plate$channel$sid$seconds open$progress, so plate -100, channel
        // 3, sid 42 and 125 s give "$3$42$125$5".
        if (openTime != 0){
            int progress = 0;
            if (mediaController != null
                    && mediaController.getVideoLength() > 0 && watchTime > 0){
                progress = (int)(watchTime * 1.0
                        *10/1000/mediaController.getVideoLength());
            }
            StringBuilder paramBuff = new StringBuilder();
            paramBuff.append(formatPlateId(plateId))
            .append("$").append(formatChannelId(channelId))
            .append("$").append(videoBean.getSid())
            .append("$").append((System.currentTimeMillis() - openTime) / 1000)
            .append("$").append(progress);
            LogUploader.upload(LogUploader.LogAction.readNews, paramBuff.toString(), "");
        }
        try
        {
            webView.removeAllViews();
            webView.clearCache(true);
            webView.destroy();
        } catch (Exception ex)
        {
        }
    }

    /**
     * -100 is initData's default for a missing extra and is logged as an empty field;
     * formatChannelId follows the same rule.
     */
    String formatPlateId(int plateId)
    {
        return plateId == -100 ? "" : plateId + "";
    }

    String formatChannelId(int channelId)
    {
        return channelId == -100 ? "" : channelId + "";
    }

    /**
     * When true, uploads a collect log as plate$channel$sid; setRefreshState does the same for
     * uncollect.
     */
    @Override
    public void setLoadingState(boolean newStatus)
    {
        if (newStatus)
        {
            LogUploader.upload(LogUploader.LogAction.collect,
                    formatPlateId(plateId)+"$"+formatChannelId(channelId)+"$"+videoBean.getSid(),
                    ApiConfig.getApiVersion(LogUploader.LogAction.collect));
        }
    }

    @Override
    public void setRefreshState(boolean newStatus)
    {
        if (newStatus)
        {
            LogUploader.upload(LogUploader.LogAction.uncollect,
                    formatPlateId(plateId)+"$"+formatChannelId(channelId)+"$"+videoBean.getSid(),
                    ApiConfig.getApiVersion(LogUploader.LogAction.uncollect));
        }
    }

    @Override
    public void appendNewsList(List<NewBean> newsList)
    {

    }

    /**
     * Handler backed by VideoDetailV1Handler; the ??guess?? branch sends it message 1 after
     * setting newBean.
     */
    public Handler handler = new VideoDetailV1Handler(this);
}
