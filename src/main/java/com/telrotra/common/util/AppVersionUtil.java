package com.telrotra.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * 版本与设备信息
 */
public class AppVersionUtil {

	/**
	 * The versionName of this app, "" if it cannot be read.
	 */
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Package names of the installed apps.
	 */
	public static List<String> getInstalledAppList(Context context) {
		List<String> apps = new ArrayList<String>();
		for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
			apps.add(info.packageName);
		}
		return apps;
	}

	/**
	 * Whether the system setting "auto-rotate screen" is on.
	 */
	public static boolean isAutoRotateOn(Context context) {
		return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
	}
}
