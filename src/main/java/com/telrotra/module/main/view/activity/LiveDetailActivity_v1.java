/*
 * Plays a live stream above a web page about the same channel and keeps the two in step. start()
 * stores the live item as JSON in the intent. onCreate then lets initData decode it, choose a play
 * URL, wire the player controller and web view, and call onFinished, which either starts playback,
 * waits for a tap, or shows the ended state. startPlayback checks how long the stream link stays
 * valid and either plays it or asks the presenter for a new one, which comes back through
 * onVideoUrlLoaded. Two Timers fire when the link or the program expires, and their tasks post to
 * the handler. Links in the page that contain "??" act as commands that switch channel, like,
 * report or subscribe; a channel switch ends in resetPlayback.
 */
package com.telrotra.module.main.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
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
import com.telrotra.common.bean.LiveVideoBean;
import com.telrotra.common.bean.MediaControlBean;
import com.telrotra.common.bean.SubscribeLocalDBBean;
import com.telrotra.common.controller.LiveMediaController_v1;
import com.telrotra.common.db.SubscribeLocalDao;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.CacheUtil;
import com.telrotra.common.util.ImageUrlUtil;
import com.telrotra.common.util.LogUploader;
import com.telrotra.common.util.LogUtil;
import com.telrotra.common.util.NetworkUtil;
import com.telrotra.common.util.UrlUtils;
import com.telrotra.common.util.share.ShareHelper;
import com.telrotra.common.util.share.ShareOptions;
import com.telrotra.common.view.ProgressWebView;
import com.telrotra.module.live.bean.LiveListItemBean;
import com.telrotra.module.main.bean.NotificationBean;
import com.telrotra.module.main.bean.SubscribeBean;
import com.telrotra.module.main.model.VideoJavaScriptInterface;
import com.telrotra.module.main.presenter.VideoUrlPresenter;
import com.telrotra.module.main.view.activity.callback.DownloadCallback;
import com.telrotra.module.mine.view.activity.LoginActivity;
import com.telrotra.third.autolayout.AutoLinearLayout;
import com.telrotra.third.autolayout.AutoRelativeLayout;
import com.google.gson.Gson;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.net.URLDecoder;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Player controls come back through the ControlListener methods below, and the presenter reports
 * its results to the other overridden callbacks such as onFinished and onVideoUrlLoaded.
 */
public class LiveDetailActivity_v1 extends MyBaseActivity implements LiveMediaController_v1.ControlListener,DownloadCallback {
    /**
     * Name under which the page's JavaScript reaches the VideoJavaScriptInterface that initWebView
     * registers.
     */
    private static final String JS_INTERFACE_NAME = "touchtv";//js对外接口 名称

    private WebView webView;
    private View contentView;
    private ImageView likeButton, collectButton, shareButton;
    NetworkImageView backgroundImage;//预览图
    LiveMediaController_v1 mediaController;
    private VideoUrlPresenter presenter;
    private View backView;
    public String currentUrl;//当前链接
    ProgressWebView progressWebView; //含有进度条
    LiveVideoBean liveBean; //直播详情
    ImageView startPlayButton; //开始播放按钮
    AutoRelativeLayout errorLayout; // 加载错误布局
    private AutoLinearLayout clickLayout; //点击布局
    /**
     * These three views come from static fields of LiveMediaController_v1 and are read once, when
     * the activity object is built, so every method here uses those same instances.
     */
    PLVideoTextureView videoView = LiveMediaController_v1.videoView;
    Toast toast = null;
    /**
     * Set true only by startPlayback; onPause and onResume use it to decide whether to pause or
     * restart the player.
     */
    private boolean playing = false; //播放状态
    private long createTime = 0L; //Oncreate时间
    String playUrl;
    private MediaControlBean mediaControlBean;
    /**
     * Starts true and is never reassigned in this class, so findViews and the progress callback
     * take their large-bar branches.
     */
    private boolean useLargeProgress = true; //使用大进度条样式
    View errorView = LiveMediaController_v1.errorView; //加载异常控件
    View loadingView = LiveMediaController_v1.loadingView;//加载控件
    private ImageLoader imageLoader = MyApplication.getInstance().imageLoader;
    /**
     * A cancelled java.util.Timer cannot schedule again, so each place that schedules a task first
     * assigns a new Timer to these fields.
     */
    Timer validTimer = new Timer();
    Timer progEndTimer = new Timer();
    /**
     * True once the presenter has delivered a URL. startPlayback uses it to accept a link that
     * expires before the program ends, and resetPlayback clears it.
     */
    private boolean fileReady = false;
    /**
     * Lets onResume skip the watch-start report on the first resume of an item that has already
     * started.
     */
    private boolean firstResume = true; //是否第一次resume
    private static final String TAG="xxx";

