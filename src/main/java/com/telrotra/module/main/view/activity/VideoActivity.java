/*
 * Full-screen live video player. start serializes a LiveVideoBean into the "bean" extra; initData
 * decodes it, picks a play URL, and either plays at once or waits for a tap on the start image.
 * startPlayback checks the bean's valid-until time: an expired time requests new channels, while a
 * valid one configures the PLVideoTextureView, starts it and arms remainTimer to refresh at
 * expiry. onVideoUrl stores a new URL and time and reruns startPlayback. The playing and
 * timeLimited flags tie onPause and onResume to the presenter's reports, and onVideoError stops
 * both playback and the timer.
 */
package com.telrotra.module.main.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.touchtv.R;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.base.activity.MyBaseActivity;
import com.telrotra.common.bean.LiveVideoBean;
import com.telrotra.common.bean.MediaControlBean;
import com.telrotra.common.controller.MediaBigController;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.CacheUtil;
import com.telrotra.common.util.NetworkUtil;
import com.telrotra.common.util.share.ShareHelper;
import com.telrotra.module.main.bean.NotificationBean;
import com.telrotra.module.main.presenter.LivePresenter;
import com.telrotra.module.main.view.activity.callback.FileCallback;
import com.google.gson.Gson;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.Timer;
import java.util.TimerTask;

public class VideoActivity extends MyBaseActivity implements FileCallback{


	private MediaBigController mediaController;

	private LivePresenter presenter;

	PLVideoTextureView videoView;

	private View loadingView;

	private MediaControlBean mediaControlBean;

	private LiveVideoBean videoBean;

	private ImageView startPlayImage;

	private View endTextLayout;

	PLMediaPlayer mediaPlayer;

	Toast toast = null;
	String playUrl = null;
	private String sid = "";
	// 分享链接
	private String shareUrl = "";
	private String shareTitle = "";
	private int rotation = 0;
	private int aspectRatioMode = PLVideoTextureView.ASPECT_RATIO_FIT_PARENT;

	private boolean playing = false;

	private Timer remainTimer = new Timer();
	
	private View watermarkView;

	private boolean timeLimited = false;

	/**
	 * 直播视频播放会显示的页面
	 *
	 * @param context
	 *            启动页面的上下文
	 * @param videoBean
	 *            直播实体bean父类实例
	 */
	public static void start(final Context context, LiveVideoBean videoBean) {
		// The share link is the share base URL followed by the sid; it is set before serializing
		// so it travels with the bean.
		videoBean.setH5Url4Share(ApiConfig.liveShareH5Url + videoBean.getSid());
		String strVideoBean = ApiConfig.gson.toJson(videoBean,
				LiveVideoBean.class);
		Intent intent = new Intent(context, VideoActivity.class);
		intent.putExtra("bean", strVideoBean);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_video);
		setBackgroundColor(R.color.black_282828);
		WindowManager.LayoutParams attrs = getWindow().getAttributes();
		attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		getWindow().setAttributes(attrs);
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		setStatusBarTintEnabled(false);

		String extra = getIntent().getStringExtra("extra");
		Gson gson = new Gson();

		NotificationBean model = gson.fromJson(extra, NotificationBean.class);


