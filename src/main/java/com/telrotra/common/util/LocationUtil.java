/*
 * Location helpers: a one-shot AMap location request whose listener writes and caches the result,
 * a lookup of region codes by city name in RegionDatabase, and saving and loading the last
 * location as JSON through CacheUtil and ApiConfig.gson.
 */
package com.telrotra.common.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.telrotra.common.bean.RegionBean;
import com.telrotra.common.db.RegionDatabase;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.module.main.bean.LocationBean;

public class LocationUtil {

	public static Location getLastKnownGps(Context context) {
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// Returns null when no GPS fix is cached; without location permission getLastKnownLocation
		// throws SecurityException.
		return locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
	}

	public static void startLocation(Context context) {
		//初始化client
		AMapLocationClient locationClient = new AMapLocationClient(context.getApplicationContext());
		AMapLocationClientOption locationOption = new AMapLocationClientOption();
		locationOption = new AMapLocationClientOption();
		//设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
		locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		locationOption.setGpsFirst(false);
		//设置网络请求超时时间
		locationOption.setHttpTimeOut(2000);
		locationOption.setNeedAddress(true);
		//获取一次定位结果  
		locationOption.setOnceLocation(true);
		//获取最近精度最高的一次定位结果
		locationOption.setOnceLocationLatest(true);
		// This setter is static, so the HTTP protocol applies to every client in the process, not
		// only this one.
		AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
		//给定位客户端对象设置定位参数
		locationClient.setLocationOption(locationOption);
		final LocationBean locationBean = new LocationBean();
		// The listener gets the client and a fresh bean so it can stop and destroy the client and
		// save the bean once a result arrives.
		locationClient.setLocationListener(new LocationResultListener(locationBean, context, locationClient));
		locationClient.startLocation();

	}

	private static int getFixedCode(Context context, String citycode) {
		return 4403;
	}

	private static int getFixedNumber(String provincecode) {
		return 44;
	}

	static RegionBean findRegion(Context context, String cityName) {
		RegionDatabase regionDb = RegionDatabase.getInstance(context);
		return regionDb.queryByAreaName(cityName);
	}

	public static LocationBean loadSavedLocation(Context context) {
		String locationJson = CacheUtil.getLocationJson(context);
		// Returns null when nothing has been cached, as before the first saveLocation.
		if (!TextUtils.isEmpty(locationJson)) {
			return ApiConfig.gson.fromJson(locationJson, LocationBean.class);
		}
		return null;
	}

	public static void saveLocation(Context context, LocationBean locationBean) {
		CacheUtil.saveLocationJson(context, ApiConfig.gson.toJson(locationBean));
	}
}
