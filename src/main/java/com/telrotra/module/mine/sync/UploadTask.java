/*
 * Runs on the handler's thread and starts uploading the compressed file with a new UploadManager,
 * using the key and token stored on the UploadThread. UploadCompletion receives the result, and no
 * extra upload options are passed.
 */
package com.telrotra.module.mine.sync;

import com.qiniu.android.storage.UploadManager;

import java.io.File;

class UploadTask implements Runnable {
    final UploadThread uploadThread;
    final File file;

    UploadTask(UploadThread uploadThread, File file) {
        this.uploadThread = uploadThread;
        this.file = file;
    }

    @Override
    public void run() {
        UploadManager uploadManager = new UploadManager();
        uploadManager.put(file, uploadThread.uploadKey, uploadThread.uploadToken, new UploadCompletion(this), null);
    }
}
