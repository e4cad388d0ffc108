/*
 * Handles the server's reply to ProfileEditPresenter.editSignature. On success it writes the new
 * signature to the local user record and reports success; on failure it reports a fixed failure
 * message and leaves the local record alone.
 */
package com.telrotra.module.mine.account;

import com.telrotra.common.db.UserDao;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;

import org.json.JSONObject;

class SignatureCallback implements ResponseCallback {
    final ProfileEditPresenter presenter;
    final String signature;

    SignatureCallback(ProfileEditPresenter presenter, String signature) {
        this.presenter = presenter;
        this.signature = signature;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        UserDao dao = new UserDao(presenter.context);
        dao.updateSignature(signature);
        // Both reports are skipped when the view is null.
        if (presenter.profileView != null) {
            presenter.profileView.onSignatureResult(true, "修改成功");
        }
    }

    @Override
    public void onFailure(ErrorResponeBean errorResponeBean) {
        if (presenter.profileView != null) {
            presenter.profileView.onSignatureResult(false, "修改失败");
        }
    }
}
