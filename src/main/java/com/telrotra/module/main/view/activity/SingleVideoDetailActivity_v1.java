/*
 * Shows one video with its detail header, related-video lists and comments, and plays it in a
 * player view held statically by VideoMediaController. Callers launch it with start,
 * startForResult or startWithPush, which pass the video as JSON. onCreate decodes the video,
 * prepareVideo picks a stream URL and wires the controller, and setSortTitle builds the comment
 * adapter and asks VideoPresenter for the details that onNewsLoaded renders. The collected flag,
 * the collect button icon, mediaControlBean and the presenter calls are kept in step by each
 * collect path. Tapping a related item of content type 1 swaps the video in place through
 * playNews, while onNewsClick and onDestroy save watch history and upload a read record timed from
 * startTime.
 */
package com.telrotra.module.main.view.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.example.touchtv.R;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.bean.MediaControlBean;
import com.telrotra.common.bean.NewVideoBean;
import com.telrotra.common.bean.SubscribeLocalDBBean;
import com.telrotra.common.controller.VideoMediaController;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.CacheUtil;
import com.telrotra.common.util.ImageUrlUtil;
import com.telrotra.common.util.LogUploader;
import com.telrotra.common.util.LogUtil;
import com.telrotra.common.util.NetworkUtil;
import com.telrotra.common.util.NewsConverter;
import com.telrotra.common.util.TimeUtils;
import com.telrotra.common.util.UrlUtils;
import com.telrotra.common.util.share.ShareHelper;
import com.telrotra.common.util.share.ShareOptions;
import com.telrotra.common.view.WrapContentLinearLayoutManager;
import com.telrotra.common.view.tagview.TagItem;
import com.telrotra.common.view.tagview.TagListView;
import com.telrotra.module.discover.bean.ImageUrlBean;
import com.telrotra.module.main.adapter.NewsAdapter;
import com.telrotra.module.main.adapter.VideoDetailAdapter;
import com.telrotra.module.main.bean.NewBean;
import com.telrotra.module.main.model.MainModel;
import com.telrotra.module.main.presenter.VideoPresenter;
import com.telrotra.module.main.view.activity.callback.NewsCallback;
import com.telrotra.third.autolayout.AutoLinearLayout;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

/**
 * Acts as the controller's ControlListener and the presenter's NewsCallback, so
 * VideoMediaController and VideoPresenter call back into the on... methods below.
 */
public class SingleVideoDetailActivity_v1 extends BaseCommentActivity implements VideoMediaController.ControlListener, NewsCallback {
    /**
     * Stream URL that is loaded now or will be loaded next. prepareVideo and playNews set it to
     * the last non-empty quality URL, and onUrlSelected or playVideoPath replace it when the
     * quality changes.
     */
    String videoPath;
    ImageView startPlayImage;
    /**
     * Set once playback has been started, or when the incoming bean already reports it started.
     * onPause and onResume pause and restart the player only while it is set, and onDestroy saves
     * watch history only when it is set.
     */
    private boolean playing = false;
    VideoMediaController mediaController ;
    VideoPresenter presenter;
    private View contentView;
    View endTextLayout;
    Toast toast = null;
    private View headerView2;//详情头布局
    private View backLayout;
    /*试看加载loading*/
    private View loadingView = VideoMediaController.getLoadingView();
    private FrameLayout videoLayout;
    /**
     * Both this view and loadingView are read from VideoMediaController's static members when the
     * activity object is constructed, before onCreate runs, so every call here drives that shared
     * view.
     */
    PLVideoTextureView videoTextureView = VideoMediaController.videoView;
    NetworkImageView backgroundImage;
    /**
     * Volley image loader taken from the application object; it loads both the poster and the
     * author avatar.
     */
    private ImageLoader imageLoader = MyApplication.getInstance().imageLoader;
    /*相关资讯*/
    RecyclerView videoListView;//相关资讯列表
    /*显示TagView相关*/
    private final List<TagItem> tagList = new ArrayList<>();
    /**
     * Sample names used only by initTags, which reads the first ten of them.
     */
    private final String[] tagNames = new String[]{"安全必备", "音乐", "父母学", "上班族必备", "360手机卫士", "QQ", "输入法", "微信", "最美应用", "AndevUI", "蘑菇街"};
    AutoLinearLayout allLayout;
    private RecyclerView allListView;
    private View allHeaderView;
    private ImageView changeImage;
    private TextView titleText;//标题
    private TextView updateTimeText;//发布时间
    private TextView readCountText;//浏览数
    private AutoLinearLayout contentLayout;//简介布局
    TextView contentText;//简介内容
    TextView contentMoreText;//简介完全展现
    /**
     * Tracks whether the full synopsis is showing; onNewsLoaded resets it to false together with
     * the collapsed views.
     */
    boolean contentExpanded;
    TextView arrowText;//箭头形状
    private AutoLinearLayout likeLayout;//点赞布局
    TextView likeCountText;//点赞数量
    ImageView likeImage;//点赞图片
    private ImageView avatarImage;//图像
    private TextView weMediaNameText;//作者
    private TagListView tagListView;
    private TextView lookMoreText;//查看更多评论
    private View errorView2;
    private View dialogView;
    /**
     * Start of the current read in milliseconds. reportReadRecord uploads nothing while it is 0
     * and otherwise reports whole seconds elapsed since it. onNewsClick resets it when the video
     * is switched in place.
     */
    private long startTime = 0;
    /**
     * Open time of the current video, passed to saveWatchHistory. It is reset together with
     * startTime on an in-place switch.
     */
    private long openTime = 0;//记录展示详情时间
    /**
     * Must match the collect button icon. It decides which way toggleCollect flips, and share
     * passes it on to ShareOptions.
     */
    private boolean collected;//是否被收藏
    private NewBean newsBean;
    /**
     * Position handed to seekTo when playback starts. It is seeded from the bean's watch time and
     * refreshed from the controller whenever the URL is switched.
     */
    private long watchTime = 0;//记录观看视频时长
    /**
     * Comes from the "ispush" extra. When it is set, leaving through back or goBack opens
     * SplashActivity first.
     */
    private boolean pushLaunched;
    /**
     * Query string from a push launch, passed to submitRating. It is cleared when another video is
     * loaded in place, so the reload sends "".
     */
    String queryParams;
    /**
     * Carries the stream URLs, title, sid and collect flag to the controller, and is rebuilt for
     * each video.
     */
    private MediaControlBean mediaControlBean;//视频一些参数

