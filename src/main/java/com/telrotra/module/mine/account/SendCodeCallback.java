/*
 * Handles the reply to RegisterPresenter.sendCode. Both outcomes close the progress dialog;
 * success shows a fixed confirmation toast, and failure shows the server's message through
 * ToastUtil2, or a fixed fallback when the error is null or its message is empty.
 */
package com.telrotra.module.mine.account;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.common.util.ToastUtil2;

import org.json.JSONObject;

class SendCodeCallback implements ResponseCallback {
    final RegisterPresenter presenter;
    final ProgressDialog dialog;

    SendCodeCallback(RegisterPresenter presenter, ProgressDialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        // The view is not notified; the toast is the only sign that the code was sent.
        dialog.dismiss();
        Toast.makeText(presenter.context, "验证码发送成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(ErrorResponeBean errorResponeBean) {
        dialog.dismiss();
        if (errorResponeBean != null && !TextUtils.isEmpty(errorResponeBean.getErrorMessage())) {
            ToastUtil2.show(presenter.context, errorResponeBean.getErrorMessage());
        } else {
            ToastUtil2.show(presenter.context, "验证码获取失败");
        }
    }
}
