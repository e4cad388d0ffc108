/*
 * Plays a video full screen, reusing the player view and loading view held statically by
 * VideoMediaController, and reports back to the launching fragment. The caller passes both beans
 * as JSON extras through start, and onCreate parses them. It then builds a controller with this
 * activity as its listener and attaches the shared player to this layout. Controller callbacks
 * drive collecting, sharing and switching stream URLs, while several of them, plus back presses,
 * end in finishWithResult, which returns the video's sid and collect flag. The finished flag keeps
 * that result from being set twice and stops onPause from scheduling a resume afterwards.
 */
package com.telrotra.module.main.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.example.touchtv.R;
import com.telrotra.common.base.activity.MyBaseActivity;
import com.telrotra.common.bean.MediaControlBean;
import com.telrotra.common.controller.VideoMediaController;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.share.ShareHelper;
import com.telrotra.common.util.share.ShareOptions;
import com.telrotra.module.main.bean.NewBean;
import com.telrotra.module.main.presenter.NewsCollectPresenter;
import com.telrotra.module.main.view.activity.callback.EmptyCallback;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class VideoBigActivity extends MyBaseActivity implements VideoMediaController.ControlListener,EmptyCallback{
    /**
     * Shared player view taken from VideoMediaController's static field, so pausing, seeking or
     * starting here acts on the same instance the controller holds.
     */
    private PLVideoTextureView videoView = VideoMediaController.videoView;
    private FrameLayout videoContainer;
    private VideoMediaController mediaController;
    private View loadingView = VideoMediaController.getLoadingView();
    private String videoPath;
    private NewsCollectPresenter collectManager;
    /**
     * Set once by finishWithResult; after that onPause no longer pauses playback or arms
     * resumeOnReturn.
     */
    private boolean finished = false;
    /**
     * Armed by onPause when the screen is left unfinished, then consumed and cleared by the next
     * onResume, so playback restarts only after such a pause.
     */
    private boolean resumeOnReturn = false;
    private Handler handler = new Handler();
    //从Intent中解析的媒体信息，含收藏状态
    MediaControlBean mediaBean;
    private NewBean newBean;
    /**
     * Used both as the request code in start and as the result code in finishWithResult.
     */
    private static final int REQUEST_CODE = 100;

    /**
     * Both beans go through Gson as JSON strings under the keys "bean" and "newBean", which
     * initData reads back; launching through the fragment routes the result to that fragment.
     */
    public static void start(Fragment fragment, Context context, MediaControlBean bean, NewBean newBean){
        Intent i = new Intent(context, VideoBigActivity.class);
        i.putExtra("bean", ApiConfig.gson.toJson(bean, MediaControlBean.class));
        i.putExtra("newBean", ApiConfig.gson.toJson(newBean, NewBean.class));
        fragment.startActivityForResult(i, REQUEST_CODE);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_big);
        //全屏显示，布局不受屏幕边界限制
        WindowManager.LayoutParams winParams = getWindow().getAttributes();
        winParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(winParams);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setStatusBarTintEnabled(false);
        initViews();
        initData();


    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    private void initViews() {
        videoContainer = (FrameLayout) findViewById(R.id.video_fl);
    }
    /**
     * Order matters: setupPlayer creates mediaController, so the full screen and anchor calls
     * below would hit a null controller if they ran before it.
     */
    private void initData() {
        collectManager = new NewsCollectPresenter(this);
        mediaBean = ApiConfig.gson.fromJson(getIntent().getStringExtra("bean"), MediaControlBean.class);
        newBean=ApiConfig.gson.fromJson(getIntent().getStringExtra("newBean"), NewBean.class);
        setupPlayer();
        mediaController.setFullScrean(true);
        mediaController.setAnchorView(videoContainer);
        // Moves the shared player into this activity's container.
        VideoMediaController.attachToLayout(videoContainer, false);
    }
    private void setupPlayer(){
        mediaController = new VideoMediaController(this,true,false,mediaBean);
        mediaController.setControlListenerListener(this);
        mediaController.setOnlyLandscape(true);
        videoView.setOnCompletionListener(completionListener);
        videoView.setMediaController(mediaController);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Landscape listening stays off while this screen is in front and is switched back on in
        // onPause and finishWithResult.
        mediaController.setLandscapeListenerEnabled(false);

        if (resumeOnReturn) {
            videoView.start();
        }
        resumeOnReturn = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(mediaController!=null)
            mediaController.setLandscapeListenerEnabled(true);
        if (!finished) {
            resumeOnReturn = true;
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onPrevious() {}

    @Override
    public void onNext() {

        finishWithResult();
    }

    @Override
    public void onMediaChanged(MediaControlBean mediaBean) {
        finishWithResult();
    }

    @Override
    public void onMediaCollected(MediaControlBean bean) {

    }

    /**
     * Synchronized check-and-set on finished, so repeated triggers such as a media change followed
     * by a back press set the result and call finish only once. It re-enables the controller's
     * orientation and landscape listeners before handing back the sid and collect state.
     */
    final void finishWithResult(){
        synchronized (this){
            if(!finished){
                mediaController.setOrientationListenerEnabled(true);
                mediaController.setLandscapeListenerEnabled(true);
                Intent intent = new Intent();
                intent.putExtra("sid", mediaBean.getSid());
                intent.putExtra("collect", mediaBean.isCollect());
                setResult(REQUEST_CODE, intent);
                finished = true;
                finish();
            }
        }
    }

    /**
     * Built with this activity so playback completion can reach back into it; setupPlayer
     * registers it on the player.
     */
    private PLMediaPlayer.OnCompletionListener completionListener = new VideoBigCompletionListener(this);

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
        }
    }

    @Override
    public void onStateChanged(boolean isCollect) {
        //根据收藏状态收藏或取消收藏新闻
        mediaBean.setCollect(isCollect);
        // The bean is updated first, so this check just follows isCollect; collecting sends the
        // whole news item while cancelling sends only its sid.
        if ( mediaBean.isCollect()) {
            collectManager.collectNews(newBean);
            mediaController.setCollect(true);
        } else {
            collectManager.cancelCollect(newBean.getSid());
            mediaController.setCollect(false);
        }
    }
    public void shareNews(NewBean newBean){
        String title = newBean.getTitle();// 分享标题
        String content = newBean.getSummary();// 分享内容
        String targetUrl = ApiConfig.videoShareH5Url + newBean.getSid() + "&channelId=3";// 分享链接
        String image = "";// 分享图片
        if(newBean.getImageUrl()!=null)
        {
            //有小图时优先使用小图，否则使用大图
            if(newBean.getImageUrl().getL()!=null&&newBean.getImageUrl().getL().size()!=0){
                image = newBean.getImageUrl().getL().get(0);
            }
            // Checked after the L list, so when both lists are non-empty the S list's first entry
            // overwrites image; with neither list present, image stays "".
            if(newBean.getImageUrl().getS()!=null&&newBean.getImageUrl().getS().size()!=0){
                image = newBean.getImageUrl().getS().get(0);
            }
        }

        ShareOptions shareOptions = new ShareOptions();
        // The share sheet offers collecting, seeded with the current collect state, but not
        // subscribing.
        shareOptions.setCollectable(true);
        shareOptions.setSubscribable(false);
        shareOptions.setCollected(mediaBean.isCollect());
        String wechat_content = "";
        // The title is used only when it is not "" and the summary is empty; for example title "A"
        // with a null summary gives "A", while a non-empty summary is always used.
        if (!"".equals(title) && TextUtils.isEmpty(content)) {
            wechat_content=title;
        } else {
            wechat_content=content;
        }
        ShareHelper.shareWithOptions(this, title, wechat_content, targetUrl,
                image,shareOptions,new VideoBigActionListener(this,newBean));

    }


    @Override
    public void onBack() {
        shareNews(newBean);
    }

    @Override
    public void onShare() {
        finishWithResult();
    }

    @Override
    public void onUrlSelected(String url) {
        this.videoPath = url;
        videoView.setVideoPath(videoPath);
        loadingView.setVisibility(View.VISIBLE);
        // Seeking to the controller's watch time keeps the playback position when switching to
        // another stream URL.
        videoView.seekTo(mediaController.getWatchTime());
        videoView.start();
    }

    @Override
    public void onRetry() {

    }

    /**
     * Flips the given bean's collect flag and mirrors the change on the presenter and controller;
     * collecting sends newBean, while cancelling uses the passed bean's sid.
     */
    final void toggleCollect(MediaControlBean mediaBean){
        if (mediaBean.isCollect()) {
            collectManager.cancelCollect(mediaBean.getSid());
            mediaController.setCollect(false);
            mediaBean.setCollect(false);
        } else {
            collectManager.collectNews(newBean);
            mediaController.setCollect(true);
            mediaBean.setCollect(true);
        }
    }

    @Override
    public void onBackPressed() {
        // A back press ends through finishWithResult so the caller still receives the sid and
        // collect state.
        finishWithResult();
    }
}
