/*
 * Receives the key, response info and JSON body when an avatar upload ends.
 */
package com.telrotra.module.mine.sync;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UploadCallback {
    void onUploadComplete(String key, ResponseInfo info, JSONObject response);
}
