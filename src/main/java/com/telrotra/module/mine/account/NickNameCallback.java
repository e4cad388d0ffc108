/*
 * Handles the server's reply to a nickname change from ProfileEditPresenter.editNickName. A
 * success writes the new nickname to the local user record and reports it; failures are split into
 * the duplicate-name case and everything else.
 */
package com.telrotra.module.mine.account;

import android.text.TextUtils;

import com.telrotra.common.db.UserDao;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;

import org.json.JSONObject;

class NickNameCallback implements ResponseCallback {
    final ProfileEditPresenter presenter;
    final String nickName;

    NickNameCallback(ProfileEditPresenter presenter, String nickName) {
        this.presenter = presenter;
        this.nickName = nickName;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        // The local record changes only after the server has accepted the name, so a failed
        // request leaves it as it was.
        UserDao dao = new UserDao(presenter.context);
        dao.updateNickName(nickName);
        // The view may be null, so every report to it is guarded.
        if (presenter.profileView != null) {
            presenter.profileView.onNickNameResult(true, "修改成功");
        }
    }

    @Override
    public void onFailure(ErrorResponeBean errorResponeBean) {
        if (errorResponeBean != null && !TextUtils.isEmpty(errorResponeBean.getErrorCode()) && errorResponeBean.getErrorCode().equals("40008")) {
            //40008 用户昵称已存在
            if (presenter.profileView != null) {
                presenter.profileView.onNickNameResult(false, "昵称已存在");
            }
        } else {
            if (presenter.profileView != null) {
                presenter.profileView.onNickNameResult(false, "修改失败");
            }
        }
    }
}
