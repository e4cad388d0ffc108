/*
 * Second step of the avatar change. ProfileEditPresenter.uploadAvatar requests vendor info, and on
 * success this callback takes the returned upload token and hands the file to the account service
 * for a compressed upload, with QiniuUploadCallback handling the result. A failed request, or an
 * exception while starting the upload, reports failure to the profile view.
 */
package com.telrotra.module.mine.account;

import android.content.Context;

import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.common.util.ImageUtils;

import java.io.File;

import org.json.JSONObject;

class AvatarUploadCallback implements ResponseCallback {
    final ProfileEditPresenter presenter;
    final Context context;
    final File file;

    AvatarUploadCallback(ProfileEditPresenter presenter, Context context, File file) {
        this.presenter = presenter;
        this.context = context;
        this.file = file;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        String token = jsonObject.optString("token");
        try {
            ImageUtils.CompressOptions options = new ImageUtils.CompressOptions();
            // Limits of 300 for height and width are passed to the compression step of the upload.
            options.maxHeight = 300;
            options.maxWidth = 300;
            presenter.accountService.uploadAvatar(context, file, null,
                    token, options, new QiniuUploadCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            presenter.profileView.onUploadFinished(false, "修改失败");
        }
    }

    @Override
    public void onFailure(ErrorResponeBean errorResponeBean) {
        presenter.profileView.onUploadFinished(false, "修改失败");
    }
}
