/*
 * Plays back a recorded show passed in the launching intent as a LiveListItemBean under
 * LiveShowActivity.DATA. onCreate reads the data, binds the views, fills the info panel and then
 * sets up and starts the video view. The lifecycle methods pause, resume and stop that view. The
 * controller's extra button opens PlayBackLandActivity with the current position. The result then
 * either seeks here to the position it returns or finishes this screen. The more button opens the
 * shared share sheet, whose report button shows a ReportFragment.
 */
package com.sylelio.liveshow.playBack;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylelio.liveshow.common.util.ImgUtil;
import com.telrotra.common.util.ToastUtil2;
import com.sylelio.liveshow.liveShow.LiveShowActivity;
import com.sylelio.liveshow.liveShow.bean.LiveListItemBean;
import com.sylelio.liveshow.liveShow.dialog.ReportFragment;
import com.sylelio.liveshow.third.pldroid.MediaController;
import com.example.touchtv.R;
import com.telrotra.common.base.activity.MyBaseFragmentActivity;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.share.ShareCallback;
import com.telrotra.common.util.share.ShareHelper;
import com.telrotra.common.util.share.ShareOptions;
import com.telrotra.common.util.share.SharePlatform;
import com.telrotra.third.autolayout.AutoFrameLayout;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import de.hdodenhof.circleimageview.CircleImageView;

public class PlayBackActivity extends MyBaseFragmentActivity implements View.OnClickListener {

    private ImageButton ibBack, ibMore;

    private TextView tvTitle, tvName, tvAudience;
    private TextView tvMediaName, tvTopicName, tvHappenTime, tvViewCount, tvDetail,
            tvPresenter;
    private CircleImageView civPortrait, civMediaImg;

    /**
     * Used as the video view's buffering indicator and also hidden in onPrepared once playback is
     * running.
     */
    LinearLayout LoadingView;

    PLVideoTextureView mVideoView;
    private AVOptions options;
    LiveListItemBean videoData;

