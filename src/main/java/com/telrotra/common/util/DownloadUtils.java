package com.telrotra.common.util;

import android.content.Context;

import com.telrotra.common.DownLoadService;

public class DownloadUtils {
    /**
     * Plain downloads go through the hot-fix service path. The callback variant uses the normal
     * path.
     */
    public static void startDownload(Context context, String fileName, String url){
        DownLoadService.startHotFixDownload(context, fileName, url);
    }

    public static void startDownloadWithCallback(Context context, String name, String url, com.a.a.m callback){
        DownLoadService.startNormalDownload(context, name, url, callback);
    }
}
