package com.telrotra.common.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import java.util.List;

public class AppMarketUtil {
	private static String qqDownloaderPackage = "com.tencent.android.qqdownloader";
	private static String downloadUrl = "http://android.myapp.com/myapp/detail.htm?apkName=";

	public static void openMarket(Context context) {
		if (!isPackageInstalled(context, qqDownloaderPackage))
			openWebMarket(context);
		else
			openMarketDetail(context, context.getPackageName());
	}

	public static void openMarketDetail(Context context, String packageName) {
		Uri uri = Uri.parse("market://details?id=" + packageName);
		Intent it = new Intent("android.intent.action.VIEW", uri);

		try {
			// Targets one activity explicitly, so no chooser appears; if that activity is absent
			// the exception is caught and printed and nothing opens.
			it.setClassName(qqDownloaderPackage, "com.tencent.pangu.link.LinkProxyActivity");
			context.startActivity(it);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	public static void openWebMarket(Context context) {
		Uri uri = Uri.parse(downloadUrl + context.getPackageName());
		Intent it = new Intent("android.intent.action.VIEW", uri);
		// No catch here, so when no app can view the URL, startActivity throws
		// ActivityNotFoundException to the caller.
		context.startActivity(it);
	}

	public static boolean isPackageInstalled(Context context, String targetPackage) {

		List<PackageInfo> pInfo = context.getPackageManager().getInstalledPackages(0);

		boolean found = false;
		int i = 0;
		PackageInfo pi;
		while (i < pInfo.size()) {
			pi = pInfo.get(i);
			// Linear, case-insensitive scan of the installed packages that stops at the first
			// match.
			if (pi.packageName.equalsIgnoreCase(targetPackage)) {
				found = true;
				break;
			}
			i++;
		}
		return found;
	}

}
