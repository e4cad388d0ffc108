/*
 * Ends a verification-code send started by PasswordPresenter. It closes the progress dialog the
 * presenter opened, then reports the outcome with a short toast on the presenter's context.
 */
package com.telrotra.module.mine.account;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;

import org.json.JSONObject;

class SendCodeCallback2 implements ResponseCallback {
    final PasswordPresenter presenter;
    final ProgressDialog dialog;

    SendCodeCallback2(PasswordPresenter presenter, ProgressDialog progressDialog) {
        this.presenter = presenter;
        dialog = progressDialog;
    }

    @Override
    public void onSuccess(JSONObject resultJb) {
        dialog.dismiss();
        Toast.makeText(presenter.context, "验证码发送成功",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(ErrorResponeBean errorResponeBean) {
        dialog.dismiss();
        // Only a non-null error with a non-empty message is shown; any other failure closes the
        // dialog without telling the user.
        if (errorResponeBean != null && !TextUtils.isEmpty(errorResponeBean.getErrorMessage())) {
            Toast.makeText(presenter.context, errorResponeBean.getErrorMessage(),
                    Toast.LENGTH_SHORT).show();
        }

    }
}