    /**
     * The in-app page URL is the detail URL plus sid plus "&" and the user parameters, then
     * encoded. The share URL is only the share base plus sid, with no user parameters. The bean
     * travels as JSON under "bean".
     */
    public static void start(Context context, LiveVideoBean bean) {
        bean.setH5Url4App(UrlUtils.encodeQueryParams(ApiConfig.liveDetailH5Url + bean.getSid() + "&" + UrlUtils.getUserParams()));
        bean.setH5Url4Share(ApiConfig.liveShareH5Url + bean.getSid());
        Intent i = new Intent(context, LiveDetailActivity_v1.class);
        i.putExtra("bean", ApiConfig.gson.toJson(bean, LiveVideoBean.class));
        i.putExtra("type", 1);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this screen is shown, so the display does not sleep during
        // playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕常亮
        createTime = System.currentTimeMillis();
        setContentView(R.layout.activity_live_detail_v1);
        setBackgroundColor(R.color.black_282828);
        String extra = getIntent().getStringExtra("extra");
        NotificationBean bean = new Gson().fromJson(extra, NotificationBean.class);
        findViews();
        initData();

        // A network type of 0 is treated as no connection. This runs after initData, so it
        // overrides any playback or timers that onFinished has just started.
        if(NetworkUtil.getNetworkType(this)==0){
            errorView.setVisibility(View.VISIBLE);
            TextView endText = (TextView)errorView.findViewById(R.id.endText);
            endText.setText("无网络");
            videoView.stopPlayback();
            validTimer.cancel();
            progEndTimer.cancel();
        }
    }

