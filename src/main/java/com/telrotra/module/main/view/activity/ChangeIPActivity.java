/*
 * Screen for choosing which API environment the app uses: each handler switches ApiConfig, starts
 * SplashActivity again and closes this screen. Before that, it stores the display width in
 * MyApplication, which BaseCommentActivity.showInput later reads to size its margins.
 */
package com.telrotra.module.main.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.touchtv.R;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.base.activity.MyBaseActivity;
import com.telrotra.common.network.ApiConfig;

public class ChangeIPActivity extends MyBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Stored before super.onCreate, so the width is already set when the base class setup
		// runs.
		MyApplication.getInstance().setState(getWindowManager().getDefaultDisplay().getWidth());// 缓存屏幕宽度
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_ip);
	}

	public void develop(View view) {
		ApiConfig.useDevEnvironment();
		Intent intent = new Intent(this, SplashActivity.class);
		startActivity(intent);
		finish();
	}

	public void test(View view) {
		ApiConfig.useTestEnvironment();
		Intent intent = new Intent(this, SplashActivity.class);
		startActivity(intent);
		finish();
	}

	public void al(View view) {
		ApiConfig.useProductionEnvironment();
		Intent intent = new Intent(this, SplashActivity.class);
		startActivity(intent);
		finish();
	}
}
