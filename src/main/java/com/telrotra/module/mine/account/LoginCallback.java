/*
 * Handles the reply to the phone number and verification code login that LoginPresenter.login
 * starts, and closes the progress dialog that login opened.
 */
package com.telrotra.module.mine.account;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.common.util.LogUploader;
import com.telrotra.common.util.ToastUtil2;
import com.telrotra.module.mine.bean.UserBean;

import org.json.JSONObject;

class LoginCallback implements ResponseCallback {
    final LoginPresenter presenter;
    final ProgressDialog dialog;

    LoginCallback(LoginPresenter presenter, ProgressDialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        // The whole response object is turned back into a string and parsed by the shared Gson
        // instance into a UserBean, which is saved as the current user before the view is told of
        // success.
        UserBean userBean = ApiConfig.gson.fromJson(jsonObject.toString(), UserBean.class);
        presenter.accountService.saveCurrentUser(userBean, presenter.context);
        presenter.loginView.onLoginSuccess();
        dialog.dismiss();
        LogUploader.upload(LogUploader.LogAction.login, "", "");
    }

    @Override
    public void onFailure(ErrorResponeBean errorResponeBean) {
        dialog.dismiss();
        // An error bean that is null, or whose message is empty, gets the fixed fallback text
        // instead of the server's message.
        if (errorResponeBean != null && !TextUtils.isEmpty(errorResponeBean.getErrorMessage())) {
            ToastUtil2.show(presenter.context, errorResponeBean.getErrorMessage());
        } else {
            Toast.makeText(presenter.context, "登录失败", Toast.LENGTH_SHORT).show();
        }
    }
}
