/*
 * Handles the server's reply to a third-party account login started by
 * LoginPresenter.thirdPartyLogin. Unlike the phone login, it shows no progress dialog and reports
 * through onLoginResult with a boolean, rather than through onLoginSuccess or a toast.
 */
package com.telrotra.module.mine.account;

import android.util.Log;

import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.common.util.LogUploader;
import com.telrotra.module.mine.bean.ThirdPartyAccountBean;
import com.telrotra.module.mine.bean.UserBean;

import org.json.JSONObject;

class ThirdPartyLoginCallback implements ResponseCallback {
    final LoginPresenter presenter;
    final ThirdPartyAccountBean thirdPartyAccount;

    ThirdPartyLoginCallback(LoginPresenter presenter, ThirdPartyAccountBean thirdPartyAccount) {
        this.presenter = presenter;
        this.thirdPartyAccount = thirdPartyAccount;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        Log.v("mxs", jsonObject.toString());
        UserBean userBean = ApiConfig.gson.fromJson(jsonObject.toString(), UserBean.class);
        // The third-party type is taken from the bean the login started with, overriding any value
        // parsed from the response, before the user is saved.
        userBean.setThirdPartyType(thirdPartyAccount.getThirdPartyType());
        presenter.accountService.saveCurrentUser(userBean, presenter.context);
        Log.v("mxs", userBean.toString());
        presenter.loginView.onLoginResult(true);
        LogUploader.upload(LogUploader.LogAction.login, "", "");
    }

    @Override
    public void onFailure(ErrorResponeBean errorResponeBean) {
        presenter.loginView.onLoginResult(false);
    }
}