    /** 点赞点击事件监听 */
    private View.OnClickListener likeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Anyone not logged in is sent to the login screen instead. The sid is sent to the
            // presenter as a string.
            if (isLogin()) {
                presenter.like(liveBean.getSid() + "");
            } else {
                Intent intent = new Intent(LiveDetailActivity_v1.this, LoginActivity.class);
                startActivity(intent);
            }
        }
    };


    /** 收藏点击事件监听 */
    private View.OnClickListener collectClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isLogin()) {
                // The button's selected state picks the request: selected cancels the
                // subscription, unselected subscribes.
                if (collectButton.isSelected()) {
                    presenter.cancelSubscribe(liveBean.getSid() + "");
                } else {
                    presenter.subscribe(liveBean.getSid() + "");
                }
            } else {
                Intent intent = new Intent(LiveDetailActivity_v1.this, LoginActivity.class);
                startActivity(intent);
            }
        }
    };

    /** 分享点击事件监听 */
    private View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            share();
        }
    };

    /** 初始化控件 */
    private void findViews() {
        startPlayButton = (ImageView) findViewById(R.id.startPlay);
        errorLayout = (AutoRelativeLayout)findViewById(R.id.rl_error);
        clickLayout = (AutoLinearLayout)findViewById(R.id.ll_click);
        progressWebView = (ProgressWebView)findViewById(R.id.pwv_contain);

        // Bar height is 3 * getState() / 750 in integer arithmetic. For example, 1080 gives 3240 /
        // 750 = 4.
        if (useLargeProgress) {
            progressWebView.setProgressStyle(2);
            progressWebView.setBarHeight(3 * ((MyApplication) getApplicationContext()).getState() / 750);
            progressWebView.setHideDelay(1000);
            progressWebView.setupProgressBar();
        } else {
            progressWebView.setProgressStyle(1);
            progressWebView.setupProgressBar();
        }
        webView = (WebView) findViewById(R.id.webView);
        likeButton = (ImageView) findViewById(R.id.like);
        collectButton = (ImageView) findViewById(R.id.collect);
        shareButton = (ImageView) findViewById(R.id.share);
        contentView = findViewById(R.id.content);
        backView = findViewById(R.id.back_ll);
        backgroundImage = (NetworkImageView)findViewById(R.id.backgroud_img);

    }

    /** 初始化数据 */
    private void initData() {
        mediaControlBean = new MediaControlBean();
        presenter = new VideoUrlPresenter(LiveDetailActivity_v1.this);
        // Retry tap on the error layout: it configures the web view again and reloads currentUrl,
        // and any exception is silently dropped.
        clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    initWebView();
                    webView.loadUrl(currentUrl);
                } catch (Exception e){

                }
            }
        });
        errorLayout.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        collectButton.setVisibility(View.GONE);
        // The bean parsed here is the JSON that start() put in the intent, and the rest of the
        // activity reads from it.
        liveBean = ApiConfig.gson.fromJson(getIntent().getStringExtra("bean"), LiveVideoBean.class);
        // Each quality that is present is stored in the controller bean and overwrites playUrl.
        // Because standard is checked last, it wins, then high, then ultra. With only ultra and
        // high set, playUrl ends up as the high URL.
        if (liveBean.getUltraUrl() != null) {
            mediaControlBean.setUltraPath(liveBean.getUltraUrl());
            playUrl = liveBean.getUltraUrl();
        }if (liveBean.getHighUrl() != null) {
            mediaControlBean.setHighPath(liveBean.getHighUrl());
            playUrl = liveBean.getHighUrl();
        }if (liveBean.getStandardUrl() != null) {
            mediaControlBean.setStandardPath(liveBean.getStandardUrl());
            playUrl = liveBean.getStandardUrl();
        }
				
				/* 视频点击记录收集 begin */
        if ( liveBean != null) {
            String ProgramID = TextUtils.isEmpty( liveBean.getProgramId() ) ? "" : liveBean.getProgramId();
            LogUploader.upload( LogUploader.LogAction.tvClick, liveBean.getSid() + "$" + ProgramID,  ApiConfig.getApiVersion(LogUploader.LogAction.tvClick) );
        }
				/* 视频点击记录收集 end */
        mediaControlBean.setTitle(liveBean.getTitle());
        mediaControlBean.setOnlineCnt(liveBean.getOnlineCnt());
        // The controller must exist before onFinished runs, because it installs the player
        // listeners and onFinished may start playback.
        initController();
        initWebView();
        webView.loadUrl(liveBean.getH5Url4App());

        likeButton.setOnClickListener(likeClickListener);

        collectButton.setOnClickListener(collectClickListener);

        shareButton.setOnClickListener(shareClickListener);

        backgroundImage.setImageUrl(ImageUrlUtil.getCompressedUrl(liveBean.getImgUrl()), imageLoader );
        backgroundImage.setDefaultImageResId(R.drawable.default_pic_big);
        // Decides the initial player state, with the collect flag false.
        onFinished(false);
    }

    /**
     * Builds the controller over mediaControlBean, registers this activity for its callbacks,
     * hands it to the video view together with the three player listeners, and attaches it inside
     * the R.id.video frame using that frame's layout params.
     */
    private void initController() {
        // init controller
        mediaController = new LiveMediaController_v1(LiveDetailActivity_v1.this, false, false, mediaControlBean);
        mediaController.setControlListenerListener(this);
        mediaController.setMoreVisiable(true);

        videoView.setMediaController(mediaController);
        videoView.setOnCompletionListener(completionListener);
        videoView.setOnErrorListener(errorListener);
        videoView.setOnPreparedListener(preparedListener);
        mediaController.setAnchorView(findViewById(R.id.video));
        mediaController.setLayoutParams(findViewById(R.id.video).getLayoutParams());
        LiveMediaController_v1.attachToLayoutAt((FrameLayout) findViewById(R.id.video), false, 0);
    }
    /** 播放错误监听 */
    private PLMediaPlayer.OnErrorListener errorListener = new PLMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(PLMediaPlayer plMediaPlayer, int i) {
            errorView.setVisibility(View.VISIBLE);
            startPlayButton.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            backgroundImage.setVisibility(View.VISIBLE);
            mediaController.setVisibility(View.GONE);
            return false;
        }
    };

    /**
     * When the stream completes, the controller is shown briefly and then the whole screen closes.
     */
    private PLMediaPlayer.OnCompletionListener completionListener = new PLMediaPlayer.OnCompletionListener(){
        @Override
        public void onCompletion(PLMediaPlayer plMediaPlayer) {
            mediaController.setVisibility(View.VISIBLE);
            finish();
        }
    };

    /**
     * Once the stream is ready, the loading, error and preview layers are hidden before playback
     * starts.
     */
    private PLMediaPlayer.OnPreparedListener preparedListener = new PLMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(PLMediaPlayer plMediaPlayer) {
            loadingView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            backgroundImage.setVisibility(View.GONE);
            mediaController.setVisibility(View.VISIBLE);
            videoView.start();
        }
    };

    /**
     * Pauses only if playback was started. The watch-end report is sent on every pause.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (playing) {
            toast = null;
            videoView.pause();
        }
        presenter.reportWatchEnd(liveBean.getSid());
    }

    /**
     * Watch start is reported on each resume except the first one for an item that has already
     * started. For example, isStart true on the first resume skips the report, and isStart false
     * always sends it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (playing) {
            videoView.start();
            playing = true;
        }
        if (!liveBean.isStart() || !firstResume) {
            presenter.reportWatchStart(liveBean.getSid());
        }
        firstResume = false;
    }

    /**
     * Cancelling both timers stops their tasks from firing after the activity is gone. The web
     * view is cleared and destroyed, and any exception during that is ignored.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy_v1");
        validTimer.cancel();
        progEndTimer.cancel();

        if (videoView != null) {
            videoView.stopPlayback();
        }
        if (mediaController != null) {
            mediaController.setOrientationEnabled(true);
        }
        try {
            webView.removeAllViews();
            webView.clearCache(true); //清理缓存记录
            webView.destroy();
        }catch (Exception e){

        }
    }

    /**
     * Posts to the UI thread so it can be called from any thread. On API levels above 10 an
     * existing toast is reused with new text; otherwise a new long toast is made. onPause clears
     * the field, so the next message after a pause creates a fresh toast.
     */
    void showMessage(final String tip) {
        runOnUiThread(new Runnable() {
            public void run() {
                if (Build.VERSION.SDK_INT > 10 && toast != null) {
                    toast.setText(tip);
                    toast.show();
                } else {
                    toast = Toast.makeText(LiveDetailActivity_v1.this, tip, Toast.LENGTH_LONG);
                    toast.show();
                }
            }
        });
    }

    /**
     *
     * @param newConfig The new device configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mediaController.changeScreenMode(true);
            contentView.setVisibility(View.GONE);
            backView.setVisibility(View.GONE);
            LiveMediaController_v1.layoutWaterMarkFullWidth();
        }else if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            mediaController.changeScreenMode(false);
            contentView.setVisibility(View.VISIBLE);
            backView.setVisibility(View.VISIBLE);
            LiveMediaController_v1.layoutWaterMark(750,420);
        }
    }

    /** 返回键拦截 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Orientation changes are enabled only around the forced rotation, then disabled
                // again so the sensor does not rotate the screen back.
                mediaController.setOrientationEnabled(true);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mediaController.setFullScrean(false);
                contentView.setVisibility(View.VISIBLE);
                mediaController.setOrientationEnabled(false);
            } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                finish();
            }
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * 是否收藏成功
     *
     * @param saved true表示收藏成功，false反之。
     */
    public void setCollectIcon(boolean saved) {
        if (saved) {
            collectButton.setImageResource(R.drawable.text_bar_collect_pre);
        } else {
            collectButton.setImageResource(R.drawable.text_bar_collect_nor);
        }
    }

    /**
     *   获取视频信息
     * @param collect
     */
    @Override
    public void onFinished(boolean collect) {
        if (!liveBean.isStart()){
            // A program whose end time is already past shows the ended view and no start button.
            if (liveBean.getProgEndTime() <= System.currentTimeMillis() && liveBean.getProgEndTime() != 0) {
                errorView.setVisibility(View.VISIBLE);
                startPlayButton.setVisibility(View.GONE);
            } else {
                mediaControlBean.setCollect(collect);
                // Autoplay only when the network type is 1 and the cached wifi-autoplay setting is
                // on; otherwise the start button waits for a tap.
                if(NetworkUtil.getNetworkType(this)==1&&CacheUtil.isWifiAutoPlay(this)){//wifi条件下自动播放
                    startPlayback();
                } else {
                    loadingView.setVisibility(View.GONE);
                    startPlayButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startPlayback();
                        }
                    });
                }
                if (liveBean.getProgEndTime() != 0) { //节目
                    progEndTimer = new Timer();
                    Log.d(TAG, "ProgEndTime=" +(liveBean.getProgEndTime() - System.currentTimeMillis()));
                    // Delay is end minus now. An end 90000 ms away makes ProgramEndTask fire in 90
                    // seconds.
                    progEndTimer.schedule(new ProgramEndTask(), liveBean.getProgEndTime() - System.currentTimeMillis()); //节目结束定时器
                }
            }
        } else {
            // For an item that has already started, the preview and start button are hidden right
            // away.
            backgroundImage.setVisibility(View.GONE);
            startPlayButton.setVisibility(View.GONE);
            LiveMediaController_v1.layoutWaterMark(750,420); //布局水印
            if (liveBean.getProgEndTime() != 0) { //节目
                if (liveBean.getProgEndTime() != 0 && liveBean.getProgEndTime() > System.currentTimeMillis()) {//节目有效期定时器
                    progEndTimer = new Timer();
                    Log.d(TAG, "ProgEndTime=" + (liveBean.getProgEndTime() - System.currentTimeMillis()));
                    progEndTimer.schedule(new ProgramEndTask(), liveBean.getProgEndTime() - System.currentTimeMillis()); //节目结束定时器
                } else if(liveBean.getProgEndTime() <= System.currentTimeMillis()) {
                    errorView.setVisibility(View.VISIBLE);
                    this.videoView.stopPlayback();
                }
            }
            // Runs only while the error view is visible. Without a standard URL a new one is
            // requested; otherwise a refetch is scheduled for when the link expires.
            if (errorView.getVisibility() == View.VISIBLE) {
                if (liveBean.getStandardUrl() == null) {
                    presenter.loadVideoUrl(liveBean.getSid()); //默认取标清为播放地址
                } else {
                    if (liveBean.getVideoValidTime() != -1 && liveBean.getVideoValidTime() > System.currentTimeMillis()) {
                        validTimer = new Timer();
                        Log.d(TAG, "remainTime=" + (liveBean.getVideoValidTime() - System.currentTimeMillis()));
                        validTimer.schedule(new ValidTimeTask(), liveBean.getVideoValidTime() - System.currentTimeMillis()); //链接有效期定时器
                    }
                }
            }
        }
    }

    /** 文件地址准备好回调 */
    @Override
    public void onVideoUrlLoaded(String path, long videoValidTime) {
        fileReady = true;
        playUrl = path;
        liveBean.setVideoValidTime(videoValidTime);
        liveBean.setStandardUrl(path);
        videoView.stopPlayback();
        loadingView.setVisibility(View.VISIBLE);
        startPlayback();
    }

    /** 重置播放 */
    final void resetPlayback() {
        validTimer.cancel();
        progEndTimer.cancel();

        // Keeps the page URL up to the first "=" and appends the new sid and user parameters. For
        // example, "a?id=7" becomes "a?id=" + sid + "&" + params before encoding.
        String[] splits = liveBean.getH5Url4App().split("=");
        String newUrl = splits[0] + "=" + liveBean.getSid() + "&" + UrlUtils.getUserParams();
        webView.loadUrl(UrlUtils.encodeQueryParams(newUrl));

        if (videoView != null) {
            videoView.destroyDrawingCache();
            videoView.stopPlayback();
        }
        fileReady = false;
        startPlayButton.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        backgroundImage.setImageUrl(ImageUrlUtil.getCompressedUrl(liveBean.getImgUrl()), imageLoader );
        backgroundImage.setDefaultImageResId(R.drawable.default_pic_big);
        backgroundImage.setVisibility(View.VISIBLE);
        LiveMediaController_v1.activeView.setVisibility(View.GONE);
        // Only the not-started branch of onFinished runs here, because the channel switch set
        // start to false before posting the reset.
        onFinished(false);
    }

    /** 请求服务失败回调 */
    @Override
    public void onVideoUrlFailed() {
        errorView.setVisibility(View.VISIBLE);
        TextView endText = (TextView)errorView.findViewById(R.id.endText);
        endText.setText("请求服务失败");
        if (videoView != null) {
            videoView.stopPlayback();
        }
        validTimer.cancel();
        progEndTimer.cancel();
    }

    /** 开始播放 */
    final void startPlayback() {
        Log.d(TAG, "ValidTime" + liveBean.getVideoValidTime());
        Log.d(TAG, "remainTime" + (liveBean.getVideoValidTime() - System.currentTimeMillis()));
        if (liveBean.getVideoValidTime() < System.currentTimeMillis() && liveBean.getVideoValidTime() != -1) {
            presenter.loadVideoUrl(liveBean.getSid()); //链接已失效，需重新请求链接地址
        } else if ((liveBean.getVideoValidTime() > liveBean.getProgEndTime() && liveBean.getProgEndTime() != 0)
                || liveBean.getVideoValidTime() == -1 ||
                (liveBean.getVideoValidTime() <= liveBean.getProgEndTime() && fileReady)
                || liveBean.getVideoValidTime() > System.currentTimeMillis()) {
            // Even when the link is acceptable, the stream cannot start without a standard URL, so
            // that case also goes to the presenter.
            if (liveBean.getStandardUrl() == null) {
                presenter.loadVideoUrl(liveBean.getSid()); //默认取标清为播放地址
            } else {
                if (liveBean.getVideoValidTime() != -1 && liveBean.getVideoValidTime() > System.currentTimeMillis()) { //根据链接url有效时间设置定时器，到期重新获取链接地址
                    validTimer.cancel();
                    validTimer = new Timer();
                    Log.d(TAG, "remainTime=" + (liveBean.getVideoValidTime() - System.currentTimeMillis()));
                    validTimer.schedule(new ValidTimeTask(), liveBean.getVideoValidTime() - System.currentTimeMillis());
                }
                // Plays playUrl, which may be another quality than the standard URL checked above.
                videoView.setVideoPath(playUrl);
                startPlayButton.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                videoView.start();
                playing = true;
            }
        } else {
            presenter.loadVideoUrl(liveBean.getSid());
        }
    }

    /**
     * Description falls back to the title when it is empty and the title is not "". For example,
     * title "A" with description "" shares "A" twice.
     */
    public void share() {
        String title = liveBean.getTitle();
        String description = liveBean.getContent();
        String url = liveBean.getH5Url4Share();
        ShareOptions options = new ShareOptions();
        options.setCollectable(false);
        options.setSubscribable(false);
        LogUtil.logVerbose("dev", "dev shareUrl=" + url);
        ShareHelper.shareWithOptions(this, title, !"".equals(title) && TextUtils.isEmpty(description) ? title : description, url, liveBean.getImgUrl(), options, new LiveDetailV1ActionCallback(this));
    }

    /**
     * Closes the screen; the View parameter lets it act as a click handler.
     */
    public void goBack(View v) {
        finish();
    }

    // WebView设置
    protected void configureWebView(WebView webView,WebSettings s) {

        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(true);
        s.setJavaScriptEnabled(true);
        s.setCacheMode(WebSettings.LOAD_NO_CACHE);
        s.setAllowFileAccess(true);
        s.setSavePassword(false);
        // These settings are applied only on API 11 and above, and mixed-content mode only on API
        // 21 and above.
        if (Build.VERSION.SDK_INT >= 11) {
            s.setPluginState(WebSettings.PluginState.ON);
            s.setDisplayZoomControls(false);
        }
        if(Build.VERSION.SDK_INT >= 21) {
            s.setMixedContentMode(0);
        }
        s.setAppCacheEnabled(true);
        s.setDomStorageEnabled(true);
        s.setJavaScriptCanOpenWindowsAutomatically(true);
        s.setDefaultTextEncodingName("UTF-8");
        s.setTextSize(WebSettings.TextSize.NORMAL); //不受系统字体大小影响
    }

    /** 初始化webView */
    private void initWebView() {
        WebSettings s = webView.getSettings();
        configureWebView(webView, s);
        webView.setWebViewClient(new LiveWebViewClient());
        String sid = liveBean.getSid();
        webView.addJavascriptInterface(new VideoJavaScriptInterface(LiveDetailActivity_v1.this, sid, "live"), JS_INTERFACE_NAME);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The large bar gets every value and hides itself after the delay set in
                // findViews. The small bar is hidden at 100 and shown again for any lower value.
                if (useLargeProgress) {
                    progressWebView.setProgress(newProgress);
                } else {
                    if (newProgress == 100) {
                        progressWebView.setVisibility(View.GONE);
                    } else {
                        if (progressWebView.getVisibility() == View.GONE) {
                            progressWebView.setVisibility(View.VISIBLE);
                        }
                        progressWebView.setProgress(newProgress);
                    }
                }
            }
        } );
    }

    /**
     * Set by onReceivedError and cleared when a page starts, so onPageFinished can tell whether
     * that load failed.
     */
    private boolean pageError = false;

    /**
     * True when the URL's host matches the host of the detail or share page. A URL with no host
     * gives false.
     */
    private boolean isAppPage(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && (host.equals(Uri.parse(ApiConfig.liveDetailH5Url).getHost())
                || host.equals(Uri.parse(ApiConfig.liveShareH5Url).getHost()));
    }

    /** webView事情拦截 */
    class LiveWebViewClient extends WebViewClient{
        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            pageError = false;
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            if (pageError) {
                errorLayout.setVisibility( View.VISIBLE );
                LiveDetailActivity_v1.this.webView.setVisibility( View.GONE );
            } else {
                errorLayout.setVisibility( View.GONE );
                LiveDetailActivity_v1.this.webView.setVisibility( View.VISIBLE );
            }
        }

        /**
         * Plain links to other hosts are handed to another app through ACTION_VIEW, with failures
         * ignored. Returning true keeps the web view from loading them itself. URLs that contain
         * "??" skip the host check and are handled as commands.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            if (s.lastIndexOf("??") == -1 && !isAppPage(s)) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(s)));
                } catch (Exception e) {
                }
                return true;
            }
            errorLayout.setVisibility( View.GONE );
            LiveDetailActivity_v1.this.webView.setVisibility( View.VISIBLE );
            configureWebView(LiveDetailActivity_v1.this.webView,LiveDetailActivity_v1.this.webView.getSettings());
            currentUrl = s;
            int typeIndex = s.lastIndexOf("??");
            if (typeIndex == -1) {
                LiveDetailActivity_v1.this.webView.loadUrl(s);
            } else {
                //如果是直播
                if (s.contains("??liveprogram??")) {
                    // Skips six characters from the last "??", puts "{" in front and URL-decodes
                    // the rest, which is then parsed as JSON.
                    String sub = s.substring(typeIndex + 6);
                    sub = URLDecoder.decode("{" + sub); //URL解码json字符串
                    try {
                        LiveListItemBean bean = ApiConfig.gson.fromJson(sub, LiveListItemBean.class);
                        Log.d(TAG, sub);
                        // Watch end is reported for the old sid before the sid is replaced below.
                        presenter.reportWatchEnd(liveBean.getSid());
                        // -1 is kept as never expiring. Any other value is treated as a duration
                        // from now, so 300000 expires five minutes from now.
                        if(bean.getVideoValidTime() == -1) {
                            liveBean.setVideoValidTime(bean.getVideoValidTime());
                        } else{
                            liveBean.setVideoValidTime(System.currentTimeMillis() + bean.getVideoValidTime());
                        }
                        // Marking the item not started makes resetPlayback's onFinished use the
                        // autoplay or tap path.
                        liveBean.setStart(false);
                        liveBean.setProgEndTime(bean.getProgEndTime());
                        liveBean.setSid("" + bean.getSid());
                        // These URLs carry no user parameters; resetPlayback adds them when it
                        // rebuilds the page URL.
                        bean.setH5Url4App(ApiConfig.liveDetailH5Url + bean.getSid());
                        bean.setH5Url4Share(ApiConfig.liveShareH5Url + bean.getSid());
                        liveBean.setH5Url4App(bean.getH5Url4App());
                        liveBean.setH5Url4Share(bean.getH5Url4Share());
                        liveBean.setProgramId("" + bean.getProgramId());
                        if(! TextUtils.isEmpty(bean.getProgramName())) {
                            liveBean.setTitle(bean.getProgramName());
                            mediaControlBean.setTitle(bean.getProgramName());
                        }else {
                            liveBean.setTitle(bean.getName());
                            mediaControlBean.setTitle(bean.getName());
                        }
                        if (bean.getProgAvatarUrl() != null) {
                            liveBean.setImgUrl(bean.getProgAvatarUrl());
                        }
                        mediaControlBean.setOnlineCnt(bean.getOnlineCnt());
                        playUrl = bean.getVideoUrl();
                        mediaControlBean.setStandardPath(bean.getVideoUrl());

												/* 视频点击记录收集 begin */
                        if ( liveBean != null) {
                            String ProgramID = TextUtils.isEmpty( liveBean.getProgramId() ) ? "" : liveBean.getProgramId();
                            LogUploader.upload( LogUploader.LogAction.tvClick, liveBean.getSid() + "$" + ProgramID,  ApiConfig.getApiVersion(LogUploader.LogAction.tvClick) );
                        }
												/* 视频点击记录收集 end */
                        handler.sendEmptyMessage(2);
                    } catch (Exception e) {
                    }
                }else if (s.contains("??like??")) {
                    //点赞并且将点赞频道信息存与表中
                    String sub = s.substring(typeIndex + 6);
                    sub = URLDecoder.decode("{" + sub);//URL解码json字符串
                    // Uses the same decoding as the channel switch; the parsed bean goes to
                    // saveLikeList.
                    SubscribeBean bean = ApiConfig.gson.fromJson(sub, SubscribeBean.class);
                    saveLikeList(bean);

                }else if (s.contains("??report??")) {
                    ComplaintActivity.start(LiveDetailActivity_v1.this, "" + liveBean.getSid(), "news", -100,
                            -100);
                }else if(s.contains("??take??")){
                    //订阅节目
                    String sub = "{" + s.substring(typeIndex + 6);
                    com.lling.photopicker.utils.LogUtils.e("url",sub);
                    String decoded = URLDecoder.decode(sub);//URL解码json字符串
                    // When the user is not logged in, the subscription is saved to the local
                    // database with both timestamps set to now. The refresh broadcast is sent
                    // whether or not the user is logged in.
                    SubscribeLocalDBBean bean = ApiConfig.gson.fromJson(decoded, SubscribeLocalDBBean.class);
                    Log.v("url",decoded);
                    Log.v("url",String.valueOf(bean.getAvatarUrl()));
                    if(!isLogin()){
							/*用户没有登录情况 存入本地数据库*/
                        SubscribeLocalDao dao = new SubscribeLocalDao(MyApplication.getInstance());
                        bean.setLastViewTime(System.currentTimeMillis()); //最近查看时间
                        bean.setUpdateTime(System.currentTimeMillis()); //当前更新时间
                        dao.saveOrUpdate(bean);
                    }
                    Intent intent = new Intent();
                    intent.setAction("ACTION_REFRESH_SUBSCRIBED");
                    sendBroadcast(intent); //发送刷新栏目广播
                }
                // Every command URL, including unrecognised ones, sets RESULT_OK for the caller.
                setResult(RESULT_OK, new Intent());
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s2) {
            // Hides the page and shows the error layout at once; pageError keeps it that way when
            // the page finishes.
            super.onReceivedError(webView, i, s, s2);
            pageError = true;
            errorLayout.setVisibility( View.VISIBLE );
            LiveDetailActivity_v1.this.webView.setVisibility( View.GONE );

        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Any certificate error cancels the load, so the web view does not show that page.
            sslErrorHandler.cancel();
        }
    }

    /** 控制栏监听 */
    @Override
    public void onMediaControlChanged(MediaControlBean bean) {
        mediaController.setOrientationEnabled(true);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        mediaController.setOrientationEnabled(false);
    }

    @Override
    public void onLockChanged(boolean lock) {
    }


    /**
     * The controller's play callback opens the share sheet here.
     */
    @Override
    public void onPlay() {
        share();
    }

    /**
     * In landscape it returns to portrait; in portrait it closes the screen, as the back key does.
     */
    @Override
    public void onPause2() {
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mediaController.setOrientationEnabled(true);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mediaController.setOrientationEnabled(false);
        } else {
           finish();
        }
    }

    /** 选择当前的直播链接 */
    @Override
    public void onQualitySelected(String path) {
        playUrl = path;
        videoView.setVideoPath(playUrl);
        loadingView.setVisibility(View.VISIBLE);
        videoView.start();
    }

    @Override
    public void onBack() {
        videoView.stopPlayback();
        loadingView.setVisibility(View.VISIBLE);
        startPlayback();
    }

    /** 节目结束task内部类 */
    class ProgramEndTask extends TimerTask {
        @Override
        public void run() {
            if(videoView!= null) {
                videoView.stopPlayback();
            }
            handler.sendEmptyMessage(1);
        }
    }
    /** 链接有效task内部类 */
    class ValidTimeTask extends TimerTask {
        @Override
        public void run() {
            presenter.loadVideoUrl( liveBean.getSid());
            validTimer.cancel();
        }
    }
    /** 消息处理 */
    public Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                errorView.setVisibility(View.VISIBLE);
                backgroundImage.setVisibility(View.VISIBLE);
                mediaController.setVisibility(View.GONE);
            } else if (msg.what == 2 ) {
                resetPlayback();
            }
        };
    };
}
