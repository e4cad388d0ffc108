/*
 * Plays a live channel stream in a PLDroid video view above an H5 detail page in a WebView, and
 * keeps the two in step. start() serialises the channel bean into the intent, and onCreate runs
 * initViews, then initData, which picks a stream URL, loads the page and calls onFinished to arm
 * playback and the programme-end timer. startPlayback compares the URL's valid time with now and
 * the programme end, and either plays or asks VideoUrlPresenter for a fresh URL, which comes back
 * through onVideoUrlLoaded or onVideoUrlFailed. The WebView client turns "??" command URLs from
 * the page into local actions such as switching programme, liking, reporting or subscribing. Timer
 * threads reach the UI only through runOnUiThread or messageHandler.
 */
package com.telrotra.module.main.view.activity;

import android.app.Activity;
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
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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

import com.example.touchtv.R;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.base.activity.MyBaseActivity;
import com.telrotra.common.bean.LiveVideoBean;
import com.telrotra.common.bean.MediaControlBean;
import com.telrotra.common.bean.SubscribeLocalDBBean;
import com.telrotra.common.controller.LiveMediaController;
import com.telrotra.common.db.SubscribeLocalDao;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.CacheUtil;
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
import com.telrotra.third.autolayout.AutoLinearLayout;
import com.telrotra.third.autolayout.AutoRelativeLayout;
import com.google.gson.Gson;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.net.URLDecoder;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 直播详情页
 */
public class LiveDetailActivity extends MyBaseActivity implements DownloadCallback {
	/**
	 * Name under which VideoJavaScriptInterface is exposed to the page's JavaScript in
	 * initWebView.
	 */
	private static final String jsInterfaceName = "touchtv";
	PLVideoTextureView videoView;
	ProgressWebView progressWebView;
	private ImageView likeButton;
	private ImageView collectButton;
	private ImageView shareButton;
	private LiveMediaController mediaController;
	private MediaControlBean mediaControl;
	private ImageView startPlayButton;
	private VideoUrlPresenter liveRecordManager;
	AutoRelativeLayout errorLayout;
	private AutoLinearLayout clickLayout;
	private WebView webView;
	private View contentView;
	Toast toast = null;
	private View backLayout;
	private int defaultState = 0;
	private int normalState = 1;
	/**
	 * Read from the "type" extra; 1 turns on delay-optimization and the controller's matching
	 * flag. start() always passes 1.
	 */
	private int playType = -1;
	/**
	 * Set once startPlayback starts the view; onPause and onResume use it to decide whether to
	 * pause or restart the video view.
	 */
	private boolean isPlaying = false;
	private long startTime = 0;

	private View waterMarkView;
	private View loadingView;

	private boolean useBarProgress = true;
	View endTextLayout;
	PLMediaPlayer player;
	LiveVideoBean videoBean;
	/**
	 * validTimer fires ValidTimeTask when the stream URL expires, and progEndTimer fires
	 * StopPlaybackTask at programme end. A cancelled Timer cannot take new tasks, so each is
	 * replaced with a new Timer before it is scheduled.
	 */
	Timer validTimer = new Timer();
	Timer progEndTimer = new Timer();
	String videoUrl;
	/**
	 * Set by onVideoUrlLoaded and cleared by resetLive; it lets startPlayback accept a fresh URL
	 * whose valid time does not pass the programme end.
	 */
	private boolean hasNewUrl = false;
	public static void start(Context context, LiveVideoBean videoBean) {
		// The app page URL is the detail base plus sid plus user params, with its query encoded;
		// the share URL carries the sid only.
		videoBean.setH5Url4App(UrlUtils
				.encodeQueryParams(ApiConfig.liveDetailH5Url
						+ videoBean.getSid() + "&" + UrlUtils.getUserParams()));
		videoBean.setH5Url4Share(ApiConfig.liveShareH5Url + videoBean.getSid());
		String json = ApiConfig.gson.toJson(videoBean, LiveVideoBean.class);

		Intent intent = new Intent(context, LiveDetailActivity.class);
		intent.putExtra("bean", json);
		intent.putExtra("type", 1);
		context.startActivity(intent);

	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// Keeps the screen awake while this activity is in front, so a long live stream is not cut
		// by screen timeout.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		startTime = System.currentTimeMillis();
		setContentView(R.layout.activity_live_detail);
		setBackgroundColor(R.color.black_282828);
		String extra = getIntent().getStringExtra("extra");
		Gson gson = new Gson();
		NotificationBean bean = gson.fromJson(extra, NotificationBean.class);

		initViews();
		initData();
		// A network type of 0 is treated as offline, and the end-text overlay shows the no-network
		// message over the player.
		if (NetworkUtil.getNetworkType(this)==0){
			endTextLayout.setVisibility(View.VISIBLE);
			((TextView)endTextLayout.findViewById(R.id.endText)).setText("无网络");
		}

	}