    /**
     * Fills tagList with ten checked items named after the first ten tagNames, with ids 0 to 9,
     * and hands them to tagListView. onNewsLoaded later clears tagList and refills it from the
     * loaded tags.
     */
    private void initTags() {
        for (int i = 0; i < 10; i++) {
            TagItem item = new TagItem();
            item.setId(i);
            item.setChecked(true);
            item.setName(tagNames[i]);
            tagList.add(item);
        }
        tagListView.setTags(tagList);
    }

    /**
     * Launches from a fragment with request code 200, so the fragment's onActivityResult receives
     * the result; it also adds the extra "fragment" = 1. The share URL is set on the caller's bean
     * first: sid 123 and channelId 5 give videoShareH5Url followed by "123&channelID=5". The bean
     * is then serialized under "bean" for onCreate to decode.
     */
    public static void startForResult(Fragment fragment, Context context, NewVideoBean newVideo, int channelId, int simpleControllerType) {
        newVideo.setH5Url4Share(ApiConfig.videoShareH5Url + newVideo.getSid() + "&" + "channelID=" + channelId);
        Intent intent = new Intent(context, SingleVideoDetailActivity_v1.class);
        intent.putExtra("bean", ApiConfig.gson.toJson(newVideo, NewVideoBean.class));
        intent.putExtra("channelId", channelId);
        intent.putExtra("plateId", simpleControllerType);
        intent.putExtra("fragment", 1);
        fragment.startActivityForResult(intent, 200);
    }

    /**
     * Same intent as startForResult, but started from a plain Context with no result and no
     * "fragment" extra.
     */
    public static void start(Context context, NewVideoBean newVideo, int channelId, int simpleControllerType) {
        newVideo.setH5Url4Share(ApiConfig.videoShareH5Url + newVideo.getSid() + "&" + "channelID=" + channelId);
        Intent intent = new Intent(context, SingleVideoDetailActivity_v1.class);
        intent.putExtra("bean", ApiConfig.gson.toJson(newVideo, NewVideoBean.class));
        intent.putExtra("channelId", channelId);
        intent.putExtra("plateId", simpleControllerType);
        context.startActivity(intent);
    }

    /**
     * Push variant. It adds "ispush" and "queryParms"; that key spelling must match what onCreate
     * reads. It uses CLEAR_TOP with NEW_TASK, because Android needs NEW_TASK when the starting
     * context is not an activity.
     */
    public static void startWithPush(Context context, NewVideoBean newVideo, int channelId, int simpleControllerType, boolean ispush, String queryParams) {
        newVideo.setH5Url4Share(ApiConfig.videoShareH5Url + newVideo.getSid() + "&" + "channelID=" + channelId);
        Intent intent = new Intent(context, SingleVideoDetailActivity_v1.class);
        intent.putExtra("bean", ApiConfig.gson.toJson(newVideo, NewVideoBean.class));
        intent.putExtra("channelId", channelId);
        intent.putExtra("plateId", simpleControllerType);
        intent.putExtra("ispush", ispush);
        intent.putExtra("queryParms", queryParams);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Keeps the screen on while the detail is open. The order matters. initViews2 decodes the
     * intent bean into newVideo and finds the views. prepareVideo then reads newVideo's URLs and
     * builds the controller. setSortTitle needs headerView2 and the presenter before it requests
     * details. When the network type is 0, the end text shows the no-network message and the error
     * view replaces the content.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        openTime = System.currentTimeMillis();
        setContentView(R.layout.activity_single_videonews_v1);
        setBackgroundColor(R.color.black_282828);
        queryParams = getIntent().getStringExtra("queryParms");
        pushLaunched = getIntent().getBooleanExtra("ispush", false);
        initViews2();
        prepareVideo();
        setSortTitle(newVideo.getSid());
        // startTime is taken after all setup, so the reported read time does not include view
        // building, whereas openTime was taken before it.
        startTime = System.currentTimeMillis();
        if (NetworkUtil.getNetworkType(SingleVideoDetailActivity_v1.this) == 0) {
            endTextLayout.setVisibility(View.VISIBLE);
            ((TextView) endTextLayout.findViewById(R.id.endText)).setText("无网络");
            showNetworkError();
        }
    }

