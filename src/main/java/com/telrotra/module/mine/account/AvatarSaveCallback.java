/*
 * Final step of the avatar change chain: once the server has accepted the new image address, it
 * writes that address to the local user record and tells the profile view. On failure it reports a
 * fixed failure message instead.
 */
package com.telrotra.module.mine.account;

import com.telrotra.common.db.UserDao;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;

import org.json.JSONObject;

class AvatarSaveCallback implements ResponseCallback {
    final QiniuUploadCallback parent;
    final String url;

    AvatarSaveCallback(QiniuUploadCallback parent, String url) {
        this.parent = parent;
        this.url = url;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        // Reaches the presenter through QiniuUploadCallback and then AvatarUploadCallback.
        UserDao dao = new UserDao(parent.parent.presenter.context);
        dao.updateAvatarUrl(url);
        if (parent.parent.presenter.profileView != null) {
            parent.parent.presenter.profileView.onUploadFinished(true, "修改成功");
        }

    }

    @Override
    public void onFailure(ErrorResponeBean errorResponeBean) {
        parent.parent.presenter.profileView.onUploadFinished(false, "修改失败");
    }
}
