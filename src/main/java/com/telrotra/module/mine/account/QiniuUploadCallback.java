/*
 * Third step of the avatar change: it receives the result of the file upload. When the upload
 * succeeded, it builds the public image address and asks the server to save it as the avatar
 * through AvatarSaveCallback; otherwise it reports failure.
 */
package com.telrotra.module.mine.account;

import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.LogUtil;
import com.telrotra.module.mine.sync.UploadCallback;
import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

class QiniuUploadCallback implements UploadCallback {
    final AvatarUploadCallback parent;

    QiniuUploadCallback(AvatarUploadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onUploadComplete(String originKey, ResponseInfo response, JSONObject jsonObject) {
        if (response.isOK()) {
            String key = jsonObject.optString("key");
            // The upload's key is appended directly to the configured image CDN prefix, with no
            // separator added.
            final String url = ApiConfig.imageCdnUrl + key;
            LogUtil.logVerbose("mxs", "mxs url=" + url);
            parent.presenter.accountService.updateProfile(parent.context, "", url, "", new AvatarSaveCallback(this, url));
        } else {
            parent.presenter.profileView.onUploadFinished(false, "修改失败");
        }
    }
}
