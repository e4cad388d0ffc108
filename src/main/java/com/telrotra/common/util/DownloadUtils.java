/*
 * Static shortcuts that forward to DownLoadService: one starts the hot-fix download tagged with an
 * update time, the other a download to a given path.
 */
package com.telrotra.common.util;

import android.content.Context;

import com.telrotra.common.DownLoadService;

public class DownloadUtils {
    public static void startDownload(Context context, String url, String updateTime){
        DownLoadService.startHotFixDownload(context, url, updateTime);
    }

    public static void startDownloadWithCallback(Context context, String url, String path, com.a.a.m callback){
        DownLoadService.startNormalDownload(context, url, path, callback);
    }
}
