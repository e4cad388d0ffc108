// Stand-in for lling PhotoPicker (com.lling.photopicker): its log helper, writing to the Android log.
package com.lling.photopicker.utils;

import android.util.Log;

public class LogUtils {
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
