package com.telrotra.module.main;

import android.app.ProgressDialog;
import android.content.Context;

import java.util.Locale;

/**
 * Horizontal progress dialog of the APK download: the bar shows the percent, the number line the
 * downloaded and the total size in MB.
 */
public class DownloadProgressDialog extends ProgressDialog {

    public DownloadProgressDialog(Context context) {
        super(context);
        setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        setMax(100);
    }

    /**
     * Sizes in bytes, in the order the download reports them: downloaded, then total.
     */
    public void updateProgress(int percent, long downloaded, long total) {
        setProgress(percent);
        setProgressNumberFormat(String.format(Locale.US, "%.1fM/%.1fM",
                downloaded / 1048576f, total / 1048576f));
    }
}
