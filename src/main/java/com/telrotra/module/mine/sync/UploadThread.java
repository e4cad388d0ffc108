/*
 * Compresses an avatar image on its own thread, then hands the upload back to the Handler created
 * in uploadAvatar. The order is: run compresses the file with the given CompressOptions, an
 * UploadTask is posted to the handler, UploadTask starts the upload, and UploadCompletion forwards
 * the result to callback. UploadTask and UploadCompletion read the key, token and callback from
 * this object later.
 */
package com.telrotra.module.mine.sync;

import android.os.Handler;

import com.telrotra.common.util.ImageUtils;
import com.telrotra.common.util.ImageUtils.CompressOptions;

import java.io.File;

class UploadThread extends Thread {
    final AccountServiceImpl accountService;
    final File file;
    final CompressOptions progressListener;
    final Handler handler;
    final String uploadKey;
    final String uploadToken;
    final UploadCallback callback;


    UploadThread(AccountServiceImpl accountService, File file, CompressOptions progressListener,
                 Handler handler, String uploadKey, String uploadToken, UploadCallback callback) {
        super();
        this.accountService = accountService;
        this.file = file;
        this.progressListener = progressListener;
        this.handler = handler;
        this.uploadKey = uploadKey;
        this.uploadToken = uploadToken;
        this.callback = callback;
    }

    @Override
    public void run() {
        super.run();
        final File uploadFile = ImageUtils.compressImage(file, progressListener);
        final UploadTask task = new UploadTask(this, uploadFile);
        // Posting moves the upload call onto the handler's thread, off this worker thread.
        handler.post(task);
    }
}
