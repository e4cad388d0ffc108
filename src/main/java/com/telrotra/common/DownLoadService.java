package com.telrotra.common;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.a.a.f;
import com.a.a.m;
import com.telrotra.common.util.ImageUtils;

/**
 * 下载服务：hot-fix patches download in this service, in the background; a normal download
 * (the APK update) runs with the caller's listener, which shows its progress.
 */
public class DownLoadService extends Service {
	static final String EXTRA_URL = "url";
	static final String EXTRA_UPDATE_TIME = "updateTime";

	/**
	 * updateTime is the patch version; it is stored once the patch file is complete.
	 */
	public static void startHotFixDownload(Context context, String url, String updateTime) {
		Intent intent = new Intent(context, DownLoadService.class);
		intent.putExtra(EXTRA_URL, url);
		intent.putExtra(EXTRA_UPDATE_TIME, updateTime);
		context.startService(intent);
	}

	public static void startNormalDownload(Context context, String url, String path, m listener) {
		new f(url, path, listener).start();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String url = intent.getStringExtra(EXTRA_URL);
		// The patch keeps the file name of its URL, in the app directory's "patch" folder.
		String path = ImageUtils.getAppDir(this) + "/patch/" + url.substring(url.lastIndexOf('/') + 1);
		new f(url, path, new HotFixDownloadListener(this, intent.getStringExtra(EXTRA_UPDATE_TIME), startId)).start();
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
