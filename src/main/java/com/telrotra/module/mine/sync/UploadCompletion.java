/*
 * Handles the upload SDK's completion. It logs the key, response info, body and path of the
 * uploaded file, then passes key, info and body on to the UploadCallback held by the UploadThread
 * that started the upload.
 */
package com.telrotra.module.mine.sync;

import com.telrotra.common.util.LogUtil;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

class UploadCompletion implements UpCompletionHandler {
    final UploadTask task;

    UploadCompletion(UploadTask task) {
        this.task = task;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject res) {
        String s = "key=" + key + ",\r\n info=" + info + ",\r\n res=" + res;
        LogUtil.logVerbose("mxs", "mxs result=" + s + " \r\nuploadPath=" + task.file.getPath());
        task.uploadThread.callback.onUploadComplete(key, info, res);
    }
}