    private PLMediaPlayer.OnErrorListener mOnErrorListener = new PLMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(PLMediaPlayer mp, int errorCode) {

            return false;
        }
    };
    private PLMediaPlayer.OnCompletionListener mOnCompletionListener = new PLMediaPlayer
            .OnCompletionListener() {
        @Override
        public void onCompletion(PLMediaPlayer mp) {
            // Only shows a toast; the video stays at its end and nothing restarts it.
            ToastUtil2.show(PlayBackActivity.this, "播放结束");
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen awake as long as this activity's window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_play_back);
        setBackgroundColor(R.color.black_282828);
        // initData must come before findView, because findView reads videoData's push type.
        // findView must come before updateView, which writes into the bound views.
        initData();
        findView();

        updateView(videoData);
    }

    private void initData() {
        // Requires non-null extras carrying a LiveListItemBean under LiveShowActivity.DATA; with
        // no extras getExtras() returns null and this line throws.
        videoData = (LiveListItemBean) (getIntent().getExtras().getSerializable(LiveShowActivity
                .DATA));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the video while the activity is in the background; onResume starts it again.
        mVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first launch this follows the start() call made in initPlayer from onCreate.
        mVideoView.start();
    }

    @Override
    protected void onDestroy() {
        // Stops the player before the activity tears down.
        mVideoView.stopPlayback();
        super.onDestroy();
    }

    private void findView() {
        ibBack = (ImageButton) findViewById(R.id.ibBack);
        ibBack.setOnClickListener(this);
        ibMore = (ImageButton) findViewById(R.id.ibMore);
        ibMore.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        civPortrait = (CircleImageView) findViewById(R.id.civPortrait);
        tvName = (TextView) findViewById(R.id.tvName);
        tvAudience = (TextView) findViewById(R.id.tvAudience);
        mVideoView = (PLVideoTextureView) findViewById(R.id.VideoView);
        LoadingView = (LinearLayout) findViewById(R.id.LoadingView);
        civMediaImg = (CircleImageView) findViewById(R.id.civMediaImg);
        tvMediaName = (TextView) findViewById(R.id.tvMediaName);
        tvTopicName = (TextView) findViewById(R.id.tvTopicName);
        tvHappenTime = (TextView) findViewById(R.id.tvHappenTime);
        tvViewCount = (TextView) findViewById(R.id.tvViewCount);
        tvDetail = (TextView) findViewById(R.id.tvDetail);
        tvPresenter = (TextView) findViewById(R.id.tvPresenter);

        final AutoFrameLayout waterMark = (AutoFrameLayout) findViewById(R.id.waterMark);
        // Push type 0 shows the watermark overlay and any other value hides it; updateView applies
        // the same rule again.
        if (videoData.getPushType() == 0)
            waterMark.setVisibility(View.VISIBLE);
        else
            waterMark.setVisibility(View.GONE);
    }

    /**
     * 根据数据更新页面
     *
     * @param videoData
     */
    private void updateView(final LiveListItemBean videoData) {
        tvTitle.setText(videoData.getName());
        ImgUtil.with(this, videoData.getAvatarUrl(), civPortrait);
        int currentNumber = videoData.getViewCount();
        tvName.setText(videoData.getNickName());
        // The view count is formatted into the audience_count_play_back string resource.
        tvAudience.setText(getString(R.string.audience_count_play_back, currentNumber));
        ImgUtil.with(this, videoData.getMediaAvatar(), civMediaImg);
        tvMediaName.setText(videoData.getMediaName());
        tvTopicName.setText(videoData.getName());
        tvHappenTime.setText(videoData.getHourAgo());
        // For example, a view count of 120 displays as "120人看过".
        tvViewCount.setText(videoData.getViewCount() + "人看过");
        tvDetail.setText(videoData.getDesc());
        tvPresenter.setText("主播：" + videoData.getNickName());
        final AutoFrameLayout waterMark = (AutoFrameLayout) findViewById(R.id.waterMark);

        if (videoData != null) {
            if (videoData.getPushType() == 0) {
                waterMark.setVisibility(View.VISIBLE);
            } else {
                waterMark.setVisibility(View.GONE);
            }
        }
        initPlayer();
    }

    void initPlayer() {
        // Both timeouts are 10 * 1000 = 10000 ms. start-on-prepared is set to 0, and playback is
        // started explicitly at the end of this method.
        options = new AVOptions();
        options.setInteger("timeout", 10 * 1000);
        options.setInteger("get-av-frame-timeout", 10 * 1000);
        options.setInteger("delay-optimization", 1);
        options.setInteger("mediacodec", 0);
        options.setInteger("start-on-prepared", 0);
        mVideoView.setAVOptions(options);
        mVideoView.setBufferingIndicator(LoadingView);

        // The controller's extra button opens the landscape player with the show data and the
        // current position under the key "播放进度", request code 1. onActivityResult reads the same
        // key back.
        final MediaController mediacontroller = new MediaController(this, new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PlayBackActivity.this, PlayBackLandActivity.class);
                intent.putExtra(LiveShowActivity.DATA, videoData);
                intent.putExtra("播放进度", mVideoView.getCurrentPosition());
                startActivityForResult(intent, 1);
            }
        });
        mediacontroller.setAnchorView(mVideoView);
        mVideoView.setMediaController(mediacontroller);


        mVideoView.setOnCompletionListener(mOnCompletionListener);
        mVideoView.setOnErrorListener(mOnErrorListener);

        mVideoView.setDisplayAspectRatio(2);
        //用于隐藏播放器的加载控件
        mVideoView.setOnPreparedListener(new PLMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(PLMediaPlayer plMediaPlayer) {
                // Hides the loading view only if playback is already running when preparation
                // finishes; otherwise the buffering indicator keeps control of it.
                if (plMediaPlayer.isPlaying()) {
                    LoadingView.setVisibility(View.GONE);
                }
            }
        });
        // The path has to be set before start() so the player knows what to prepare.
        mVideoView.setVideoPath(videoData.getPlayBackUrl());
        mVideoView.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the landscape player. RESULT_OK seeks to the returned position, and a
        // missing extra defaults to 0, the start. RESULT_CANCELED closes this screen too. Other
        // result codes do nothing.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                long progress = data.getLongExtra("播放进度", 0);
                mVideoView.seekTo(progress);
            } else if (resultCode == RESULT_CANCELED) {
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The more button opens sharing and the back button acts like the system back key; other
        // ids are ignored.
        switch (v.getId()) {
            case R.id.ibMore:
                share(videoData);
                break;
            case R.id.ibBack:
                onBackPressed();
                break;
        }
    }

    /**
     * 分享
     *
     * @param data
     */
    void share(LiveListItemBean data) {
        String title = data.getName();
        // The URL is the shared base plus the show id. An id of 42, for example, gives the base
        // followed by "42".
        String shareUrl = ApiConfig.ldsShareH5Url + data.getId();
        String description = data.getDesc();
        String imgUrl = data.getCoverUrl();

        // The collect and subscribe actions are turned off and the item is marked as not
        // collected.
        ShareOptions options = new ShareOptions();
        options.setCollectable(false);
        options.setSubscribable(false);
        options.setCollected(false);
        ShareHelper.shareWithOptions(this, title, description, shareUrl, imgUrl, options, new
                ShareCallback() {
                    // Success, error and cancel results are not handled.
                    @Override
                    public void onResult(SharePlatform platform) {

                    }

                    @Override
                    public void onError(SharePlatform platform, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SharePlatform platform) {

                    }

                    @Override
                    public void onCustomButtomClick(SharePlatform platform) {
                        // Only the report custom button is handled. It shows the report dialog
                        // with argument 0 and an empty tag, while ShareFragment passes 1.
                        if (SharePlatform.REPORT.equals(platform)) {
                            ReportFragment.newInstance(0).show(getSupportFragmentManager(), "");
                        }
                    }
                });
    }
}