		initViews();
		initData();
	}

	private void initViews() {

		startPlayImage = (ImageView) findViewById(R.id.startPlay);
		videoView = (PLVideoTextureView) findViewById(R.id.VideoView);
		endTextLayout = findViewById(R.id.endText_ll);
		watermarkView = findViewById(R.id.waterMark);
	}

	private void initData() {
		presenter = new LivePresenter(this);
		loadingView = findViewById(R.id.LoadingView);
		videoView.setBufferingIndicator(loadingView);
		mediaControlBean = new MediaControlBean();
		videoBean = ApiConfig.gson.fromJson(getIntent()
				.getStringExtra("bean"), LiveVideoBean.class);

		// Later assignments win, so standard overrides high and high overrides ultra. For example,
		// if high and standard are both present, the standard URL plays; if all three are null,
		// playUrl stays null.
		if (videoBean.getUltraUrl() != null) {
			mediaControlBean.setUltraPath(videoBean.getUltraUrl());
			this.playUrl = videoBean.getUltraUrl();
		}
		if (videoBean.getHighUrl() != null) {
			mediaControlBean.setHighPath(videoBean.getHighUrl());
			this.playUrl = videoBean.getHighUrl();
		}
		if (videoBean.getStandardUrl() != null) {
			mediaControlBean.setStandardPath(videoBean.getStandardUrl());
			this.playUrl = videoBean.getStandardUrl();
		}
		mediaControlBean.setTitle(videoBean.getTitle());
		mediaControlBean.setOnlineCnt(videoBean.getOnlineCnt());

		// 判断是否允许自动播放
		if (NetworkUtil.getNetworkType(this) == 1
				&& CacheUtil.isWifiAutoPlay(this)) {
			startPlayback();
		} else {
			// Without auto-play, the buffering spinner is hidden and playback waits for a click on
			// the start image.
			loadingView.setVisibility(View.GONE);
			startPlayImage.setOnClickListener(new VideoActivityClickListener(this));
		}


	}

	/**
	 * 用户操作或已允许自动播放
	 */
	final void startPlayback() {

		// 时间到期更新，或有效时间综合小于当前时间时，直接更新播放信息
		if (videoBean.getVideoValidTime() != -1 && videoBean.getVideoValidTime() <= System.currentTimeMillis()) {
			// A valid time of -1 means no expiry. An expired time requests fresh channels for the
			// sid instead of playing the stale URL.
			presenter.loadChannels(videoBean.getSid());
		} else {
			// 向计时线程添加有效时间
			timeLimited = true;
			// The sid must parse as an int here; a non-numeric sid throws NumberFormatException.
			presenter.loadLiveSchedule(Integer.parseInt(videoBean.getSid()));
			if (videoBean.getVideoValidTime() != -1) {
				// A cancelled java.util.Timer cannot schedule again, so the old one is cancelled
				// and replaced. For example, a valid time 60000 ms ahead fires RemainTimerTask
				// after 60000 ms.
				remainTimer.cancel();
				remainTimer = new Timer();
				Log.d("xxx", "remainTimerStart");
				remainTimer.schedule(new RemainTimerTask(), videoBean.getVideoValidTime() - System.currentTimeMillis());
			}
			AVOptions options = new AVOptions();
			options.setInteger("timeout", 10000);
			options.setInteger("get-av-frame-timeout", 10000);
			options.setInteger("live-streaming", 0);
			options.setInteger("delay-optimization", 1);
			options.setInteger("mediacodec", getIntent().getIntExtra("mediaCodec", 0));
			options.setInteger("start-on-prepared", 0);
			videoView.setAVOptions(options);
			// A new controller is built on every pass through this branch, including retries and
			// URL changes, and is anchored to the video container.
			mediaController = new MediaBigController(this, false, true, videoView, mediaControlBean);
			mediaController.setAnchorView(findViewById(R.id.video));
			videoView.setMediaController(mediaController);
			videoView.setOnCompletionListener(completionListener);
			videoView.setOnErrorListener(errorListener);
			videoView.setOnPreparedListener(preparedListener);
			videoView.setVideoPath(playUrl);
			videoView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_FIT_PARENT);
			startPlayImage.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
			// playing is set only here, so onPause and onResume do nothing until playback has
			// started once.
			videoView.start();
			playing = true;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// timeLimited is true while a watch-start report is open. A pause sends the watch-end
		// report and clears it, so the next resume sends the start report again.
		if (playing == true) {
			toast = null;
			videoView.pause();
			presenter.loadLiveChannel(Integer.parseInt(videoBean
					.getSid()));
			// 暂停计时
			timeLimited = false;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (playing == true) {
			videoView.start();
			playing = true;
			// 启动计时
			if (!timeLimited) {
				presenter.loadLiveSchedule(Integer.parseInt(videoBean.getSid()));
				timeLimited = true;
			}
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Timer.cancel has no effect when the timer has already been cancelled, so this is
		// harmless after RemainTimerTask or onVideoError.
		remainTimer.cancel();
		if (mediaController != null) {
			mediaController.disableOrientationListener();
		}
		if (videoView != null) {
			videoView.stopPlayback();
		}
	}

	public void onClickRotate(View v) {
		// Steps through 0, 90, 180 and 270, then back to 0.
		rotation = (rotation + 90) % 360;
		videoView.setDisplayOrientation(rotation);
	}

	public void onClickSwitchScreen(View v) {
		// Cycles through five modes, starting after FIT_PARENT; the toast names the mode the view
		// reports back, and a mode matching none of the cases shows nothing.
		aspectRatioMode = (aspectRatioMode + 1) % 5;
		videoView.setDisplayAspectRatio(aspectRatioMode);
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
		default:
			break;
		}
	}


	final void showToast(final String message) {
		// Posting to the UI thread lets player callbacks and timer threads call this.
		runOnUiThread(new ShowToastRunnable(this, message));
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

		} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

		}
	}

	/**
	 * Switches the stream in place; unlike stopAndRetry, it leaves the validity timer and
	 * controller as they are.
	 */
	public void setPlayUrl(String url) {
		playUrl = url;

		loadingView.setVisibility(View.VISIBLE);
		videoView.setVideoPath(playUrl);
		videoView.start();
	}



	public void stopAndRetry() {
		// Stops playback, then reruns startPlayback, which repeats the expiry check and may
		// request new channels instead of playing.
		videoView.stopPlayback();
		loadingView.setVisibility(View.VISIBLE);
		startPlayback();
	}

	

	public void share() {
		ShareHelper.share(this, videoBean.getTitle(), videoBean.getContent(), 
				videoBean.getH5Url4Share(), videoBean.getImgUrl(), new VideoActivityNoopListener(this));
	}

	public void goBack(View v) {
		finish();
	}

	/**
	 * 播放错误监听
	 */
	private PLMediaPlayer.OnErrorListener errorListener = new VideoPlayerErrorListener(this);

	private PLMediaPlayer.OnCompletionListener completionListener = new VideoCompletionListener(this);

	/**
	 * 视频变化后，有效时间改变，换视频直播地址,或有效时间综合小于当前时间时，只更新播放信息
	 */
	@Override
	public void onVideoUrl(String playUrl, long newVideoValidTime) {
		this.playUrl = playUrl;
		// The new URL is also stored as the standard URL, keeping the bean in step with playUrl.
		// If newVideoValidTime is already past, startPlayback requests channels again instead of
		// playing.
		videoBean.setVideoValidTime(newVideoValidTime);
		videoBean.setStandardUrl(playUrl);
		videoView.stopPlayback();
		loadingView.setVisibility(View.VISIBLE);
		startPlayback();
	}

	/**
	 * 显示请求失败提示并停止播放
	 */
	@Override
	public void onVideoError() {
		endTextLayout.setVisibility(View.VISIBLE);
		((TextView) endTextLayout.findViewById(R.id.endText)).setText("请求服务失败");
		if (videoView != null) {
			videoView.stopPlayback();
		}
		// Cancelling remainTimer keeps the expiry refresh from restarting anything after the
		// failure.
		remainTimer.cancel();
	}

	/**
	 * 获取到视频宽度之后进行自适应屏幕处理
	 */
	private PLMediaPlayer.OnPreparedListener preparedListener = new VideoPreparedListener(this);

	/**
	 * 根据视频宽高调整水印布局
	 */
	final void adjustVideoSize(){
		// Relies on mediaPlayer having been assigned before this runs; the dimensions come from
		// the prepared stream.
		int imageWidth = mediaPlayer.getVideoWidth();
		int imageHeight = mediaPlayer.getVideoHeight();
		// 判断图片的宽高比，加以调整
		int view_width = MyApplication.screenWidth;
		// A zero height would divide by zero, so the watermark keeps its old layout.
		if (imageHeight == 0) {
			return;
		}
		// Example with screenWidth 1080, a 1280x720 video and screenHeight 2000: view_height =
		// 1080*1280/720 = 1920, margin = 80, and bottom_margin = 2000 - 40 = 1960, which becomes
		// the watermark layout width.
		int view_height = (view_width * imageWidth) / imageHeight;
		int margin = MyApplication.screenHeight - view_height;
		int bottom_margin = MyApplication.screenHeight - margin / 2;
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bottom_margin, FrameLayout.LayoutParams.WRAP_CONTENT);
		watermarkView.setLayoutParams(params);
		watermarkView.setVisibility(View.VISIBLE);
	}

	/**
	 * Runs once on remainTimer's thread at the valid-until time, requests fresh channels for the
	 * sid and cancels its own timer, so arming it again needs the new Timer that startPlayback
	 * creates.
	 */
	class RemainTimerTask extends TimerTask {
		@Override
		public void run() {
			presenter.loadChannels(videoBean.getSid());
			remainTimer.cancel();
		}
	}
}