	private void initViews() {
		startPlayButton = (ImageView) findViewById(R.id.startPlay);
		errorLayout = (AutoRelativeLayout) findViewById(R.id.rl_error);
		clickLayout = (AutoLinearLayout) findViewById(R.id.ll_click);
		progressWebView = (ProgressWebView) findViewById(R.id.pwv_contain);
		// Because useBarProgress starts true, the bar style is used with a height of three 750ths
		// of MyApplication.getState(); for example, 1500 gives 1500*3/750 = 6 px.
		if(useBarProgress){
			progressWebView.setProgressStyle(2);
			progressWebView.setBarHeight(((MyApplication) this.getApplicationContext()).getState()*3/750);
			progressWebView.setHideDelay(1000);
			progressWebView.setupProgressBar();
		}else{
			progressWebView.setProgressStyle(1);
	        progressWebView.setupProgressBar();
		}
		
		videoView = (PLVideoTextureView) findViewById(R.id.VideoView);
		webView = (WebView) findViewById(R.id.webView);
		likeButton = (ImageView) findViewById(R.id.like);
		collectButton = (ImageView) findViewById(R.id.collect);
		shareButton = (ImageView) findViewById(R.id.share);
		contentView = (View) findViewById(R.id.content);
		backLayout = findViewById(R.id.back_ll);
		endTextLayout = findViewById(R.id.endText_ll);
		waterMarkView = findViewById(R.id.waterMark);
		loadingView = findViewById(R.id.LoadingView);
	}

