/*
 * Shows one video news item as an H5 page inside a WebView, with that WebView placed as the header
 * row of a RecyclerView that lists highlighted comments below it. On start, the video bean comes
 * from the launching Intent as JSON. The subscription state is found either in the local
 * subscription database or, for logged-in users, from the presenter's asynchronous list; like and
 * report state come from the base class's stored lists, and all of these are folded into the page
 * URL. The page talks back to the activity through URLs containing "??command??" markers, which
 * DetailWebViewClient intercepts to like, report, subscribe, open related items or show comments.
 * Lifecycle and comment-panel events pause or resume the video by running the page's videoControl
 * script, and onDestroy uploads a reading log and saves watch history before destroying the
 * WebView.
 */
package com.telrotra.module.main.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.touchtv.R;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.bean.NewVideoBean;
import com.telrotra.common.bean.SubscribeLocalDBBean;
import com.telrotra.common.db.SubscribeLocalDao;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.LogUploader;
import com.telrotra.common.util.LogUtil;
import com.telrotra.common.util.NetworkUtil;
import com.telrotra.common.util.NewsConverter;
import com.telrotra.common.util.UrlUtils;
import com.telrotra.common.util.share.ShareHelper;
import com.telrotra.common.util.share.ShareOptions;
import com.telrotra.common.view.ProgressWebView;
import com.telrotra.common.view.WrapContentLinearLayoutManager;
import com.telrotra.module.main.adapter.NewsAdapter;
import com.telrotra.module.main.bean.CommentBean;
import com.telrotra.module.main.bean.NewBean;
import com.telrotra.module.main.bean.NewBean1;
import com.telrotra.module.main.bean.NotificationBean;
import com.telrotra.module.main.bean.SubscribeBean;
import com.telrotra.module.main.model.VideoJavaScriptInterface;
import com.telrotra.module.main.presenter.CollectPresenter;
import com.telrotra.module.main.view.activity.callback.SubscribeCallback;
import com.telrotra.third.autolayout.AutoLinearLayout;
import com.telrotra.third.autolayout.AutoRelativeLayout;
import com.google.gson.Gson;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NVideoDetailActivity extends BaseCommentActivity implements SubscribeCallback {

    /**
     * Name under which showContent exposes VideoJavaScriptInterface to the page's scripts, so the
     * H5 page must call it by this exact name.
     */
    private static final String jsInterfaceName = "touchtv";
    /**
     * Reset to false by onPageStarted and set by onReceivedError, so onPageFinished can decide
     * between the error layout and the content.
     */
    private boolean loadFailed = false;
    ProgressWebView progressWebView;
    WebView webView;
    AutoRelativeLayout errorLayout;

    private View wonderfulCommentLayout;//精彩评论区域

    private View contentView;

    /*
     * 当前是否已经收藏
     */
    private boolean collected;

    /*
     * 猜你喜欢点击的新闻
     */
    private NewBean guessBean;

    private AutoLinearLayout clickLayout;

    CollectPresenter presenter;


    /**
     * Set to true here and not reassigned in this class, so showLoading takes the bar-style
     * progress branch.
     */
    private boolean useBarProgress = true;


    /*
     * 是否通过通知栏打开此页面
     */
    private boolean fromPush;

    /**
     * Both are set in onCreate; startTime gives the seconds field of the read log, and enterTime
     * is passed to saveWatchHistory.
     */
    private long startTime = 0;
    private long enterTime = 0;


    /**
     * Builds the app and share H5 URLs from the sid before serializing the bean to JSON under
     * "bean", because hideLoading rebuilds newVideo only from that extra.
     */
    public static void start(Context context, NewVideoBean video, int channelId, int plateId) {
        video.setH5Url4App(ApiConfig.newsDetailH5Url + video.getSid());
        video.setH5Url4Share(ApiConfig.newsShareH5Url + video.getSid() + "&channelID=" + channelId);
        Intent starter = new Intent(context, NVideoDetailActivity.class);
        starter.putExtra("bean", ApiConfig.gson.toJson(video, NewVideoBean.class));
        starter.putExtra("channelId", channelId);
        starter.putExtra("plateId", plateId);
        context.startActivity(starter);
    }

    /**
     * Does the same as start, and also passes the push flag and extra query parameters; the
     * new-task flag lets a non-Activity context such as a notification handler launch it.
     */
    public static void startWithQuery(Context context, NewVideoBean video, int channelId, int plateId, boolean splashActivity, String queryParams) {
        video.setH5Url4App(ApiConfig.newsDetailH5Url + video.getSid());
        video.setH5Url4Share(ApiConfig.newsShareH5Url + video.getSid() + "&channelID=" + channelId);
        Intent starter = new Intent(context, NVideoDetailActivity.class);
        starter.putExtra("bean", ApiConfig.gson.toJson(video, NewVideoBean.class));
        // The key is spelled "queryParms", and loadH5Page reads it back under that same spelling,
        // so both must change together.
        starter.putExtra("queryParms", queryParams);

        starter.putExtra("channelId", channelId);
        starter.putExtra("plateId", plateId);
        starter.putExtra("ispush", splashActivity);
        // CLEAR_TOP removes any activities above an existing instance of this screen, so a second
        // push does not stack duplicate detail pages.
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_no_video_detail);
        setBackgroundColor(R.color.white_FAFAFA);
        fullScreen = true;
        String msgExtra = getIntent().getStringExtra("extra");
        Gson gson = new Gson();
        NotificationBean notificationBean = gson.fromJson(msgExtra, NotificationBean.class);
        // showLoading must run first, because hideLoading uses collectButton, clickLayout,
        // errorLayout and webView, which only showLoading looks up.
        showLoading();
        hideLoading();
        enterTime = System.currentTimeMillis();
        startTime = System.currentTimeMillis();
        fromPush = getIntent().getBooleanExtra("ispush", false);
    }

   
    /**
     * Finds the views and inflates the header holding the WebView, then installs that header on a
     * comment adapter that starts with an empty item list.
     */
    private void showLoading() {
        wonderfulCommentLayout = findViewById(R.id.rl_wonderfulComment);
        // Inflated with no parent so it can be handed to the adapter as a header row; webView and
        // progressWebView live inside it, not in the activity layout.
        headView = LayoutInflater.from(this).inflate(R.layout.layout_novideo_head, null, false);

        wonderfulCommentList = (RecyclerView) findViewById(R.id.wonderfulCommentList);

        progressWebView = (ProgressWebView) headView.findViewById(R.id.pwv_contain);
        if (useBarProgress) {
            progressWebView.setProgressStyle(2);
            // The bar height scales with getState() over 750; for example, a getState() of 1500
            // gives 3 * 1500 / 750 = 6.
            progressWebView.setBarHeight(3 * ((MyApplication) getApplicationContext()).getState() / 750);
            progressWebView.setHideDelay(1000);
            progressWebView.setupProgressBar();
        } else {
            progressWebView.setProgressStyle(1);
            progressWebView.setupProgressBar();
        }

        webView = (WebView) headView.findViewById(R.id.webView);
        collectButton = (ImageView) findViewById(R.id.collect);
        shareButton = (ImageView) findViewById(R.id.share);
        contentView = findViewById(R.id.content);
        errorLayout = (AutoRelativeLayout) findViewById(R.id.rl_error);
        clickLayout = (AutoLinearLayout) findViewById(R.id.ll_click);

        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        wonderfulCommentList.setLayoutManager(linearLayoutManager);
        newsCommentItems = new ArrayList<>();
        // adapterHandler is a field initializer, so it already exists here even though onCreate
        // has only just begun.
        commentAdapter2 = new NewsAdapter(newsCommentItems, adapterHandler);

        commentAdapter2.setHeaderView(headView);
        wonderfulCommentList.setAdapter(commentAdapter2);
        // initViews comes from the base class and runs after the adapter is attached, so base
        // views such as the comment panels exist before hideLoading uses them.
        initViews();
    }

    /**
     * Restores the video and ids from the Intent, configures the WebView, wires the buttons, asks
     * for the collect state, then loads the page once the subscription state is known.
     */
    private void hideLoading() {
        newVideo = ApiConfig.gson.fromJson(getIntent().getStringExtra("bean"), NewVideoBean.class);
        // When an id extra is missing it defaults to -100; setSortTitle and scrollToPosition then
        // turn it into an empty log field.
        channelId = getIntent().getIntExtra("channelId", -100);
        plateId = getIntent().getIntExtra("plateId", -100);
        showContent();

        presenter = new CollectPresenter(this, this);
        collectButton.setOnClickListener(collectClickListener);
        shareButton.setOnClickListener(shareClickListener);
        // 查询收藏状态
        presenter.isCollected(newVideo.getSid());

        // The whole subscribe area shares one listener that receives this activity.
        clickLayout.setOnClickListener(new NVideoDetailSubscribeClickListener(this));

        // Starts with the content shown; showSubscribes or the WebView client can switch to the
        // error layout later.
        errorLayout.setVisibility(View.GONE);
        wonderfulCommentLayout.setVisibility(View.VISIBLE);

        //订阅

        if (!isLogin()) {//如果没有登录，就查询本地是否已经已经订阅
            // A user who is not logged in has subscriptions only in the local database, so the
            // state is found synchronously and the page loads at once.
            SubscribeLocalDao dao = new SubscribeLocalDao(MyApplication.getInstance());
            //查询本地数据库
            List<SubscribeLocalDBBean> beens = dao.queryAll();
            // weMediaSid must be a decimal number, because Long.parseLong throws on anything else,
            // including null.
            long id = Long.parseLong(newVideo.getWeMediaSid());
            boolean subed = false;
            for (SubscribeLocalDBBean item : beens) {
                if (id == item.getWeMediaSid()) { //如果本地数据库的id 跟新闻报道的Id 相同,则说明该媒体已经订阅
                    subed = true;
                    break;
                }
            }
            // The loop stops at the first matching row; with no rows, subed stays false and the
            // page still loads.
            loadH5Page(subed);
        } else {
            // For a logged-in user the page is not loaded here; the presenter answers through
            // showSubscribes, which then calls loadH5Page.
            presenter.loadSubscriptionList(getUserBean().getId());
        }

    }


    /*
     * 加载H5页面
     * subed 是否已经订阅
     */
    final void loadH5Page(boolean subed) {

        //查询喜欢
        Map<String, SubscribeBean> likeList = new HashMap<>();
        // The base-class map is copied before scanning, and the scan sets isLike when any key
        // equals weMediaSid as a string.
        likeList.putAll(getLikeList());
        boolean isLike = false;//是否喜欢
        for (Map.Entry<String, SubscribeBean> item : likeList.entrySet()) {
            if (newVideo.getWeMediaSid().equals(item.getKey())) {
                isLike = true;
            }
        }

        // Same scan as for likes, against the stored report list, which onActivityResult adds to
        // after a complaint.
        Map<String, SubscribeBean> reportList = new HashMap<>();
        reportList.putAll(getReportList());
        boolean isReport = false;//是否已举报
        for (Map.Entry<String, SubscribeBean> item : reportList.entrySet()) {
            if (newVideo.getWeMediaSid().equals(item.getKey())) {
                isReport = true;
            }
        }

        boolean networkAvailable = false;
        // Only network type 1 counts, so every other type sends false to the page.
        if (NetworkUtil.getNetworkType(MyApplication.getInstance()) == 1) {//wifi
            networkAvailable = true;
        }
        String queryParam = getIntent().getStringExtra("queryParms");
        // All flags, the user, the channel and the query extra become part of the H5 URL; the same
        // URL is then built a second time only to log it.
        webView.loadUrl(UrlUtils.buildPlayUrl(newVideo.getH5Url4App(), subed, getUserBean(), isLike, isReport, channelId, networkAvailable, queryParam));
        LogUtil.logInfo("h5url", UrlUtils.buildPlayUrl(newVideo.getH5Url4App(), subed, getUserBean(), isLike, isReport, channelId, networkAvailable, queryParam));
    }




    /**
     * 监听点击分享按钮
     *
     * @param view
     */
    public void clickShare(View view) {
        // Despite the name, this opens the share sheet through showInput.
        showInput();
    }



    /**
     * Presenter callback from isCollected; it stores the state that toggleCollect and the share
     * options read, and sets the matching icon.
     */
    @Override
    public void onLoaded(boolean collected) {
        this.collected = collected;
        if (this.collected) {
            collectButton.setImageResource(R.drawable.text_bar_collect_pre);
        } else {
            collectButton.setImageResource(R.drawable.text_bar_collect);
        }
    }

    /**
     * 显示全部订阅的数据
     *
     * @param subscribes
     */
    @Override
    public void showSubscribes(List<SubscribeLocalDBBean> subscribes) {
        // Null means the request failed, so the page is never loaded and the error layout replaces
        // the comments.
        if (subscribes != null) {
            // Matches on getMediaId here, while the local-database path in hideLoading matches on
            // getWeMediaSid.
            long id = Long.parseLong(newVideo.getWeMediaSid());
            boolean subed = false;
            for (SubscribeLocalDBBean item : subscribes) {
                if (id == item.getMediaId()) {  //如果订阅列表中的id 跟新闻报道的Id 相同,则说明该媒体已经订阅
                    subed = true;
                    break;
                }
            }
            loadH5Page(subed);
        } else {//如果加载失败  请求出错 显示 网络加载出错
            errorLayout.setVisibility(View.VISIBLE);
            wonderfulCommentLayout.setVisibility(View.GONE);
        }

    }


    /**
     * Opens the share sheet with collect enabled and subscribe disabled, passing the current
     * collected flag so the sheet shows the right state.
     */
    public void showInput() {
        ShareOptions shareOptions = new ShareOptions();
        shareOptions.setCollectable(true);
        shareOptions.setSubscribable(false);

        shareOptions.setCollected(collected);
        String title = newVideo.getTitle();
        String description = newVideo.getContent();

        // With an empty title nothing is shown; an empty description falls back to the title.
        if (!TextUtils.isEmpty(title)) {
            ShareHelper.shareWithOptions(this, title, TextUtils.isEmpty(description) ? title : description, newVideo.getH5Url4Share(), newVideo.getImgUrl(),
                    shareOptions, new NVideoDetailShareListener(this));
        }
    }


    /**
     * Each listener gets this activity and calls back into it; collectClickListener and
     * shareClickListener are attached in hideLoading.
     */
    private View.OnClickListener defaultClickListener = new NVideoDetailClickListener(this);


    private View.OnClickListener collectClickListener = new NVideoDetailActionClickListener(this);


    private View.OnClickListener shareClickListener = new NVideoDetailSimpleClickListener(this);


    /**
     * Runs when a RESULT_OK comes back with the PAGE_LIMIT request code; it parses the last
     * intercepted page URL again and records that media in the report list, which loadH5Page reads
     * the next time it builds the URL.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == UrlUtils.PAGE_LIMIT) {
                if (!TextUtils.isEmpty(lastUrl)) {
                    // Uses the same parsing as the like command: six characters past the last
                    // "??", an added opening brace, then URL-decoding into a SubscribeBean.
                    int cmdIndex = lastUrl.lastIndexOf("??");
                    String cmd = lastUrl.substring(cmdIndex + 6);
                    String jsonString = "{" + cmd;
                    String json = URLDecoder.decode(jsonString);
                    Gson gson = ApiConfig.gson;
                    SubscribeBean formBean = gson.fromJson(json, SubscribeBean.class);

                    //添加到已经举报过列表中
                    saveReportList(formBean);
                }
            }
        }
    }


    /**
     * Bound to the back control in the layout; when the screen came from a push, it first starts
     * SplashActivity so that closing this page does not leave the user with no app screen.
     */
    public void goBack(View view) {
        if (fromPush) {//如果是有来自push 通知栏 返回启动首页 再关闭
            Intent intent = new Intent();
            intent.setClass(NVideoDetailActivity.this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
    }


    /**
     * Back first closes the comment input, then the comment list, and only when both are hidden
     * leaves the page.
     */
    @Override
    public void onBackPressed() {
        if (writeCommentLayout != null && writeCommentLayout.getVisibility() == View.VISIBLE) {
            hideInput(true);
        } else if (commentListLayout != null && commentListLayout.getVisibility() == View.VISIBLE) {
            hideCommentPanel();
        } else {
            if (fromPush) {//如果是有来自push 通知栏 返回启动首页 再关闭
                Intent intent = new Intent();
                intent.setClass(NVideoDetailActivity.this, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            finish();
            super.onBackPressed();
        }
    }

    /**
     * Sets up the settings, URL interception, the script bridge and the chrome client before any
     * URL is loaded; loadH5Page depends on this having run.
     */
    private void showContent() {
        WebSettings settings = webView.getSettings();
        configWebSettings(webView, settings);
        webView.setWebViewClient(new DetailWebViewClient());
        String id = newVideo.getSid() + "";
        // The sid is passed to the bridge as a string with the type "news", and the bridge is
        // reached under jsInterfaceName.
        webView.addJavascriptInterface(new VideoJavaScriptInterface(NVideoDetailActivity.this, id, "news"), jsInterfaceName);
        webView.setWebChromeClient(new NVideoDetailWebChromeClient(this));
    }

    /**
     * 配置WebSettings
     *
     * @param webView
     * @param webSettings
     */
    protected void configWebSettings(WebView webView, WebSettings webSettings) {
        // 设置与Js交互的权限
        webSettings.setUseWideViewPort(true);
        // These settings are applied at start-up and again on every intercepted navigation, so a
        // change here affects both.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        // Pages are always fetched from the network, while the app cache and DOM storage enabled
        // below stay on for the page's own use.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setSavePassword(false);
        // Plugin state and zoom controls are set only from API 11 up, and mixed content only from
        // API 21 up, since older levels lack these settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setPluginState(WebSettings.PluginState.ON);
            webSettings.setDisplayZoomControls(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // 设置webView支持缓存
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // 设置允许JS弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //防止乱码
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
    }


    /**
     * When the WebView is visible, uploads a read log and saves watch history, then tears the
     * WebView down in every case.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any failure in the statistics, such as a missing first list child or a null presenter,
        // is caught, so the teardown below still runs.
        if (webView.getVisibility() == View.VISIBLE) {
            try {
                int userReadPercent = 10;/* 本次阅读的有效比例，超过10按10计 */

                int tvContentHeight = MyApplication.screenHeight; /*屏幕高度*/
                // The first list child is the WebView header, so its negated top is how far the
                // content has scrolled.
                int scrolledHeight = -wonderfulCommentList.getChildAt(0).getTop();/*内容滚动的距离*/

                // For example, a screen height of 1920, a scroll of 0, a content height of 1000
                // and a scale of 2.0 give 10 * 1920 / 2000 = 9.6 before roundFloat and the int
                // cast; a larger scroll can exceed 10, which is then capped.
                userReadPercent = (int) LogUploader.roundFloat(userReadPercent * (tvContentHeight + scrolledHeight) / (webView.getContentHeight() * webView.getScale()));

                if (userReadPercent > 10) {//大于10 按照10算
                    userReadPercent = 10;
                }
                LogUtil.logDebug("mxs", "mxs " + userReadPercent);
                StringBuilder builder = new StringBuilder();
                // The format is plate$channel$sid$seconds$percent; for example, plate -100,
                // channel 5, sid 42, 30 s and 7 give "$5$42$30$7".
                builder.append(setSortTitle(plateId)).append("$").
                        append(scrollToPosition(channelId)).append("$").
                        append(newVideo.getSid()).append("$").
                        append((System.currentTimeMillis() - startTime) / 1000).append("$").
                        append(userReadPercent);

                LogUploader.upload(LogUploader.LogAction.readNews, builder.toString(), "");
                newVideo.setChannelId(channelId + "");
                // The channel id is copied into the bean as a string before it is saved with
                // enterTime.
                presenter.saveWatchHistory(newVideo, 0L, 0, enterTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs after the statistics, because those read the WebView's content height and scale.
        webView.removeAllViews();
        webView.clearCache(true);
        webView.destroy();
    }

    /**
     * The icon and flag change at once, before the presenter call: when collected it calls
     * addCollectById with the sid, and otherwise it calls addCollect with the whole bean.
     */
    final void toggleCollect() {
        if (collected) {
            collectButton.setImageResource(R.drawable.text_bar_collect);
            collected = false;
            presenter.addCollectById(newVideo.getSid());
        } else {
            collectButton.setImageResource(R.drawable.text_bar_collect_pre);
            collected = true;
            presenter.addCollect(newVideo);
        }
    }


    /**
     * The URL most recently seen by shouldOverrideUrlLoading; onActivityResult parses it again
     * after a report returns.
     */
    private String lastUrl;

    /**
     * Tracks load failures to choose between the error and content layouts, and turns page
     * navigations into native actions.
     */
    class DetailWebViewClient extends WebViewClient {
        final NVideoDetailActivity activity = NVideoDetailActivity.this;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Clears any earlier failure so a reload can succeed.
            loadFailed = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // onReceivedError may already have shown the error layout; this repeats the choice
            // once loading ends.
            if (loadFailed) {
                errorLayout.setVisibility(View.VISIBLE);
                wonderfulCommentLayout.setVisibility(View.GONE);
            } else {
                errorLayout.setVisibility(View.GONE);
                wonderfulCommentLayout.setVisibility(View.VISIBLE);
                // One second after a good load, the video is told to play on network type 1 and to
                // pause on any other type; each task receives this client.
                if (NetworkUtil.getNetworkType(MyApplication.getInstance()) == 1) {//wifi
                    new Handler().postDelayed(new VideoControlPlayTask(this), 1000);//执行控制
                } else {//gprs 或2g
                    new Handler().postDelayed(new VideoControlPauseTask(this), 1000);//执行控制
                }
            }

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels that load, which then goes through the normal error or finish
            // handling.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            errorLayout.setVisibility(View.GONE);
            wonderfulCommentLayout.setVisibility(View.VISIBLE);
            WebSettings settings = webView.getSettings();
            configWebSettings(webView, settings);
            // Stored before parsing, so onActivityResult can read the command that led to a
            // complaint.
            lastUrl = url;
            // H5 页面通过 "??命令??" 形式的 URL 发起交互
            String shouldHasRowsString = "??";
            // The last "??" marks where the command payload starts; a URL without it is an
            // ordinary link.
            int cmdIndex = url.lastIndexOf(shouldHasRowsString);
            if (cmdIndex == -1) {
                // A link on the same host as the app H5 URL stays in this WebView, and any other
                // link goes to an external viewer.
                if (isTrustedHost(url)) {
                    webView.loadUrl(url);
                } else {
                    try {
                        // If no app can handle the link, the exception is ignored and nothing
                        // opens.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception ignored) {
                    }
                }
            } else {
                // The checks run in this order with contains, so a URL holding several markers is
                // handled only by the first match.
                if (url.contains("??like??")) {
                    // The payload starts six characters after the last "??"; for example, a last
                    // "??" at index 20 makes the substring start at 26, and an opening brace is
                    // added before URL-decoding.
                    cmdIndex += 6;
                    String cmd = url.substring(cmdIndex);
                    String jsonString = "{" + cmd;
                    String json = URLDecoder.decode(jsonString);
                    Gson gson = ApiConfig.gson;
                    SubscribeBean formBean = gson.fromJson(json, SubscribeBean.class);

                    //添加到已经点击的列表中
                    saveLikeList(formBean);
                    LogUploader.upload(LogUploader.LogAction.like, setSortTitle(plateId) + "$" + scrollToPosition(channelId) + "$" + newVideo.getSid(), ApiConfig.getApiVersion(LogUploader.LogAction.like));

                } else if (url.contains("??report??")) {
                    // Only opens the complaint screen; the report list is updated later in
                    // onActivityResult.
                    ComplaintActivity.start(NVideoDetailActivity.this, "" + newVideo.getSid(), "news", plateId, channelId);//跳转到 举报页面


                } else if (url.contains("??guess??")) {
                    //跳转猜你喜欢的页面
                    cmdIndex += 6;
                    String cmd = url.substring(cmdIndex);
                    String jsonString = "{" + cmd;
                    com.lling.photopicker.utils.LogUtils.e("url", jsonString);
                    String json = URLDecoder.decode(jsonString);
                    Log.d("xxx", json);
                    try {
                        // A bad payload is caught and logged; on success the converted bean is
                        // kept in guessBean and message 1 is sent to guessHandler.
                        NewBean1 item = ApiConfig.gson.fromJson(json, NewBean1.class);
                        guessBean = NewsConverter.convertLegacyBean(item);
                        NewsConverter.normalizeBean(guessBean);
                        guessHandler.sendEmptyMessage(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (url.contains("??gotoDetail??")) {
                    //跳转到 自媒体详情
                    cmdIndex += 6;
                    String cmd = url.substring(cmdIndex);
                    String jsonString = "{" + cmd;
                    com.lling.photopicker.utils.LogUtils.e("url", jsonString);
                    String json = URLDecoder.decode(jsonString);
                    // Opens the media detail screen for that weMediaSid and closes this page.
                    SubscribeBean bean = ApiConfig.gson.fromJson(json, SubscribeBean.class);

                    Intent intent = new Intent(NVideoDetailActivity.this, MediaNODetialActivity_v1.class);
                    intent.putExtra("weMediaSid", bean.getWeMediaSid());
                    intent.putExtra("plateId", plateId);
                    startActivity(intent);
                    finish();

                } else if (url.contains("??comment??")) {
                    // 获取评论数据
                    cmdIndex += 6;
                    String cmd = url.substring(cmdIndex);
                    String jsonString = "{" + cmd;
                    com.lling.photopicker.utils.LogUtils.e("url", jsonString);
                    String json = URLDecoder.decode(jsonString);
                    // The decoded comment payload decides whether the comment bar and highlighted
                    // comments are shown.
                    CommentBean commentBean = ApiConfig.gson.fromJson(json, CommentBean.class);
                    showComments(commentBean);
                } else if (url.contains("??take??")) {
                    //订阅
                    cmdIndex += 6;
                    String cmd = url.substring(cmdIndex);
                    String jsonString = "{" + cmd;
                    com.lling.photopicker.utils.LogUtils.e("url", jsonString);
                    String json = URLDecoder.decode(jsonString);
                    SubscribeLocalDBBean bean = ApiConfig.gson.fromJson(json, SubscribeLocalDBBean.class);

                    com.lling.photopicker.utils.LogUtils.e("url", json);
                    com.lling.photopicker.utils.LogUtils.e("url", bean.getAvatarUrl());
                    // Only users who are not logged in are stored locally, with both times set to
                    // now; the broadcast and log are sent in either case.
                    if (!isLogin()) {//没有登录,存储到本地数据库
                        SubscribeLocalDao dao = new SubscribeLocalDao(MyApplication.getInstance());
                        bean.setLastViewTime(System.currentTimeMillis());
                        bean.setUpdateTime(System.currentTimeMillis());
                        dao.saveOrUpdate(bean);
                    }
                    Intent intent = new Intent();
                    // The broadcast tells other screens to refresh their subscription lists.
                    intent.setAction("ACTION_REFRESH_SUBSCRIBED");
                    sendBroadcast(intent);

                    LogUploader.upload(LogUploader.LogAction.mediaSubscribe, "" + bean.getWeMediaSid(), ApiConfig.getApiVersion(LogUploader.LogAction.mediaSubscribe));
                }

                // Every command URL marks this activity's result as RESULT_OK, whichever command
                // it held.
                setResult(Activity.RESULT_OK, new Intent());
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Shows the error layout right away, and the flag keeps onPageFinished from switching
            // it back.
            loadFailed = true;
            errorLayout.setVisibility(View.VISIBLE);
            wonderfulCommentLayout.setVisibility(View.GONE);
        }
    }




    /**
     * True only when the URL's host equals the app H5 URL's host, ignoring case; null inputs or a
     * URL without a host give false.
     */
    private boolean isTrustedHost(String url) {
        if (url == null || newVideo == null || newVideo.getH5Url4App() == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(newVideo.getH5Url4App()).getHost());
    }

    /**
     * Opens the saved related item as a new instance of this activity and closes the current one;
     * it does nothing while guessBean is null.
     */
    final void openGuessDetail() {
        if (guessBean != null) {
            NewVideoBean newBean = NewsConverter.newBeanToNewVideo(guessBean);
            start(this, newBean, channelId, plateId);
            finish();
        }
    }


    /**
     * Both are created with the activity as a field initializer, so they exist before onCreate
     * runs.
     */
    private Handler adapterHandler = new NVideoDetailHandler(this);

    public Handler guessHandler = new NVideoDetailGuessHandler(this);

    /**
     * Callback override used here to log a collect: when passed true, it uploads a collect event
     * with plate, channel and sid.
     */
    @Override
    public void setEmpty(boolean empty) {
        if (empty) {
            LogUploader.upload(LogUploader.LogAction.collect, setSortTitle(plateId) + "$" + scrollToPosition(channelId) + "$" + newVideo.getSid(), ApiConfig.getApiVersion(LogUploader.LogAction.collect));
        }
    }

    /**
     * Callback override used here to log an uncollect: when passed true, it uploads an uncollect
     * event in the same format.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            LogUploader.upload(LogUploader.LogAction.uncollect, setSortTitle(plateId) + "$" + scrollToPosition(channelId) + "$" + newVideo.getSid(), ApiConfig.getApiVersion(LogUploader.LogAction.uncollect));
        }
    }

    /**
     * Returns the id as decimal text, or an empty string for the -100 default.
     */
    private String setSortTitle(int original) {
        String result = "";
        if (original != -100) {
            result += original;
        }
        return result;
    }

    /**
     * Same mapping as setSortTitle, used for the channel field of the log lines.
     */
    private String scrollToPosition(int original) {
        String result = "";
        if (-100 != original) {
            result = "" + original;
        }
        return result;
    }

    /**
     * Pauses the page's video whenever the activity leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        webView.loadUrl("javascript:videoControl('false')");
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Resumes the video only when the comment list is hidden; a null commentListLayout is
            // caught rather than crashing onResume.
            if (commentListLayout.getVisibility() == View.GONE) {
                webView.loadUrl("javascript:videoControl('true')");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private RecyclerView wonderfulCommentList;

    private NewsAdapter commentAdapter2;
    private View headView;


    /**
     * Status 0 shows the comment bar and up to three highlighted comments; any other status hides
     * the bar. The status is stored in the inherited scrollOffset.
     */
    private void showComments(CommentBean commentBean) {
        //根据状态判断，0显示评论框，否则不显示
        scrollOffset = commentBean.getCommentStatus();
        // The status is kept in the inherited scrollOffset field, so other code in the base class
        // can read it.
        if (scrollOffset == 0) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The bottom margin leaves room for the comment bar: 88 * getState() / 750, for
            // example 176 when getState() is 1500.
            params.setMargins(0, 0, 0, 88 * ((MyApplication) getApplicationContext()).getState() / 750);
            wonderfulCommentLayout.setLayoutParams(params);
            commentBaseLayout.setVisibility(View.VISIBLE);
            setCommentCount(commentBean.getCommentCount());
            List<CommentBean> wonderfulComments = commentBean.getWonderfulComment();
            if (wonderfulComments != null && wonderfulComments.size() > 0) {
                // Both lists are cleared only when new highlighted comments arrive, so an empty or
                // null list keeps what was already shown.
                hotComments.clear();
                newsCommentItems.clear();
                hotComments.addAll(wonderfulComments);
                if (hotComments != null && hotComments.size() > 0) {
                    addSectionHeader(newsCommentItems);
                    // Five comments give a header, three rows and a footer; two comments give a
                    // header and two rows with no footer.
                    if (hotComments.size() > 3) {
                        addHighlightComments(hotComments, 3, newsCommentItems);
                        addSectionFooter(newsCommentItems);
                    } else {
                        addHighlightComments(hotComments, hotComments.size(), newsCommentItems);
                    }
                }
                commentAdapter2.notifyDataSetChanged();
            }
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // With the bar hidden, the margin drops to 30 * getState() / 750, for example 60 when
            // getState() is 1500.
            params.setMargins(0, 0, 0, 30 * ((MyApplication) getApplicationContext()).getState() / 750);
            wonderfulCommentLayout.setLayoutParams(params);
            commentBaseLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Pauses the video while the comment panel covers the page.
     */
    @Override
    protected void onCommentShown() {
        super.onCommentShown();
        try {
            webView.loadUrl("javascript:videoControl('false')");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Resumes the video once the comment panel closes, matching onCommentShown.
     */
    @Override
    protected void onCommentHidden() {
        super.onCommentHidden();
        try {
            webView.loadUrl("javascript:videoControl('true')");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
