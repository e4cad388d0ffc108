/*
 * Handles the server's reply to a password reset made through PasswordPresenter. The progress
 * dialog is closed first on both outcomes, then a toast is shown and, on success, the presenter's
 * view is told.
 */
package com.telrotra.module.mine.account;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;

import org.json.JSONObject;

/**
 * 重置密码后的回调操作
 */
class ResetPasswordCallback implements ResponseCallback {
    final PasswordPresenter presenter;
    final ProgressDialog dialog;

    ResetPasswordCallback(PasswordPresenter presenter, ProgressDialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        dialog.dismiss();
        Toast.makeText(presenter.context, "重置密码成功", Toast.LENGTH_SHORT).show();
        presenter.view.onResetSuccess();
    }

    @Override
    public void onFailure(ErrorResponeBean errorResponeBean) {
        dialog.dismiss();
        // Any non-null error bean shows its own message without an emptiness check; the fixed
        // fallback text appears only when the bean is null.
        if (errorResponeBean != null) {
            Toast.makeText(presenter.context, errorResponeBean.getErrorMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(presenter.context, "重置密码失败", Toast.LENGTH_SHORT).show();
        }
    }
}
