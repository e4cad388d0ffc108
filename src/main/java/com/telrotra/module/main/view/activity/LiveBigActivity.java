/*
 * Full-screen player for one live stream. start() stores the stream as JSON in the intent, and
 * initData() reads it back, picks a URL and wires the controller to the player view.
 * checkValidityAndPlay() plays the URL while its validity time holds; otherwise it asks the
 * presenter for channels, and onVideoUrl() feeds a new URL and expiry back into it. A Timer reruns
 * that request at expiry. The finished, paused and firstResume flags decide whether lifecycle
 * callbacks pause, restart and reload.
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
import com.telrotra.common.base.activity.MyBaseActivity;
import com.telrotra.common.bean.LiveVideoBean;
import com.telrotra.common.bean.MediaControlBean;
import com.telrotra.common.controller.LiveMediaController_v1;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.share.ShareHelper;
import com.telrotra.module.main.presenter.LivePresenter;
import com.telrotra.module.main.view.activity.callback.FileCallback;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.Timer;
import java.util.TimerTask;

public class LiveBigActivity extends MyBaseActivity implements LiveMediaController_v1.ControlListener, FileCallback{
	/**
	 * 播放控制器
	 */
	private LiveMediaController_v1 mediaController;
	/**
	 * Read from the controller's static field when this object is constructed, before onCreate, so
	 * every call here uses whichever view the field held at that moment.
	 */
	PLVideoTextureView videoView=LiveMediaController_v1.videoView;
	Toast toast=null;
	/**
	 * 当前播放的视频路径
	 */
	String videoPath=null;
	/**
	 * 视频开始播放的图片
	 */
	private ImageView startPlayImage;
	/**
	 * 视频播放结束后页面显示
	 */
	private View endTextLayout;
	/**
	 * 直播bean
	 */
	private LiveVideoBean videoBean;
	
	private LivePresenter presenter;
	private MediaControlBean controlBean;
	/**
	 * 直播计时器
	 */
	private Timer timer=new Timer();
	/** 记录是用户主动的退出*/
	private boolean finished = false;
	/**
	 * Set in onPause and cleared at the end of onResume; checkValidityAndPlay will not start
	 * playback while it is true.
	 */
	private boolean paused = false;
	
	/**
	 * Keeps the first onResume from restarting playback, because initData has already started it.
	 */
	private boolean firstResume = true;
	

	public static void start(Context c,LiveVideoBean b){
		// Mutates the caller's bean by appending the sid to the share base URL before it is
		// serialised under the key "bean".
		b.setH5Url4Share(ApiConfig.liveShareH5Url+b.getSid());
		Intent intent=new Intent(c, LiveBigActivity.class);
		intent.putExtra("bean", ApiConfig.gson.toJson(b,LiveVideoBean.class));
		c.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d("xxx", "onCreate");
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕处于点亮状态
		setContentView(R.layout.activity_live_big);
		setBackgroundColor(R.color.black_282828);
		WindowManager.LayoutParams attrs=getWindow().getAttributes();
		// ORed into the existing attributes so the flags already set stay in place.
		attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		getWindow().setAttributes(attrs);
		getWindow().addFlags(  //设置全屏
				WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		setStatusBarTintEnabled(false);
		findViews();
		initData();
	}
	/**
	 * 控件初始化
	 */
	private  void findViews() {
		startPlayImage=(ImageView) findViewById(R.id.startPlay);
		endTextLayout=findViewById(R.id.endText_ll);
	}
    /**
     * 数据初始化
     */
	private void initData() {
		presenter=new LivePresenter(this);
		controlBean=new MediaControlBean();
		videoBean  = ApiConfig.gson.fromJson(getIntent().getStringExtra("bean"), LiveVideoBean.class);
		// Each later non-null URL overwrites videoPath, so the standard URL wins over high, and
		// high wins over ultra. For example, with only ultra and high set, high plays.
		if(videoBean.getUltraUrl()!=null){
			controlBean.setUltraPath(videoBean.getUltraUrl());
			videoPath=videoBean.getUltraUrl();
		}
		if(videoBean.getHighUrl()!=null){
			controlBean.setHighPath(videoBean.getHighUrl());
			videoPath=videoBean.getHighUrl();
		}
		if(videoBean.getStandardUrl()!=null){
			controlBean.setStandardPath(videoBean.getStandardUrl());
			videoPath=videoBean.getStandardUrl();
		}
		controlBean.setTitle(videoBean.getTitle());
		controlBean.setOnlineCnt(videoBean.getOnlineCnt());
		// The controller must be attached to videoView before checkValidityAndPlay sets the path
		// and starts it.
		initController();
		startPlayImage.setVisibility(View.GONE);
		checkValidityAndPlay();
	}
	/**
	 * 播放控制器设置
	 */
	 private void initController(){
	    	mediaController = new LiveMediaController_v1(this,false, false ,controlBean);
	    	mediaController.setOrientationEnabled(true);
	    	mediaController.setControlListenerListener(this);
	    	mediaController.setMoreVisiable(false);
	    	videoView.setMediaController(mediaController);
	    	videoView.setOnErrorListener(errorListener);//异常监听
	    	mediaController.setFullScrean(true);
	    	mediaController.setMoreVisiable(true);
	    	mediaController.setAnchorView(this.findViewById( R.id.video));
	    	LiveMediaController_v1.attachToLayout((FrameLayout) this.findViewById(R.id.video),false);
	    	LiveMediaController_v1.layoutWaterMarkFullWidth();
	 }
	 /**
	  * 验证是否过期，如果过期请求接口重新获取，否则直接播放
	  */
	private void checkValidityAndPlay() {
		// -1 means no expiry; any other value is compared with the current epoch milliseconds. For
		// example, now+60000 plays and schedules ExpiryTask 60000 ms later.
		if(videoBean.getVideoValidTime() == -1L || videoBean.getVideoValidTime() > System.currentTimeMillis()){
			
			if(videoBean.getVideoValidTime() != -1L)
			{
				// A cancelled Timer cannot schedule again, so a fresh one is made; the cancel also
				// drops any expiry task still pending.
				timer.cancel();
				timer=new Timer(); //重新实例化 防止计时器重复 无法从新计时
				timer.schedule(new ExpiryTask(), videoBean.getVideoValidTime() - System.currentTimeMillis());
			}
			videoView.setVideoPath(videoPath);
			startPlayImage.setVisibility(View.GONE);
			if(!paused){
				videoView.start();
			}
		}else{
			// Expired URL: nothing plays until onVideoUrl supplies a new URL and time and calls
			// this method again.
			presenter.loadChannels(videoBean.getSid());
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		Log.d("xxx", "onPause");
		toast=null;
		paused = true;
		// onBackPressed and onPause2 set finished before finish(), so leaving on purpose skips the
		// pause and the reload. A non-numeric sid makes parseInt throw.
		if (!finished){//以防用户主动的关闭出现的暂停
			/**播放器暂停**/
			paused = true;
			videoView.pause();//播放器暂停
			presenter.loadLiveChannel(Integer.parseInt(videoBean.getSid()));
		}
	}
	
	@Override
	protected void onResume() {
		Log.d("xxx", "onResume");
		super.onResume();
		// Plain onResume after the first one also restarts, even if paused was already cleared.
		if(paused || !firstResume){//从暂停恢复或非首次恢复时重新播放
			 videoView.start();
			 presenter.loadLiveSchedule(Integer.parseInt(videoBean.getSid()));
		}
		firstResume = false;
		paused = false;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops a pending ExpiryTask from calling the presenter after the screen is gone.
		timer.cancel();
		if (mediaController != null) {
			mediaController.setOrientationEnabled(true);
		}
	}
	/**
	 * 在主线程显示一个toast
	 */
	final void showToast(final  String text) {
        runOnUiThread(new   LiveToastRunnable(this, text));
    }
    
	/**
	 * 媒体播放控制器异常
	 */
	private  PLMediaPlayer.OnErrorListener errorListener =new   LivePlayerErrorListener(this);
	
	@Override  
    public void onConfigurationChanged(Configuration newConfig) {  
        super.onConfigurationChanged(newConfig);  
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
        }else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
        }
    }
	/** 分享到第三方  **/
	public void share(){
		ShareHelper.share(LiveBigActivity.this, videoBean.getTitle(), videoBean.getContent(), videoBean.getH5Url4Share(), videoBean.getImgUrl(), new LiveShareListener(this));
	}

	@Override
	public void onVideoUrl(String url, long time) {
		videoPath = url;
		videoBean.setVideoValidTime(time);
		videoBean.setStandardUrl(url);
    	controlBean.setStandardPath(url);
		mediaController.setControllBean(controlBean);
		// The old stream is stopped before checkValidityAndPlay sets the new path and schedules
		// the new expiry.
		videoView.stopPlayback();
		checkValidityAndPlay();
	}
	@Override
	public void onVideoError() {
		endTextLayout.setVisibility(View.VISIBLE);
		TextView  loadingText = (TextView) endTextLayout.findViewById(R.id.endText);
		loadingText.setText("请求服务失败") ; 
		if (videoView != null) {
			videoView.stopPlayback();
		}
		// Cancelling here means no expiry task requests the stream again after the failure.
		timer.cancel();
	}
	@Override
	public void onMediaControlChanged(MediaControlBean bean) {
		
	}
	@Override
	public void onLockChanged(boolean isLock) {
		
	}
	@Override
	public void onPlay() {
		share();
	}
	@Override
	public void onPause2(){//退出直播
		finished = true;
		finish();
	}
	/**
	 * Switches straight to the chosen path without the expiry check.
	 */
	@Override
	public void onQualitySelected(String path) {
		videoPath = path;
		videoView.setVideoPath(videoPath);
		videoView.start();
	}
	@Override
	public void onBack() {
		// Restarts the current path with the controller's loading view shown.
		LiveMediaController_v1.loadingView.setVisibility(View.VISIBLE);
		videoView.setVideoPath(videoPath);
		videoView.start();
	}
	@Override
	public void onBackPressed() {
		finished = true;
		finish();
	}
	/**
	 * 计时器，视频地址到期时重新请求直播数据
	 */
	class ExpiryTask extends TimerTask{
		@Override
		public void run() {
			// Runs on the Timer's thread, not the UI thread; cancelling afterwards ends that
			// thread because the task fires only once.
			presenter.loadChannels(videoBean.getSid());
			timer.cancel();
		}
		
	}
}
