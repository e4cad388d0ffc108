/*
 * Launch screen that stores the display width in MyApplication, sets up push when it is enabled,
 * starts location and sends a start log. A two-second TimerTask and the ACTION_JUMP broadcast race
 * to run start-up; the receiver proceeds only if it cancels the task first. initPresenters drives
 * AppStartPresenter. When onVisibilityChanged is called back through LoadingCallback, this screen
 * opens the home or guide screen and closes itself.
 */
package com.telrotra.module.main.view.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

import cn.jpush.android.api.JPushInterface;

import com.example.touchtv.R;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.util.UrlUtils;
import com.telrotra.common.util.CacheUtil;
import com.telrotra.common.util.LocationUtil;
import com.telrotra.common.util.LogUploader;
import com.telrotra.module.main.presenter.AppStartPresenter;
import com.telrotra.module.main.view.activity.callback.LoadingCallback;

import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 启动页，获取信息，自动跳转
 * 
 */
public class SplashActivity extends Activity implements LoadingCallback {

	private Timer timer;
	private static final String ACTION_JUMP = "com.telrotra.module.main.view.activity.ACTION_JUMP";
	private Context context;
	private AppStartPresenter presenter;
	private JumpReceiver jumpReceiver;

	Handler handler = new Handler();

	private TimerTask timerTask = new SplashTimerTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        // SearchActivity derives its tab width from this stored value.
        MyApplication.getInstance().setState(getWindowManager().getDefaultDisplay().getWidth());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		initPush();
		context = SplashActivity.this;
		presenter = new AppStartPresenter(this, context);
		jumpReceiver = new JumpReceiver();
		IntentFilter jumpFilter = new IntentFilter();
		jumpFilter.addAction(ACTION_JUMP);
		registerReceiver(jumpReceiver, jumpFilter);
		timer = new Timer();
		// The task runs once after 2000 ms on the Timer's own thread, not on the UI thread.
		timer.schedule(timerTask, 2000);
		LocationUtil.startLocation(context);

		//记录日志
		LogUploader.upload(LogUploader.LogAction.start, "", "");

		//立即上传日志
		LogUploader.uploadImmediately();
	}

	private void initPush() {
		// Push is set up only when CacheUtil.isPushEnabled holds.
		if (CacheUtil.isPushEnabled(this)){
			JPushInterface.setDebugMode(false);
			JPushInterface.init(this);

			Set<String> tags = new HashSet<>();
			tags.add("v1");//添加版本标签，用于推送客户端版本
			tags.add(UrlUtils.ENVIRONMENT);//添加环境标签
			JPushInterface.setAliasAndTags(this, null, tags,new SplashTagAliasCallback(this));
		}
	}

	/**
	 * 初始化接口
	 */
	final void initPresenters() {

		// 清除缓存
		presenter.clearCache();
		// 启动检验,信息校验
		presenter.onAppStart();
		// 获取配置信息
		presenter.fetchConfig();
		// 补丁更新
		presenter.checkHotFix();

	}

	/**
	 * 当可见性改变
	 */
	@Override
	public void onVisibilityChanged(boolean isVisible) {
		Intent intent;
		// The isVisible flag is not read: each call goes to HomeActivity if the guide has been
		// seen, otherwise to GuideActivity, and then finishes this screen.
		boolean hasSeenGuide = GuideActivity.hasSeenGuide(this);
		if (hasSeenGuide) {
			intent = new Intent(context, HomeActivity.class);
		} else {
			intent = new Intent(context, GuideActivity.class);
		}
		startActivity(intent);
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
		finish();
	}

	class JumpReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(ACTION_JUMP)) {
				// Runs the start-up only if the timer has not already run it.
				if (timerTask.cancel()) {
					timer.cancel();
					initPresenters();
				}
			}
		}
	}

	/**
	 * Any context can call this to cut the splash delay short; the broadcast reaches JumpReceiver
	 * only while it is registered, between onCreate and onDestroy.
	 */
	public static void sendJumpBroadcast(Context context) {
		Intent broadcast = new Intent();
		broadcast.setAction(ACTION_JUMP);
		context.sendBroadcast(broadcast);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering the receiver and cancelling the timer keep either path from starting the
		// presenters after the screen is gone.
		if (jumpReceiver != null) {
			unregisterReceiver(jumpReceiver);
		}
		if (timer != null) timer.cancel();
		setContentView(R.layout.tab_gap_layout);
	}

}
