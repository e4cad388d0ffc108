package com.telrotra.common.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.sylelio.liveshow.third.rongyunim.LiveKit;
import com.telrotra.common.image.BitmapCache;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.CrashHandler;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：holds what the whole app shares (request queue, image loader, share API, screen
 * size, the open activities) and the small pieces of state the screens keep across pages.
 */
public class MyApplication extends Application {
	private static MyApplication instance;

	/** Screen size in px; getState/setState read and write the width. */
	public static int screenWidth;
	public static int screenHeight;

	public RequestQueue requestQueue;
	public ImageLoader imageLoader;
	public UMShareAPI shareApi;

	private final List<Activity> activities = new ArrayList<Activity>();
	/** Tag of the screen in front; requests are tagged with it and cancelled under it. */
	private String logTag = "";
	/** Seconds left in the register page's verification-code countdown. */
	private int mode;
	/** Seconds left in the password page's verification-code countdown. */
	private int displayMode;

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		CrashHandler.getInstance().init(this);
		ApiConfig.useProductionEnvironment();
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		requestQueue = Volley.newRequestQueue(this);
		imageLoader = new ImageLoader(requestQueue, new BitmapCache(this));
		shareApi = UMShareAPI.get(this);
		LiveKit.init(this);
	}

	public RequestQueue getRequestQueue() {
		return requestQueue;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/** The screen width in px (the layouts scale from a 750 px design width). */
	public int getState() {
		return screenWidth;
	}

	public void setState(int width) {
		screenWidth = width;
	}

	public String getLogTag() {
		return logTag;
	}

	public void setLogTag(String logTag) {
		this.logTag = logTag;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getDisplayMode() {
		return displayMode;
	}

	public void setDisplayMode(int displayMode) {
		this.displayMode = displayMode;
	}

	/**
	 * The device IMEI; where the system gives none, the Android ID. Sent as "IMEI_" + this value.
	 */
	public String getDeviceId2() {
		TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = manager.getDeviceId();
		if (TextUtils.isEmpty(deviceId)) {
			deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		return deviceId;
	}
}