    /**
     * Finds the activity views, and inflates the detail header with no parent so setSortTitle can
     * attach it to the comment adapter. It creates the presenter and reads channelId and plateId
     * from the intent, each -100 when absent. The content stays GONE until hideErrorView shows it
     * once details arrive.
     */
    private void initViews2() {

        startPlayImage = (ImageView) findViewById(R.id.startPlay);
        contentView = findViewById(R.id.content);
        backLayout = findViewById(R.id.back_ll);
        endTextLayout = findViewById(R.id.endText_ll);
        videoLayout = (FrameLayout) findViewById(R.id.video_fl);
        backgroundImage = (NetworkImageView) findViewById(R.id.backgroud_img);
        videoListView = (RecyclerView) findViewById(R.id.lv_vediolist);
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        videoListView.setLayoutManager(linearLayoutManager);
        headerView2 = LayoutInflater.from(this).inflate(R.layout.single_video_headerview_v1, null, false);
        titleText = (TextView) headerView2.findViewById(R.id.tv_title);
        updateTimeText = (TextView) headerView2.findViewById(R.id.updateTime);
        readCountText = (TextView) headerView2.findViewById(R.id.tv_readCount);
        likeLayout = (AutoLinearLayout) headerView2.findViewById(R.id.ll_like);
        likeCountText = (TextView) headerView2.findViewById(R.id.tv_likeCount);
        likeImage = (ImageView) headerView2.findViewById(R.id.imv_like);
        contentText = (TextView) headerView2.findViewById(R.id.tv_content);
        contentLayout = (AutoLinearLayout) headerView2.findViewById(R.id.ll_content);
        contentMoreText = (TextView) headerView2.findViewById(R.id.tv_content_more);
        arrowText = (TextView) headerView2.findViewById(R.id.tv_arrow);
        avatarImage = (ImageView) headerView2.findViewById(R.id.weMediaAvatarUrl);
        weMediaNameText = (TextView) headerView2.findViewById(R.id.tv_weMediaName);
        lookMoreText = (TextView) headerView2.findViewById(R.id.tv_look_more);
        errorView2 = findViewById(R.id.rl_error);
        dialogView = findViewById(R.id.rl_dialog);
        tagListView = (TagListView) headerView2.findViewById(R.id.tagview);
        presenter = new VideoPresenter(this, this);
        channelId = getIntent().getIntExtra("channelId", -100);//顶部tabId
        plateId = getIntent().getIntExtra("plateId", -100);//上传日志之用
        String beanJson = getIntent().getStringExtra("bean");
        // newVideo must be assigned here, because prepareVideo and setSortTitle read it straight
        // after this method returns.
        newVideo = ApiConfig.gson.fromJson(beanJson, NewVideoBean.class);
        contentView.setVisibility(View.GONE);
        initAllList();
        initViews();
    }

    /**
     * 初始化播放器
     */
    private void initMediaController() {
        // Builds the controller for the current mediaControlBean, so prepareVideo must fill that
        // bean first. It points the shared video view at the controller and at this activity's
        // completion and prepared listeners, then attaches the view into videoLayout at index 0.
        mediaController = new VideoMediaController(this, true, false, mediaControlBean);
        mediaController.setControlListenerListener(this);
        videoTextureView.setMediaController(mediaController);
        videoTextureView.setOnCompletionListener(completionListener);
        videoTextureView.setOnPreparedListener(preparedListener);
        mediaController.setAnchorView(videoLayout);
        VideoMediaController.attachToLayoutAt(videoLayout, false, 0);
    }

    /**
     * Stores each non-empty quality URL in a fresh MediaControlBean. videoPath ends up preferring
     * standard over high over ultra, because each later check overwrites it. With all three
     * present, videoPath is the standard URL; with only ultra, it is the ultra URL; with none, it
     * keeps its previous value. If the bean says playback already started, the poster and play
     * image are hidden and playing is set before the controller and listeners are wired.
     */
    final void prepareVideo() {
        mediaControlBean = new MediaControlBean();
        if (!TextUtils.isEmpty(newVideo.getUltraUrl())) {
            mediaControlBean.setUltraPath(newVideo.getUltraUrl());
            videoPath = newVideo.getUltraUrl();
        }
        if (!TextUtils.isEmpty(newVideo.getHighUrl())) {
            mediaControlBean.setHighPath(newVideo.getHighUrl());
            videoPath = newVideo.getHighUrl();

        }
        if (!TextUtils.isEmpty(newVideo.getStandardUrl())) {
            mediaControlBean.setStandardPath(newVideo.getStandardUrl());
            videoPath = newVideo.getStandardUrl();
        }
        LogUtil.logVerbose("mxs", "mVideoPath=" + videoPath);
        // startPlayback seeks to this position, so a video opened from a list resumes where the
        // bean says it was.
        watchTime = newVideo.getWatchTime();
        if (newVideo.isStarted()) {
            playing = true;
            startPlayImage.setVisibility(View.GONE);
            backgroundImage.setVisibility(View.GONE);
        }
        mediaControlBean.setTitle(newVideo.getTitle());
        initMediaController();
        collectButton.setOnClickListener(collectClickListener);
        shareButton.setOnClickListener(shareClickListener);
        backgroundImage.setImageUrl(ImageUrlUtil.getLargeThumbnailUrl(newVideo.getImgUrl()), imageLoader);
        backgroundImage.setDefaultImageResId(R.drawable.default_pic_big);
        presenter.checkVideoCollected((long) newVideo.getSid());// 检查收藏状态
        contentLayout.setOnClickListener(new SingleVideoExpandClickListener(this));
        likeLayout.setOnClickListener(new SingleVideoLikeClickListener(this));
    }

    /**
     * Starts a fresh comment list and NewsAdapter with headerView2 as their header, so comments
     * from a previous video do not carry over when onNewsClick reloads in place. It then rebuilds
     * the related-list adapter, shows the loading layout and asks the presenter for details of
     * sid. onNewsLoaded hides the loading layout again as soon as it runs.
     */
    private void setSortTitle(int sid) {
        newsCommentItems = new ArrayList<>();
        commentAdapter = new NewsAdapter(newsCommentItems, handler);
        commentAdapter.setHeaderView(headerView2);
        videoListView.setAdapter(commentAdapter);
        /*初始化相关资讯*/
        initAllAdapter();
        showErrorLayout();// 显示加载布局
        presenter.submitRating(sid, channelId, queryParams);
    }