	private void initData() {
		// 初始化数据
		mediaControl = new MediaControlBean();
		liveRecordManager = new VideoUrlPresenter(this);
		// 播放器类型
		playType = getIntent().getIntExtra("type", -1);

		clickLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				retryPlayback();
			}
		});

		errorLayout.setVisibility(View.GONE);
		webView.setVisibility(View.VISIBLE);


		collectButton.setVisibility(View.GONE);
		videoBean = ApiConfig.gson.fromJson(getIntent().getStringExtra("bean"),
			LiveVideoBean.class);
		// The checks run in the order ultra, high, standard, so a later non-null URL overwrites
		// videoUrl. With ultra and high set and standard null, videoUrl ends as the high URL.
		if (videoBean.getUltraUrl() != null) {
			mediaControl.setUltraPath(videoBean.getUltraUrl());
			videoUrl = videoBean.getUltraUrl();
		}
		if (videoBean.getHighUrl() != null) {
			mediaControl.setHighPath(videoBean.getHighUrl());
			videoUrl = videoBean.getHighUrl();
		}
		if (videoBean.getStandardUrl() != null) {
			mediaControl.setStandardPath(videoBean.getStandardUrl());
			videoUrl = videoBean.getStandardUrl();
		}
		// Logs a tvClick event as "sid$programId", with the programId part left empty when the
		// bean has none.
		if (videoBean != null) {
			String programId = "";
			if (TextUtils.isEmpty(videoBean.getProgramId())) {
				programId = "";
			} else {
				programId = videoBean.getProgramId();
			}
			LogUploader.upload(LogUploader.LogAction.tvClick, videoBean.getSid() + "$"
				+ programId, ApiConfig.getApiVersion(LogUploader.LogAction.tvClick));
		}
		mediaControl.setTitle(videoBean.getTitle());
		mediaControl.setOnlineCnt(videoBean.getOnlineCnt());

		initWebView();
		webView.loadUrl(videoBean.getH5Url4App());

		likeButton.setOnClickListener(likeClickListener);
		collectButton.setOnClickListener(collectClickListener);
		shareButton.setOnClickListener(shareClickListener);
		// Arms playback right away with "not collected"; onFinished is the DownloadCallback entry
		// point that also serves as the start of playback setup.
		onFinished(false);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(isPlaying){
			toast = null;
			videoView.pause();
		}
		
		liveRecordManager.reportWatchEnd(videoBean.getSid());
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(isPlaying){
		videoView.start();
		isPlaying = true;}
		liveRecordManager.reportWatchStart(videoBean.getSid());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		validTimer.cancel();
		progEndTimer.cancel();
		if(videoView!=null){
			videoView.stopPlayback();
		}

		if (mediaController != null) {
			mediaController.setClosing(true);
		}
		// WebView清空资源
		try {
			webView.removeAllViews();
			webView.clearCache(true);
			webView.destroy();
			
		} catch (Exception ex) {
			
		}
	
	}

	// 提示信息
	void showMessage(final String message) {
		LiveDetailActivity.this.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(LiveDetailActivity.this, message, Toast.LENGTH_LONG).show();
			}
		});
	}

	

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// 显示到全屏
			mediaController.setFullScrean(true);// 设置全屏
			contentView.setVisibility(View.GONE);
			backLayout.setVisibility(View.GONE);

			adjustLandscapeLayout();

		} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			// 退出全屏
			mediaController.setFullScrean(false);// 非全屏
			contentView.setVisibility(View.VISIBLE);
			backLayout.setVisibility(View.VISIBLE);
			adjustPortraitLayout();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back in landscape returns to portrait instead of leaving. The closing flag is raised
		// around the orientation request and cleared afterwards; only a back press in portrait
		// finishes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

				mediaController.setClosing(true);
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				mediaController.setFullScrean(false);// 非全屏

				contentView.setVisibility(View.VISIBLE);
				mediaController.setClosing(false);
			} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Like and collect only show a toast here; initData hides the collect button.
	 */
	private View.OnClickListener likeClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			// 添加喜欢
			LiveDetailActivity.this.showMessage("添加喜欢成功");
		}
	};

	private View.OnClickListener collectClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			// 取消收藏
			LiveDetailActivity.this.showMessage("取消收藏功");
		}
	};

	private View.OnClickListener shareClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			share();
		}
	};

	public void setCollectState(boolean isCollected) {
		if (isCollected) {
			// 已收藏
			collectButton.setImageResource(R.drawable.text_bar_collect_pre);
		} else {
			// 未收藏
			collectButton.setImageResource(R.drawable.text_bar_collect_nor);
		}
	}
	@Override
	public void onFinished(boolean isCollect) {
		// Only prepare playback while the program has not ended yet
		if(videoBean.getProgEndTime()>System.currentTimeMillis()||videoBean.getProgEndTime()==0) {
			mediaControl.setCollect(isCollect);
			loadingView = findViewById(R.id.LoadingView);
			videoView.setBufferingIndicator(loadingView);
			if (NetworkUtil.getNetworkType(this)==1&&CacheUtil.isWifiAutoPlay(this)){
				startPlayback();
			}else {
				loadingView.setVisibility(View.GONE);
				startPlayButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startPlayback();
					}
				});
			}
			if(videoBean.getProgEndTime()!=0) {
				progEndTimer.cancel();
				progEndTimer=new Timer();
				Log.d("xxx","ProgEndTime="+(videoBean.getProgEndTime() - System.currentTimeMillis()));
				progEndTimer.schedule(new StopPlaybackTask(), videoBean.getProgEndTime() - System.currentTimeMillis());
			}
		}else {
			endTextLayout.setVisibility(View.VISIBLE);

		}
	}

	@Override
	public void onVideoUrlLoaded(String filePath,long validTime) {
hasNewUrl=true;
		this.videoUrl=filePath;
		videoBean.setVideoValidTime(validTime);
		videoBean.setStandardUrl(filePath);
		videoView.stopPlayback();
		loadingView.setVisibility(View.VISIBLE);
		startPlayback();
	}
	/**
	 * Rebuilds the page URL from the text before the first "=" plus the current sid and user
	 * params. For example, "h?sid=12&u=1" becomes "h?sid=" + sid + "&" + params. It then reloads
	 * the page, stops the video, restores the play button and re-arms through onFinished(false).
	 */
	final void resetLive(){
		validTimer.cancel();
		progEndTimer.cancel();
		liveRecordManager.reportWatchStart(videoBean.getSid());
		String h5Url=videoBean.getH5Url4App().split("=")[0]+"="+videoBean.getSid() + "&" + UrlUtils.getUserParams();
		webView.loadUrl(UrlUtils.encodeQueryParams(h5Url));
		if(videoView!=null)
		{videoView.destroyDrawingCache();
		videoView.stopPlayback();}
		hasNewUrl=false;
		startPlayButton.setVisibility(View.VISIBLE);

		endTextLayout.setVisibility(View.GONE);
		onFinished(false);
	}
	@Override
	public void onVideoUrlFailed() {
		//获取视频url失败
		endTextLayout.setVisibility(View.VISIBLE);
		((TextView)endTextLayout.findViewById(R.id.endText)).setText("请求服务失败");
		if(videoView!=null){
			videoView.stopPlayback();
		}
		validTimer.cancel();
		progEndTimer.cancel();

	}

	// Stops playback once the program end time is reached
	class StopPlaybackTask extends TimerTask{
		@Override
		public void run() {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if(videoView!=null){
						videoView.stopPlayback();
					}
				}
			});
			messageHandler.sendEmptyMessage(1);
		}
	}
	// Requests a fresh video url once the current one expires
	class ValidTimeTask extends TimerTask{
		@Override
		public void run() {

			liveRecordManager.loadVideoUrl(videoBean.getSid());

			validTimer.cancel();
		}
	}
	/**
	 * With V as the URL valid time (-1 meaning no expiry), E as the programme end (0 meaning none)
	 * and now as the current time: an expired V fetches a new URL. Otherwise it plays when V > E
	 * with an end set, V is -1, a fresh URL arrived with V ≤ E, or V > now, and it fetches in the
	 * remaining case. For example, V = now+30000 and E = now+60000 plays and schedules a refresh
	 * in 30000 ms.
	 */
	final void startPlayback() {
		Log.d("xxx","ValidTime"+videoBean.getVideoValidTime());
		Log.d("xxx","remainTime"+(videoBean.getVideoValidTime()-System.currentTimeMillis()));
		if(videoBean.getVideoValidTime()<System.currentTimeMillis()&&videoBean.getVideoValidTime()!=-1) {

			liveRecordManager.loadVideoUrl(videoBean.getSid());

		}else if((videoBean.getVideoValidTime()>videoBean.getProgEndTime()&&videoBean.getProgEndTime()!=0)||videoBean.getVideoValidTime()==-1||(videoBean.getVideoValidTime()<=videoBean.getProgEndTime()&&hasNewUrl)||videoBean.getVideoValidTime()>System.currentTimeMillis()){


		// With no standard URL yet, the presenter is asked for one, and onVideoUrlLoaded re-enters
		// this method.
		if (videoBean.getStandardUrl() == null) {
			liveRecordManager.loadVideoUrl(videoBean.getSid());
		} else {
			if(videoBean.getVideoValidTime()!=-1&&videoBean.getVideoValidTime()>System.currentTimeMillis()){
				validTimer.cancel();
				validTimer=new Timer();
				Log.d("xxx","remainTime="+(videoBean.getVideoValidTime()-System.currentTimeMillis()));
				validTimer.schedule(new ValidTimeTask(),videoBean.getVideoValidTime()-System.currentTimeMillis());
			}
			// Timeouts are 10 s for preparing and for reading frames. mediacodec comes from the
			// "mediaCodec" extra, default 0. start-on-prepared is 0, so the prepared listener
			// starts the view.
			AVOptions options = new AVOptions();
			// See AVOptions.java for more details.
			int mCodecType=playType;
			// the unit of timeout is ms
			options.setInteger("timeout", 10 * 1000);
			options.setInteger("get-av-frame-timeout", 10 * 1000);
			options.setInteger("live-streaming", 0);
			if (mCodecType==1){
				options.setInteger("delay-optimization", 1);
			}
			options.setInteger("mediacodec", getIntent().getIntExtra("mediaCodec",0));
			options.setInteger("start-on-prepared",0);
			videoView.setAVOptions(options);


			// A new controller is built on every pass with the current mediaControl, so title and
			// quality paths set before this call are shown.
			mediaController = new LiveMediaController(this, false, mCodecType==1, videoView ,mediaControl);
			mediaController.setAnchorView(findViewById(R.id.video));
			videoView.setMediaController(mediaController);

			videoView.setOnCompletionListener(completionListener);
			videoView.setOnErrorListener(errorListener);
			videoView.setOnPreparedListener(preparedListener);

			videoView.setVideoPath(videoUrl);
			videoView.setDisplayAspectRatio(1);
			startPlayButton.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
			videoView.start();
			isPlaying = true;
		}
	}else {
			liveRecordManager.loadVideoUrl(videoBean.getSid());
		}
	}

	/**
	 * Switches only the path on the existing view, reusing the options, controller and listeners
	 * from the last startPlayback.
	 */
	public void playUrl(String newUrl) {
		this.videoUrl=newUrl;
		// Set up parameters
		videoView.setVideoPath(videoUrl);
		loadingView.setVisibility(View.VISIBLE);
		videoView.start();
		
	}

	/**
	 * Wired to the error layout's click; it stops the current stream and runs the full
	 * startPlayback decision again.
	 */
	public void retryPlayback() {
		videoView.stopPlayback();
		loadingView.setVisibility(View.VISIBLE);
		startPlayback();
	}

	/**
	 * Returning true marks every error as handled by this listener. Unauthorized re-reports watch
	 * start and re-arms through onFinished, as resetLive does but without reloading the page.
	 * Unknown errors end playback the same way onVideoUrlFailed does.
	 */
	private PLMediaPlayer.OnErrorListener errorListener = new PLMediaPlayer.OnErrorListener() {
		
		@Override
		public boolean onError(PLMediaPlayer mp, int errorCode) {

				switch (errorCode) {
				case PLMediaPlayer.ERROR_CODE_INVALID_URI:
					showMessage(" 直播内容无效");
					break;
				case PLMediaPlayer.ERROR_CODE_IO_ERROR:
					showMessage("视频流异常");
					break;
				case PLMediaPlayer.ERROR_CODE_EMPTY_PLAYLIST:
					showMessage("视频列表为空");
					break;
				case PLMediaPlayer.ERROR_CODE_STREAM_DISCONNECTED:
					showMessage("视频中断");
					break;
				case PLMediaPlayer.ERROR_CODE_UNAUTHORIZED:
					liveRecordManager.reportWatchStart(videoBean.getSid());
					videoView.destroyDrawingCache();
					videoView.stopPlayback();
					startPlayButton.setVisibility(View.VISIBLE);

					endTextLayout.setVisibility(View.GONE);
					onFinished(false);
					break;

				case PLMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START:
					showMessage("直播失败");
					break;
				case PLMediaPlayer.ERROR_CODE_PREPARE_TIMEOUT:
				case PLMediaPlayer.ERROR_CODE_READ_FRAME_TIMEOUT:
					// On timeout while offline the end text is hidden. A standard URL shorter than
					// 10 characters is treated as an ended stream and shows the end text, and any
					// other URL stops the stream and runs resetLive.
					if (NetworkUtil.getNetworkType(LiveDetailActivity.this) == 0) {
						endTextLayout.setVisibility(View.GONE);
					}else {
						if (videoBean.getStandardUrl().length()<10){
							LiveDetailActivity.this.messageHandler.post(new Runnable() {
								public void run() {
									endTextLayout.setVisibility(View.VISIBLE);
									((TextView) endTextLayout.findViewById(R.id.endText)).setText("直播已经结束");
								}
							});
						}else {
							videoView.stopPlayback();
							loadingView.setVisibility(View.VISIBLE);
							resetLive();
							showMessage("视频流不存在");
						}
					}
				    break;
				case PLMediaPlayer.ERROR_CODE_OPEN_FAILED:
					showMessage("无法打开媒体资源");
					break;
				case PLMediaPlayer.ERROR_CODE_SEEK_FAILED:
					showMessage("Seek失败");
					break;	
				case PLMediaPlayer.ERROR_CODE_HW_DECODE_FAILURE:
					showMessage("硬件解码失败");
					break;
				case PLMediaPlayer.MEDIA_ERROR_UNKNOWN:
					endTextLayout.setVisibility(View.VISIBLE);
					((TextView)endTextLayout.findViewById(R.id.endText)).setText("请求服务失败");
					if(videoView!=null){
						videoView.stopPlayback();
					}
					validTimer.cancel();
					progEndTimer.cancel();
					break;
				default:
					showMessage("播放失败:" + errorCode);
					break;
				}
			
			return true;
		}
	};

	private PLMediaPlayer.OnCompletionListener completionListener = new PLMediaPlayer.OnCompletionListener() {
		
		@Override
		public void onCompletion(PLMediaPlayer mp) {
			videoView.stopPlayback();
		}
	};

	/**
	 * Keeps the player for the watermark sizing in the adjust methods. Message 3 sets full volume
	 * on the handler's thread.
	 */
	private PLMediaPlayer.OnPreparedListener preparedListener = new PLMediaPlayer.OnPreparedListener() {
		// 准备完成
		@Override
		public void onPrepared(final PLMediaPlayer mp) {
			player = mp;
			messageHandler.sendEmptyMessage(3);
			videoView.start();
		}
	};

	/**
	 * Cleared in onPageStarted, set in onReceivedError, and read in onPageFinished to choose
	 * between the error layout and the WebView.
	 */
	private boolean loadError = false;

	/**
	 * Compares hosts case-insensitively with the current app page URL; a URL with no host gives
	 * false.
	 */
	private boolean isOwnPage(String url) {
		String host = Uri.parse(url).getHost();
		return host != null && host.equalsIgnoreCase(Uri.parse(videoBean.getH5Url4App()).getHost());
	}

	// Handles page state and the local "??" commands of the H5 page
	class LiveWebViewClient extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			loadError = false;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);

			if (loadError) {
				errorLayout.setVisibility(View.VISIBLE);
				webView.setVisibility(View.GONE);
			} else {
				errorLayout.setVisibility(View.GONE);
				webView.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (url.lastIndexOf("??") == -1 && !isOwnPage(url)) {
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} catch (Exception e) {
				}
				return true;
			}
			errorLayout.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);
			configureWebSettings(webView, webView.getSettings());
			lastUrl = url;

			int sign = url.lastIndexOf("??");
			if (sign == -1) {
				webView.loadUrl(url);
			} else {
				// 表示需要进行本地处理
				if (url.contains("??liveprogram??")) {
					// Drops the six characters from the last "??" and puts back a "{", so the text
					// after the marker is parsed as a JSON object after URL decoding.
					sign += 6;
					url = URLDecoder.decode("{" + url.substring(sign));

					try {
						LiveListItemBean bean = ApiConfig.gson.fromJson(url, LiveListItemBean.class);
						Log.d("xxx", url);
						liveRecordManager.reportWatchEnd(videoBean.getSid());
						// -1 is kept as "no expiry"; any other value is a duration added to now,
						// so 600000 gives now plus ten minutes.
						if(bean.getVideoValidTime()==-1)
							videoBean.setVideoValidTime(bean.getVideoValidTime());
						else
						videoBean.setVideoValidTime(System.currentTimeMillis()+bean.getVideoValidTime());
						videoBean.setProgEndTime(bean.getProgEndTime());
						videoBean.setSid(bean.getSid() + "");
						bean.setH5Url4App(ApiConfig.liveDetailH5Url
							+ bean.getSid());
						bean.setH5Url4Share(ApiConfig.liveShareH5Url+bean.getSid());
						videoBean.setH5Url4App(bean.getH5Url4App());
						videoBean.setH5Url4Share(bean.getH5Url4Share());
						videoBean.setProgramId(bean.getProgramId() + "");
						if (!TextUtils.isEmpty(bean.getProgramName())) {
							videoBean.setTitle(bean.getProgramName());
							mediaControl.setTitle(bean.getProgramName());
						} else {
							videoBean.setTitle(bean.getName());
							mediaControl.setTitle(bean.getName());
						}
						mediaControl.setOnlineCnt(bean.getOnlineCnt());
						// The new programme's URL becomes the stream to play, and message 2 then
						// runs startPlayback on the handler's thread.
						videoUrl=bean.getVideoUrl();
						mediaControl.setStandardPath(bean.getVideoUrl());

						if (videoBean != null) {
							String programId = "";
							if (TextUtils.isEmpty(videoBean.getProgramId())) {
								programId = "";
							} else {
								programId = videoBean.getProgramId();
							}
							LogUploader.upload(LogUploader.LogAction.tvClick, videoBean.getSid()
								+ "$" + programId, ApiConfig.getApiVersion(LogUploader.LogAction.tvClick));
						}
						messageHandler.sendEmptyMessage(2);
					} catch (Exception e) {
					}
				} else if (url.contains("??like??")) {
					sign += 6;
					url = URLDecoder.decode("{" + url.substring(sign));
					SubscribeBean bean = ApiConfig.gson.fromJson(url,SubscribeBean.class);
					saveLikeList(bean);
				} else if (url.contains("??report??")) {
					// 举报
					ComplaintActivity.start(LiveDetailActivity.this, "" + videoBean.getSid(), "news", -100, -100);
				} else if (url.contains("??take??")) {
					// 追更
					sign += 6;
					url = "{"+url.substring(sign);
					com.lling.photopicker.utils.LogUtils.e("url", url);
					url = URLDecoder.decode(url);
					SubscribeLocalDBBean bean = ApiConfig.gson.fromJson(url, SubscribeLocalDBBean.class);
					Log.v("url", url);
					Log.v("url", String.valueOf(bean.getAvatarUrl()));

					// When the user is not logged in, the subscription is stored locally with both
					// view and update times set to now. The refresh broadcast is sent either way.
					if (!isLogin()) {
						SubscribeLocalDao dao = new SubscribeLocalDao(MyApplication
							.getInstance());
						bean.setLastViewTime(System.currentTimeMillis());
						bean.setUpdateTime(System.currentTimeMillis());
						dao.saveOrUpdate(bean);
					}
					Intent intent = new Intent();
					intent.setAction("ACTION_REFRESH_SUBSCRIBED");
					sendBroadcast(intent);
				}
				// Every "??" command sets RESULT_OK, so the caller can see that the page acted.
				setResult(Activity.RESULT_OK, new Intent());
			}

			return true;
		}
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// 页面加载错误
			super.onReceivedError(view, errorCode, description, failingUrl);
			loadError = true;
			errorLayout.setVisibility(View.VISIBLE);
			webView.setVisibility(View.GONE);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// Cancelling the handler aborts any load that hits a certificate error.
			handler.cancel();
		}
	}

	/**
	 * Created as a field, so it binds to the looper of the thread that builds the activity.
	 * Message 1 stops the stream, 2 runs startPlayback and 3 sets full volume.
	 */
	class LiveDetailHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				videoView.stopPlayback();
				break;
			case 2:
				startPlayback();
				break;
				case 3:
					videoView.setVolume(1f, 1f);
					break;
			default:
				break;
			}
		}
	}
	public Handler messageHandler = new LiveDetailHandler();

	/**
	 * Holds the last URL seen by shouldOverrideUrlLoading once it gets past the external-link
	 * check.
	 */
	public String lastUrl;

	public void share() {
		String title = videoBean.getTitle();
		String url = videoBean.getH5Url4Share();
		String content = videoBean.getContent();

		String thumbnailUrl = videoBean.getImgUrl();

		ShareOptions shareOptions = new ShareOptions();
		shareOptions.setCollectable(false);
		shareOptions.setSubscribable(false);

		LogUtil.logVerbose("mxs", "mxs shareUrl=" + url);
		// The description falls back to the title when content is empty and the title is not "".
		// For example, title "News" with content "" shares "News" as the text.
		ShareHelper.shareWithOptions(this, title, (!"".equals(title) && TextUtils.isEmpty(content)) ? title : content, url, thumbnailUrl, shareOptions, new LiveDetailShareListener(this));
	}

	public void goBack(View v) {
		finish();
	}
	/**
	 * Applied in initWebView and again before each intercepted load. It enables JavaScript, DOM
	 * storage and file access, and on Lollipop and up allows mixed content in compatibility mode.
	 */
	protected void configureWebSettings(WebView webView, WebSettings setting) {
		// 适应屏幕
		setting.setUseWideViewPort(true);

		setting.setLoadWithOverviewMode(true);
		setting.setJavaScriptEnabled(true);


		setting.setCacheMode(0x0002);

		setting.setAllowFileAccess(true);
		setting.setSavePassword(false);

		if (Build.VERSION.SDK_INT >= 11) {
			// 设置内置的缩放控件显示
			setting.setPluginState(WebSettings.PluginState.ON);
			setting.setDisplayZoomControls(false);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}

		setting.setAppCacheEnabled(true);
		setting.setDomStorageEnabled(true);
		setting.setJavaScriptCanOpenWindowsAutomatically(true);
		setting.setDefaultTextEncodingName("UTF-8");
		setting.setTextSize(WebSettings.TextSize.NORMAL);

	}
	private void initWebView() {
		WebSettings setting = webView.getSettings();
		configureWebSettings(webView, setting);

		webView.setWebViewClient(new LiveWebViewClient());
		String sid = videoBean.getSid();

		// The interface gets the sid from this moment; later programme switches change videoBean
		// but not this object.
		webView.addJavascriptInterface(new VideoJavaScriptInterface(this, sid, "live"), jsInterfaceName);

		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
			}
		});

	}

	/**
	 * With video width and height of 1920 and 1080 and screenWidth 1080, activePixels =
	 * 1920*420*1080/1080/750 = 1075 and the width is 1080-(1080-1075)/2 = 1078. This needs player
	 * set and a non-zero video height.
	 */
	final void adjustPortraitLayout() {
		// Size the watermark from the video width, taking screen width as standard (portrait mode)
		int activePixels = player.getVideoWidth() * (750 - 330) * MyApplication.screenWidth / player.getVideoHeight() / 750;
		int widthAdjustment = MyApplication.screenWidth - (MyApplication.screenWidth - activePixels) / 2;
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(widthAdjustment, ViewGroup.LayoutParams.WRAP_CONTENT);
		waterMarkView.setLayoutParams(lp);
		waterMarkView.setVisibility(View.VISIBLE);

	}

	/**
	 * With video width and height of 1920 and 1080, screenWidth 1080 and screenHeight 1920,
	 * activePixels = 1920*1080/1080 = 1920 and the width is 1920-(1920-1920)/2 = 1920.
	 */
	final void adjustLandscapeLayout() {
		// Size the watermark from the video width, taking screen height as standard (landscape mode)
		int activePixels = player.getVideoWidth() * MyApplication.screenWidth / player.getVideoHeight();
		int widthAdjustment = MyApplication.screenHeight - (MyApplication.screenHeight - activePixels) / 2;
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(widthAdjustment, ViewGroup.LayoutParams.WRAP_CONTENT);
		waterMarkView.setLayoutParams(lp);
		waterMarkView.setVisibility(View.VISIBLE);
	}
}
