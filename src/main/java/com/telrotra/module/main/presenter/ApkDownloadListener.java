/*
 * Passes download events from a task to the channel presenter's view, and installs the APK when
 * the download leaves the expected file. The three overloads of a differ only in their arguments.
 * The interface m decides which event each overload stands for.
 */
package com.telrotra.module.main.presenter;

import android.content.Intent;

import com.a.a.f;
import com.a.a.m;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.util.ImageUtils;

import java.io.File;

class ApkDownloadListener implements m {
    final ChannelPresenter presenter;

    ApkDownloadListener(ChannelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(f task) {
        // The path is fixed under the app directory, so only a file saved at apk/touchtv.apk is
        // found. If that file is absent, nothing is installed or broadcast.
        String path = ImageUtils.getAppDir(presenter.context) + "/apk/touchtv.apk";
        if (new File(path).exists()) {
            ImageUtils.installApk(presenter.context, path);
            // The ACTION_FINISH_HOMEACTIVITY broadcast is sent through the application instance
            // right after the install is started.
            Intent intent = new Intent();
            intent.setAction("ACTION_FINISH_HOMEACTIVITY");
            MyApplication.getInstance().sendBroadcast(intent);
        }
    }

    @Override
    public void a(f task, int retryCount, String msg) {
        // Any call of this overload reports the check as failed, whatever the retry count or
        // message.
        presenter.view.onCheckFinished(false);
    }

    @Override
    public void a(f task, long downloaded, long total, int progress) {
        presenter.view.onDownloadProgress(downloaded, total, progress);
    }
}
