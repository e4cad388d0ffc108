/*
 * Handles the reply to an account registration started by RegisterPresenter.register, and closes
 * that call's progress dialog on either outcome.
 */
package com.telrotra.module.mine.account;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.common.util.LogUploader;
import com.telrotra.module.mine.bean.UserBean;

import org.json.JSONObject;

class RegisterCallback implements ResponseCallback {
    final RegisterPresenter presenter;
    final ProgressDialog dialog;

    RegisterCallback(RegisterPresenter presenter, ProgressDialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        dialog.dismiss();
        Toast.makeText(presenter.context, "注册成功", Toast.LENGTH_SHORT).show();
        // The body is parsed into a UserBean and saved as the current user, just as LoginCallback
        // does, before the view is told and a register event is uploaded.
        UserBean userBean = ApiConfig.gson.fromJson(jsonObject.toString(), UserBean.class);
        presenter.accountService.saveCurrentUser(userBean, presenter.context);
        presenter.registerView.onRegisterSuccess();
        LogUploader.upload(LogUploader.LogAction.register, "", "");
    }

    @Override
    public void onFailure(ErrorResponeBean errorResponeBean) {
        dialog.dismiss();
        // Only a non-null error with a non-empty message shows the server's text; otherwise the
        // fixed failure toast is used.
        if (errorResponeBean != null && !TextUtils.isEmpty(errorResponeBean.getErrorMessage())) {
            Toast.makeText(presenter.context, errorResponeBean.getErrorMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(presenter.context, "注册失败", Toast.LENGTH_SHORT).show();
        }
    }
}