    /**
     * This handler and the listeners below are created during field initialization, each bound to
     * this activity. The handler is shared by the comment adapter and the related-list adapter.
     */
    private Handler handler = new SingleVideoDetailHandler(this);

    private View.OnClickListener moreClickListener = new SingleVideoLikeToastListener(this);

    private View.OnClickListener collectClickListener = new SingleVideoCollectClickListener(this);

    private View.OnClickListener shareClickListener = new SingleVideoActionClickListener(this);

    private PLMediaPlayer.OnErrorListener errorListener = new SingleVideoPlayerErrorListener(this);

    private PLMediaPlayer.OnCompletionListener completionListener = new SingleVideoCompletionListener(this);

    private PLMediaPlayer.OnPreparedListener preparedListener = new SingleVideoPreparedListener(this);

    /**
     * Flips the orientation: landscape requests portrait, and anything else requests landscape.
     * The controller's orientation listener is enabled only around the request and disabled right
     * after it.
     */
    @Override
    public void onMediaChanged(MediaControlBean controllBean) {
        mediaController.setOrientationListenerEnabled(true);
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏
        }
        mediaController.setOrientationListenerEnabled(false);
    }

    @Override
    public void onMediaCollected(MediaControlBean controllBean) {

    }

    /**
     * Handles a collect toggle from the controller. It updates the flag, the icon and
     * mediaControlBean, then asks the presenter to collect the video or cancel by sid.
     */
    @Override
    public void onStateChanged(boolean isCollect) {
        if (isCollect) {
            collected = true;
            collectButton.setImageResource(R.drawable.text_bar_collect_pre); // 收藏状态
            mediaControlBean.setCollect(true);
            presenter.collectVideo(newVideo); // 发起收藏
        } else {
            collected = false;
            collectButton.setImageResource(R.drawable.text_bar_collect); // 收藏状态
            mediaControlBean.setCollect(false);
            presenter.cancelVideoCollect(newVideo.getSid());
        }
    }

    /**
     * The controller's back callback opens the share sheet.
     */
    @Override
    public void onBack() {
        share();//分享
    }

    /**
     * The controller's share callback requests portrait when the screen is landscape, and finishes
     * the activity otherwise.
     */
    @Override
    public void onShare() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mediaController.setOrientationListenerEnabled(true);
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mediaController.setOrientationListenerEnabled(false);
        } else {
            finish();
        }
    }

    @Override
    public void onPrevious() {

    }

    @Override
    public void onNext() {

    }

    /**
     * Keeps the new URL in videoPath so later restarts use it. It shows the loading view and
     * copies the controller's watch time into watchTime before seeking, so the new stream
     * continues from the same point. These are the same steps as playVideoPath.
     */
    @Override
    public void onUrlSelected(String url) {
        videoPath = url;
        videoTextureView.setVideoPath(videoPath);
        loadingView.setVisibility(View.VISIBLE);
        //切换清晰度或倍速后，从播放控件获取最新的已经缓存了的时间
        watchTime = mediaController.getWatchTime();
        videoTextureView.seekTo(mediaController.getWatchTime());
        videoTextureView.start();
    }

    @Override
    public void onRetry() {

    }

    //显示Toast提示信息
    void showToast(final String msg) {
        // Posts the toast through runOnUiThread, so showToast can be called from any thread.
        runOnUiThread(new SingleVideoToastRunnable(this, msg));
    }

    /**
     * Landscape puts the controller into full screen and hides the detail, the comment bar and the
     * back button. Portrait restores them but shows the comment bar only when scrollOffset is 0,
     * the same rule adjustContentMargins applies. onNewsLoaded sets scrollOffset from the news
     * comment status.
     */
    @Override//横竖屏切换监听
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mediaController.setFullScrean(true);
            contentView.setVisibility(View.GONE);
            commentBaseLayout.setVisibility(View.GONE);
            backLayout.setVisibility(View.GONE);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mediaController.setFullScrean(false);
            contentView.setVisibility(View.VISIBLE);
            backLayout.setVisibility(View.VISIBLE);
            if (scrollOffset == 0) {
                commentBaseLayout.setVisibility(View.VISIBLE);
            } else {
                commentBaseLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 监听返回按钮事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the first back press; repeats and other keys go to super. In landscape it
        // returns to portrait and shows the content again. In portrait it closes, in order of
        // priority, the comment input, then the comment panel. Failing both, a push launch opens
        // SplashActivity on a cleared task before finishing, and any other launch just finishes.
        // Returning true stops the default back handling from running.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mediaController.setOrientationListenerEnabled(true);
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mediaController.setFullScrean(false);
                contentView.setVisibility(View.VISIBLE);
                mediaController.setOrientationListenerEnabled(false);
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (writeCommentLayout != null && writeCommentLayout.getVisibility() == View.VISIBLE) {
                    hideInput(true);
                } else if (commentListLayout != null && commentListLayout.getVisibility() == View.VISIBLE) {
                    hideCommentPanel();
                } else if (pushLaunched) {
                    Intent intent = new Intent();
                    intent.setClass(this, SplashActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Sets the icon and flag from isCollected and asks the presenter to collect or cancel.
     * setEmptyState, by contrast, reflects a state without calling the presenter.
     */
    public void updateCollectState(boolean isCollected) {
        if (isCollected) {
            collectButton.setImageResource(R.drawable.text_bar_collect_pre);
            collected = true;
            presenter.collectVideo(newVideo);
        } else {
            collectButton.setImageResource(R.drawable.text_bar_collect);
            collected = false;
            presenter.cancelVideoCollect(newVideo.getSid());
        }
    }

    // 设置初始化完成后的默认收藏状态，在此方法中启动播放
    @Override
    public void setEmptyState(boolean pCollected) {
        // Shows pCollected on the button and the controller without calling the presenter. The
        // final setCollect(pCollected) leaves mediaControlBean equal to pCollected in both
        // branches. Unless the bean reports playback already started, playback begins at once only
        // when NetworkUtil.getNetworkType returns 1 and CacheUtil.isWifiAutoPlay is true.
        // Otherwise the loading view is hidden and a click on the play image is awaited.
        collected = pCollected;
        if (collected) {
            collectButton.setImageResource(R.drawable.text_bar_collect_pre); // 收藏状态
            mediaController.setCollect(true);
            mediaControlBean.setCollect(true);
        } else {
            collectButton.setImageResource(R.drawable.text_bar_collect); // 收藏状态
            mediaController.setCollect(false);
            mediaControlBean.setCollect(true);
        }
        mediaControlBean.setCollect(pCollected);
        //如果为自动播放状态，则 继续播放 ;否则,等待用户点击继续播放
        if (!newVideo.isStarted()) {
            if (NetworkUtil.getNetworkType(this) != 1 || !CacheUtil.isWifiAutoPlay(this)) {
                loadingView.setVisibility(View.GONE);
                startPlayImage.setOnClickListener(new SingleVideoRetryClickListener(this));
            } else {
                startPlayback();
            }
        }
    }

    /**
     * Hides the play image, loads videoPath, shows the loading view, seeks to watchTime and starts
     * playing. Setting playing hands the player over to onPause and onResume from then on.
     */
    final void startPlayback() {
        startPlayImage.setVisibility(View.GONE);
        videoTextureView.setVideoPath(videoPath);
        loadingView.setVisibility(View.VISIBLE);
        videoTextureView.seekTo(watchTime);
        videoTextureView.start();
        playing = true;
    }

    /**
     * Same steps as onUrlSelected, for callers outside the controller callback; the watch time
     * read from the controller becomes the resume point.
     */
    public void playVideoPath(String path) {
        videoPath = path;
        videoTextureView.setVideoPath(videoPath);
        loadingView.setVisibility(View.VISIBLE);
        //切换清晰度或倍速后，从播放控件获取最新的已经缓存了的时间
        watchTime = mediaController.getWatchTime();
        videoTextureView.seekTo(mediaController.getWatchTime());
        videoTextureView.start();
    }

    /**
     * 单视频分享（带入标题、摘要、分享链接和缩略图）
     */
    public void share() {
        // The summary is used when the title is "" or the summary is non-empty; otherwise the
        // title stands in. For example, title "Clip" with a null summary shares "Clip" twice,
        // while title "Clip" with summary "Intro" shares "Intro". ShareOptions offers collecting
        // but not subscribing, and carries the current collected flag.
        String title = newVideo.getTitle();
        String summary = newVideo.getContent();
        String shareUrl = newVideo.getH5Url4Share();
        ShareOptions media = new ShareOptions();
        media.setCollectable(true);
        media.setSubscribable(false);
        media.setCollected(collected);
        LogUtil.logVerbose("mxs", "mxs shareUrl=" + shareUrl);
        ShareHelper.shareWithOptions(this, title, "".equals(title) || !TextUtils.isEmpty(summary) ? summary : title, shareUrl, newVideo.getImgUrl(), media, new SingleVideoShareListener(this));
    }

    /**
     * For a push launch, opens SplashActivity on a cleared task first; it finishes the activity in
     * every case.
     */
    public void goBack(View view) {
        if (pushLaunched) {
            Intent intent = new Intent();
            intent.setClass(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Flips collected, the icon and the controller flag, then asks the presenter to collect or
     * cancel. The null check covers calls made before initMediaController has assigned
     * mediaController.
     */
    final void toggleCollect() {
        if (collected) { // 切换收藏状态
            collectButton.setImageResource(R.drawable.text_bar_collect);// 交互
            collected = false;
            if (mediaController != null) {
                mediaController.setIsCollect(false);
            }
            presenter.cancelVideoCollect(newVideo.getSid());
        } else {
            collectButton.setImageResource(R.drawable.text_bar_collect_pre);// 交互
            collected = true;
            if (mediaController != null) {
                mediaController.setIsCollect(true);
            }
            presenter.collectVideo(newVideo);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK && requestCode == UrlUtils.PAGE_LIMIT) {
        }
    }

    @Override
    public void showSubscribes(List<SubscribeLocalDBBean> subscribeBeans) {

    }

    @Override
    public void showNewsList(List<NewBean> subscribeBeans) {

    }

    /**
     * A null newsData shows the network error instead. Otherwise getThisNews supplies the header
     * fields. Its comment status becomes scrollOffset, which hides the comment bar when non-zero,
     * and its comment count becomes replyPosition, shown as the comment total. The synopsis
     * collapses, the avatar and tags load, and the related, recommended and hot-comment lists are
     * rebuilt. TargetApi covers setBackground, which needs API 16.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onNewsLoaded(NewBean newsData) {
        hideErrorLayout();
        if (newsData != null) {
            NewBean newsBeans = newsData.getThisNews();
            presenter.recordProgress(newsBeans.getSid(), newsBeans.getLikeCount());
            scrollOffset = newsBeans.getCommentStatus();
            replyPosition = newsBeans.getCommentCount();
            hideErrorView();//隐藏加载loading页
            setCommentCount(replyPosition);//设置评论条数
            titleText.setText(newsBeans.getTitle());
            updateTimeText.setText(TimeUtils.formatDate(newsBeans.getUpdateTime(), "MM/dd"));
            readCountText.setText(newsBeans.getReadCount() + "");
            likeCountText.setText(newsBeans.getLikeCount() + "");
            MainModel mainModel = new MainModel();
            // Searches the whole set from MainModel.getChannelIds for the current sid. A match
            // shows the pressed like icon; no match, or a null set, shows the normal icon.
            Set<Integer> likeIds = mainModel.getChannelIds();
            if (likeIds != null) {
                boolean isIds = true;
                for (int id : likeIds) {
                    if (id == newVideo.getSid()) {
                        isIds = false;
                    }
                }
                if (isIds) {
                    likeImage.setBackground(getResources().getDrawable(R.drawable.text_bar_like_nor));
                } else {
                    likeImage.setBackground(getResources().getDrawable(R.drawable.text_bar_like_pre));
                }
            } else {
                likeImage.setBackground(getResources().getDrawable(R.drawable.text_bar_like_nor));
            }
            contentText.setText(newsData.getContent());
            contentMoreText.setText(newsData.getContent());
            contentText.setVisibility(View.VISIBLE);
            contentMoreText.setVisibility(View.GONE);
            arrowText.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_spxiangqing_xiala));
            ImageLoader.ImageListener listener = ImageLoader.getImageListener(avatarImage, R.drawable.head, R.drawable.head);
            imageLoader.get(ImageUrlUtil.getSquareThumbnailUrl(newsBeans.getWeMediaAvatarUrl()), listener);
            weMediaNameText.setText(newsBeans.getWeMediaName());
            contentExpanded = false;
            // Tags arrive as a JSON array of strings; ["a","b"] gives two checked items with ids 0
            // and 1. An empty string hides the tag view, and any parse exception is caught and
            // also hides it. tagList is cleared before refilling, so no earlier tags remain.
            try {
                if (!TextUtils.isEmpty(newsBeans.getTagsJsonArray())) {
                    JSONArray jsonArray = new JSONArray(newsBeans.getTagsJsonArray());
                    tagList.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        TagItem item = new TagItem();
                        item.setId(i);
                        item.setChecked(true);
                        item.setName(jsonArray.getString(i));
                        tagList.add(item);
                    }
                    tagListView.setVisibility(View.VISIBLE);
                    tagListView.setTags(tagList);
                } else {
                    tagListView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                tagListView.setVisibility(View.GONE);
            }
            /*设置相关资讯*/
            List<NewBean> relateNews = newsData.getAlbumNewsList();
            // recommendNews keeps at most the first three album items, while relatedNews keeps
            // them all, and items whose sid equals the loaded news are marked checked. For
            // example, five items give three recommended and five related. Both lists are cleared
            // first, so a reload replaces them; an empty or null album list leaves their earlier
            // contents.
            if (relateNews != null && relateNews.size() > 0) {
                recommendNews.clear(); // 清空推荐数据
                relatedNews.clear(); // 清空数据
                addEmptyItem();
                if (relateNews.size() > 3) {
                    for (int i = 0; i < 3; i++) {
                        if (relateNews.get(i).getSid() == newsBeans.getSid()) {
                            relateNews.get(i).setCheck(true);
                        }
                        recommendNews.add(relateNews.get(i));
                    }
                    addRecommendItems(recommendNews, 3);
                } else {
                    recommendNews.addAll(relateNews);
                    addRecommendItems(recommendNews, recommendNews.size());
                }
                for (int i = 0; i < relateNews.size(); i++) {
                    if (relateNews.get(i).getSid() == newsBeans.getSid()) {
                        relateNews.get(i).setCheck(true);
                    }
                    relatedNews.add(relateNews.get(i));
                }
                loadMoreAdapter.notifyDataSetChanged();
            }
            /*相关资讯结束*/
            List<NewBean> data = newsData.getRelateNewsList();
            // Each non-empty coverUrl is parsed from JSON into an ImageUrlBean. The list gets a
            // header, at most five items, and a footer only when there are more than five. For
            // example, seven items give header, five items and footer, while four give header and
            // four items.
            if (data != null && data.size() > 0) {
                for (NewBean item : data) {
                    if (!TextUtils.isEmpty(item.getCoverUrl())) {
                        ImageUrlBean imageUrls = ApiConfig.gson.fromJson(item.getCoverUrl(), ImageUrlBean.class);
                        item.setImageUrl(imageUrls);
                    }
                }
                // 更新数据
                newsList.clear();
                newsList.addAll(data);
                if (data != null && data.size() > 0) {
                    addHeaderItem();
                    if(data.size() > 5){
                        addNewsItems(data, 5);
                        addFooterItem();
                    }else{
                        addNewsItems(data, data.size());
                    }
                }
            }
            // Hot comments follow the same pattern with a limit of three: a section header, up to
            // three comments, and a section footer only when there are more than three. They go
            // into newsCommentItems, which setSortTitle created fresh, and one notify refreshes
            // the comment adapter.
            hotComments = newsData.getWonderfulComments();
            if (hotComments != null && hotComments.size() > 0) {
                addSectionHeader(newsCommentItems); // 添加段落标题
                if (hotComments.size() > 3) {
                    addHighlightComments(hotComments, 3, newsCommentItems);
                    addSectionFooter(newsCommentItems);//设置 段底
                } else {
                    addHighlightComments(hotComments, hotComments.size(), newsCommentItems);
                }
            }
            commentAdapter.notifyDataSetChanged();
        } else {
            showNetworkError();
        }
    }

    @Override
    public void setRefreshState(boolean enable) {

    }

    @Override
    public void setLoadingState(boolean enable) {

    }

    public void hidePoster() {
        if (startPlayImage != null) {
            startPlayImage.setVisibility(View.GONE);
        }
    }

    /**
     * Pauses only while playing is set; onResume restarts under the same flag, so the pair works
     * across repeated pauses.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (playing) {
            toast = null;
            videoTextureView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (playing) {
            videoTextureView.start();
            playing=true;
        }
    }

    /**
     * Re-enables the controller's orientation listener and reads the last position from the
     * controller before stopping playback. It saves watch history only if playback ran and that
     * position is non-zero. It reports the read record in every case, and reportReadRecord itself
     * checks startTime.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        long currentPosition = 0;//记录当前播放位置
        if (mediaController != null) {
            mediaController.setOrientationListenerEnabled(true);
        }
        if (videoTextureView != null) {
            currentPosition = mediaController.getWatchTime();
            videoTextureView.stopPlayback();
        }
        if (playing && currentPosition != 0) {
            //新闻观看进度
            newVideo.setChannelId("" + channelId);
            presenter.saveWatchHistory(newVideo, currentPosition, mediaController.getVideoLength(), openTime);
        }
        reportReadRecord(currentPosition);
    }

    @Override
    public void appendNewsList(List<NewBean> newsList) {

    }

    /**
     * Logs the click as plateId$channelId$sid and clears the comment input. Content type 0 opens
     * NVideoDetailActivity and finishes this one, type 1 replaces the video in place, and other
     * types only log. In the in-place switch the order matters: history and the read record are
     * written while newVideo and startTime still describe the old video. Only then are the timers
     * reset, newVideo swapped by playNews, queryParams cleared, and details reloaded for the new
     * sid.
     */
    private void onNewsClick(NewBean newsBean) {
        LogUploader.upload(LogUploader.LogAction.clickNews,
                LogUploader.intOrBlank(plateId) + "$" + LogUploader.intOrBlank(channelId) + "$" + newsBean.getSid(),
                ApiConfig.getApiVersion(LogUploader.LogAction.newcontent));
        clearInput();
        if (newsBean.getContentType() == 0) {
            NVideoDetailActivity.start(SingleVideoDetailActivity_v1.this, NewsConverter.newBeanToNewVideo(newsBean), channelId, plateId);
            finish();
        } else if (newsBean.getContentType() == 1) {
            long currentPosition = 0;//记录当前播放位置
            if (videoTextureView != null) {
                // The position here is read from the video view itself, whereas onDestroy reads
                // the controller's watch time.
                currentPosition = videoTextureView.getCurrentPosition();
            }
            if (playing && currentPosition != 0) {
                //新闻观看进度
                newVideo.setChannelId("" + channelId);
                presenter.saveWatchHistory(newVideo, currentPosition, mediaController.getVideoLength(), openTime);
            }
            newsBean.setChannelId(channelId);
            reportReadRecord(currentPosition);
            startTime = System.currentTimeMillis();
            openTime = System.currentTimeMillis();
            playNews(newsBean);
            queryParams = "";
            setSortTitle(newsBean.getSid());
        }
    }

    /**
     * Stops the current stream and builds a new MediaControlBean from the news source, with the
     * same precedence as prepareVideo: sd over hd over ud. The poster uses the first small image
     * when there is one, else the first large one, else an empty URL. It resets the controller's
     * quality to 0, hides its current view, converts the bean into newVideo, shows the poster and
     * play image, and rechecks collect state. It does not start playback itself.
     */
    private void playNews(NewBean newsBean) {
        NewsConverter.normalizeBean(newsBean);
        videoTextureView.stopPlayback();
        mediaControlBean = new MediaControlBean();
        if (newsBean.getVideoSourceBean() != null && newsBean.getVideoSourceBean().getSource() != null) {
            if (!TextUtils.isEmpty(newsBean.getVideoSourceBean().getSource().getUd())) {
                mediaControlBean.setUltraPath(newsBean.getVideoSourceBean().getSource().getUd());
                videoPath = newsBean.getVideoSourceBean().getSource().getUd();
            }
            if (!TextUtils.isEmpty(newsBean.getVideoSourceBean().getSource().getHd())) {
                mediaControlBean.setHighPath(newsBean.getVideoSourceBean().getSource().getHd());
                videoPath = newsBean.getVideoSourceBean().getSource().getHd();
            }
            if (!TextUtils.isEmpty(newsBean.getVideoSourceBean().getSource().getSd())) {
                mediaControlBean.setStandardPath(newsBean.getVideoSourceBean().getSource().getSd());
                videoPath = newsBean.getVideoSourceBean().getSource().getSd();
            }
        }
        String imgUrl = "";
        if (newsBean.getImageUrl() != null) {
            if (newsBean.getImageUrl().getL() != null && newsBean.getImageUrl().getL().size() != 0) {
                imgUrl = newsBean.getImageUrl().getL().get(0);
            }
            if (newsBean.getImageUrl().getS() != null && newsBean.getImageUrl().getS().size() != 0) {
                imgUrl = newsBean.getImageUrl().getS().get(0);
            }
        }
        mediaControlBean.setTitle((newsBean.getTitle()));
        mediaControlBean.setCollect(false);
        mediaControlBean.setSid(newsBean.getSid());
        mediaController.setControllBean(mediaControlBean);

        VideoMediaController.currentView.setVisibility(View.INVISIBLE);// 恢复到默认状态
        VideoMediaController.quality = 0;

        newVideo = NewsConverter.newBeanToNewVideo(newsBean);
        backgroundImage.setImageUrl(ImageUrlUtil.getLargeThumbnailUrl(imgUrl), imageLoader);
        backgroundImage.setDefaultImageResId(R.drawable.default_pic_big);
        backgroundImage.setVisibility(View.VISIBLE);
        startPlayImage.setVisibility(View.VISIBLE);
        presenter.checkVideoCollected((long) newsBean.getSid());
    }

    /**
     * Uploads nothing while startTime is 0. dragPercent is computed only when mediaController is
     * non-null, the video length is positive and lastPosition is positive: 10 × lastPosition /
     * 1000 / length, rounded by LogUploader.roundFloat and cast to int. For example, lastPosition
     * 30000 with length 60 gives 300000 / 1000 / 60 = 5.0, reported as 5. Otherwise dragPercent
     * stays 0.
     */
    private void reportReadRecord(long lastPosition) {
        //上报阅读记录
        if (startTime != 0) {
            int dragPercent = 0;
            if (mediaController != null && mediaController.getVideoLength() > 0 && lastPosition > 0) {
                float fPercent = 10L * lastPosition * 1f / 1000 / mediaController.getVideoLength();
                dragPercent = (int) LogUploader.roundFloat(fPercent);
            }
            // The record is "plateId$channelId$sid$seconds$dragPercent", -100 written blank.
            // Seconds are whole seconds since startTime, so 95400 ms reports 95.
            StringBuilder settings = new StringBuilder()
                    .append(LogUploader.intOrBlank(plateId)).append("$")
                    .append(LogUploader.intOrBlank(channelId)).append("$")
                    .append(newVideo.getSid()).append("$")
                    .append((System.currentTimeMillis() - startTime) / 1000).append("$")
                    .append(dragPercent);
            // Uploaded with an empty version string, unlike the click log in onNewsClick, which
            // passes ApiConfig.getApiVersion.
            LogUploader.upload(LogUploader.LogAction.readNews, settings.toString(), "");
        }
    }

    /**
     * Shows the error container and its error layout, hides the content and the comment bar, and
     * attaches SingleVideoLoadClickListener to the error content area. Any exception is printed
     * and ignored.
     */
    private void showNetworkError() {
        try {
            findViewById(R.id.rl_error).setVisibility(View.VISIBLE);
            findViewById(R.id.layout_error).setVisibility(View.VISIBLE);
            findViewById(R.id.content).setVisibility(View.GONE);
            commentBaseLayout.setVisibility(View.GONE);
            final View btn = findViewById(R.id.ll_error_content);
            btn.setOnClickListener(new SingleVideoLoadClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs adjustContentMargins before the content becomes visible, so the margins and comment bar
     * already match scrollOffset when it appears.
     */
    final void hideErrorView() {
        try {
            findViewById(R.id.layout_error).setVisibility(View.GONE);
            findViewById(R.id.rl_error).setVisibility(View.GONE);
            adjustContentMargins();
            findViewById(R.id.content).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the loading state while details load, using layout_error plus dialogView.
     * hideErrorLayout reverses both, and onNewsLoaded calls it first.
     */
    final void showErrorLayout() {
        try {
            findViewById(R.id.layout_error).setVisibility(View.VISIBLE);
            if (dialogView != null) {
                dialogView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideErrorLayout() {
        try {
            findViewById(R.id.layout_error).setVisibility(View.GONE);
            if (dialogView != null) {
                dialogView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * Related-list item clicks land here and go straight to onNewsClick.
     */
    protected void onNewsItemClick(NewBean newsBean) {
        onNewsClick(newsBean);
    }

    //调整布局
    private void adjustContentMargins() {
        // When scrollOffset is 0, the top margin is 420/750 of MyApplication.getState() and the
        // bottom margin 88/750, with the comment bar shown. Otherwise the bottom margin is 30/750
        // and the bar is hidden. Integer division truncates: a state of 1080 gives a top of 604
        // and a bottom of 126, or 43 with the bar hidden.
        if (scrollOffset == 0) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(0, (420 * (((MyApplication) getApplicationContext()).getState())) / 750, 0, (88 * (((MyApplication) getApplicationContext()).getState())) / 750);
            contentView.setLayoutParams(params);
            commentBaseLayout.setVisibility(View.VISIBLE);
        } else {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(0, (420 * (((MyApplication) getApplicationContext())
                    .getState())) / 750, 0, (30 * (((MyApplication) getApplicationContext()).getState())) / 750);
            contentView.setLayoutParams(params);
            commentBaseLayout.setVisibility(View.GONE);
        }
    }

    /*初始化相关资讯*/
    private void initAllList() {
        // Finds the full related list and gives it a vertical wrap-content layout manager. It
        // inflates that list's header with no parent so initAllAdapter can attach it, and sets
        // SingleVideoHideErrorClickListener on the change image.
        allLayout = (AutoLinearLayout) findViewById(R.id.ll_all);
        allListView = (RecyclerView) findViewById(R.id.lv_vediolist_all);
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        allListView.setLayoutManager(linearLayoutManager);
        changeImage = (ImageView) findViewById(R.id.imv_change);
        changeImage.setOnClickListener(new SingleVideoHideErrorClickListener(this));
        allHeaderView = LayoutInflater.from(SingleVideoDetailActivity_v1.this).inflate(R.layout.videolistdetail_headerview_all, null, false);//详情全头布局
    }

    //初始化相关资讯Adapter
    private void initAllAdapter() {
        // Creates relatedNews fresh on every call and wraps VideoDetailAdapter in a
        // header-and-footer adapter whose item clicks go to SingleVideoItemClickListener. The full
        // related list starts hidden and the comment list shown. onNewsLoaded notifies
        // loadMoreAdapter, not sectionAdapter, after filling relatedNews.
        relatedNews = new ArrayList<>();
        // 将数据集合注册到适配器
        sectionAdapter = new VideoDetailAdapter(relatedNews, handler);
        sectionAdapter.setHeaderView(allHeaderView);
        loadMoreAdapter = new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(sectionAdapter);
        allListView.setAdapter(loadMoreAdapter);
        loadMoreAdapter.setOnItemClickListener(new SingleVideoItemClickListener(this));
        allLayout.setVisibility(View.GONE);
        videoListView.setVisibility(View.VISIBLE);
    }
}
