/*
 * Plays a recorded live show full-screen in landscape and shows its title, anchor, media account
 * and view count around the video. The show's bean and a start position come in through the
 * launching intent and are read before any view is touched, because finding the views already
 * needs the bean. The video view gets its options and a landscape controller, then starts and
 * seeks to that position. Controller callbacks either finish with RESULT_CANCELED, hand the
 * current position back under TIME with RESULT_OK, or open the share sheet that the more button
 * also opens. The activity's pause, resume and destroy steps drive the player.
 */
package com.sylelio.liveshow.playBack;

import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import com.sylelio.liveshow.third.pldroid.MediaBigControllerLand;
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

public class PlayBackLandActivity extends MyBaseFragmentActivity implements View.OnClickListener, MediaBigControllerLand.PlayerListener {
    /**
     * Extra key used in both directions: the start position read in initData and the position
     * returned by onClickPortScreen.
     */
    public static final String TIME = "播放进度";
    /**
     * Loading view handed to the video view as its buffering indicator in initPlayer and hidden on
     * prepare.
     */
    LinearLayout LoadingView;
    /**
     * Playback position to seek to after start; 0 when the intent has none.
     */
    long currentTime = 0;
    private ImageButton ibBack;
    private ImageButton ibMore;
    private LiveListItemBean videoData;
    private TextView tvTitle;
    private CircleImageView civPortrait;
    private TextView tvName;
    private TextView tvAudience;
    private PLVideoTextureView mVideoView;
    private CircleImageView civMediaImg;
    private TextView tvMediaName;
    private TextView tvTopicName;
    private TextView tvHappenTime;
    private TextView tvViewCount;
    private TextView tvDetail;
    private TextView tvPresenter;
    private AVOptions options;
    /**
     * Returns false and does nothing else, so errors get no handling here beyond the player's own.
     */
    private PLMediaPlayer.OnErrorListener mOnErrorListener = new PLMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(PLMediaPlayer plMediaPlayer, int i) {
            return false;
        }
    };
    private PLMediaPlayer.OnCompletionListener mOnCompletionListener = new PLMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(PLMediaPlayer plMediaPlayer) {
            ToastUtil2.show(PlayBackLandActivity.this, "播放结束");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while the video plays; the full-screen and no-limits flags below let
        // the video use the whole landscape window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_play_back);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setStatusBarTintEnabled(false);

        // Order matters: findView reads videoData for the watermark, and updateView writes into
        // the views that findView looked up and then starts the player.
        initData();
        findView();
        updateView(videoData);

    }

    private void initData() {
        // Needs extras carrying the bean under LiveShowActivity.DATA; getLong gives 0 when TIME is
        // missing, so playback then starts at the beginning.
        Bundle extras = getIntent().getExtras();
        videoData = (LiveListItemBean) extras.getSerializable(LiveShowActivity.DATA);
        currentTime = extras.getLong(TIME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoView.start();
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped before super.onDestroy so the player is released while the view
        // still exists.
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
        AutoFrameLayout waterMark = (AutoFrameLayout) findViewById(R.id.waterMark);
        // The watermark is shown only for push type 0; every other push type hides it.
        if (videoData.getPushType() == 0) {
            waterMark.setVisibility(View.VISIBLE);
        } else {
            waterMark.setVisibility(View.GONE);
        }
    }

    private void updateView(LiveListItemBean videoData) {
        tvTitle.setText(videoData.getName());
        ImgUtil.with(this, videoData.getAvatarUrl(), civPortrait);
        // The same count fills two labels: the formatted audience string in the header and the
        // plain count in the detail panel.
        int viewCount = videoData.getViewCount();
        tvName.setText(videoData.getNickName());
        tvAudience.setText(getString(R.string.audience_count_play_back, viewCount));
        ImgUtil.with(this, videoData.getMediaAvatar(), civMediaImg);
        tvMediaName.setText(videoData.getMediaName());
        tvTopicName.setText(videoData.getName());
        tvHappenTime.setText(videoData.getHourAgo());
        tvViewCount.setText(videoData.getViewCount() + "人看过");
        tvDetail.setText(videoData.getDesc());
        tvPresenter.setText("主播：" + videoData.getNickName());

        // Sets the watermark again from the bean passed in, so a later call with another bean
        // updates it too.
        AutoFrameLayout waterMark = (AutoFrameLayout) findViewById(R.id.waterMark);
        if (videoData != null) {
            if (videoData.getPushType() == 0) {
                waterMark.setVisibility(View.VISIBLE);
            } else {
                waterMark.setVisibility(View.GONE);
            }
        }
        // Each call builds a new options object and controller and restarts playback from
        // currentTime.
        initPlayer();
    }

    void initPlayer() {
        options = new AVOptions();

        // Both timeouts are 10 * 1000, i.e. 10000.
        options.setInteger("timeout", 10 * 1000);
        options.setInteger("get-av-frame-timeout", 10 * 1000);
        options.setInteger("delay-optimization", 1);
        int MEDIA_CODEC_SW_DECODE = 0;
        options.setInteger("mediacodec", MEDIA_CODEC_SW_DECODE);
        // With start-on-prepared set to 0 the player does not start on its own once prepared, so
        // the explicit start() below begins playback.
        options.setInteger("start-on-prepared", 0);

        mVideoView.setAVOptions(options);

        mVideoView.setBufferingIndicator(LoadingView);

        // This activity is passed as the controller's PlayerListener, which routes close, portrait
        // and more taps to onClickClose, onClickPortScreen and onClickMore.
        MediaBigControllerLand mMediaController = new MediaBigControllerLand(this, false, false, videoData, this);
        mMediaController.setAnchorView(mVideoView);
        mVideoView.setMediaController(mMediaController);
        mVideoView.setOnCompletionListener(mOnCompletionListener);
        mVideoView.setOnErrorListener(mOnErrorListener);
        mVideoView.setDisplayAspectRatio(2);

        mVideoView.setOnPreparedListener(new PLMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(PLMediaPlayer plMediaPlayer) {
                // The loading view is hidden here only if the player already reports playing when
                // prepared; otherwise the buffering indicator set above controls it.
                if (plMediaPlayer.isPlaying()) {
                    LoadingView.setVisibility(View.GONE);
                }
            }
        });
        mVideoView.setVideoPath(videoData.getPlayBackUrl());
        mVideoView.start();
        // Seeks after start so a position handed over by the caller, such as the portrait screen,
        // carries on from the same point.
        mVideoView.seekTo(currentTime);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibMore:
                share(videoData);
                break;
            case R.id.ibBack:
                onBackPressed();
                break;
        }
    }

    void share(LiveListItemBean videoData) {
        String title = videoData.getName();
        String desc = videoData.getDesc();
        // The share link is the H5 base URL with the item id appended.
        String url = ApiConfig.ldsShareH5Url + videoData.getId();
        String imgUrl = videoData.getCoverUrl();
        ShareOptions options = new ShareOptions();
        // Turns off the collect, subscribe and collected options so the sheet offers only sharing
        // and custom buttons.
        options.setCollectable(false);
        options.setSubscribable(false);
        options.setCollected(false);
        ShareHelper.shareWithOptions(this, title, desc, url, imgUrl, options, new ShareCallback() {
            @Override
            public void onResult(SharePlatform platform) {
            }

            @Override
            public void onError(SharePlatform platform, Throwable error) {
            }

            @Override
            public void onCancel(SharePlatform platform) {
            }

            @Override
            public void onCustomButtomClick(SharePlatform platform) {
                // Only the report button reacts; it opens a ReportFragment created with argument 0
                // under an empty tag.
                if (SharePlatform.REPORT.equals(platform)) {
                    ReportFragment.newInstance(0).show(getSupportFragmentManager(), "");
                }
            }
        });
    }

    @Override
    public void onClickClose() {
        // Closing returns no position, and the portrait screen closes too.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onClickPortScreen() {
        Intent intent = new Intent();
        // Hands the current position back under TIME with RESULT_OK so the caller can continue
        // from there in portrait.
        intent.putExtra(TIME, mVideoView.getCurrentPosition());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClickMore() {
        share(videoData);
    }
}
