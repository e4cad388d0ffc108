package com.telrotra.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.telrotra.common.application.MyApplication;

/**
 * 应用信息：values from the manifest's meta-data, and unit conversion.
 */
public class AppInfoUtil {

	/**
	 * The distribution channel (meta-data JPUSH_CHANNEL), "" when not set.
	 */
	public static String getChannelId(Context context) {
		return metaData(context, "JPUSH_CHANNEL");
	}

	/**
	 * The app's key (meta-data JPUSH_APPKEY), "" when not set.
	 */
	public static String getAppKey() {
		return metaData(MyApplication.getInstance(), "JPUSH_APPKEY");
	}

	private static String metaData(Context context, String name) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = info.metaData;
			if (metaData != null && metaData.get(name) != null) {
				return String.valueOf(metaData.get(name));
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}

	public static int dpToPx(Context context, int dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
