/*
 * Drives the phone-code and password-reset requests. Each call first shows a blocking progress
 * dialog on the given context, then passes that dialog with a callback to the account service,
 * which reports back later. The dialog is not closed here, so the callback owns dismissing it.
 */
package com.telrotra.module.mine.account;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.telrotra.common.network.ResponseCallback;
import com.telrotra.module.mine.sync.AccountService;
import com.telrotra.module.mine.sync.AccountServiceImpl;
import com.telrotra.module.mine.view.activity.contract.PasswordCallback;

public class PasswordPresenter {
    PasswordCallback view;
    private AccountService model;
    private Handler handler = new Handler();
    /**
     * Used to show the progress dialogs here and by the callbacks for their toasts.
     */
    Context context;

    public PasswordPresenter(PasswordCallback view, Context context) {
        this.view = view;
        model = new AccountServiceImpl();
        this.context = context;
    }

    public void sendCode(String phone) {
        ProgressDialog progressDialog = null;
        // Indeterminate and not cancelable, so the user cannot close it; SendCodeCallback2
        // dismisses it on both success and failure.
        progressDialog = ProgressDialog.show(context, null, "正在发送...", true, false);
        ResponseCallback verifyCallback = new SendCodeCallback2(this, progressDialog);
        model.sendCode(verifyCallback, phone, false);
    }

    public void resetPassword(String phone, String code, String password) {
        ProgressDialog loadingDialog = ProgressDialog.show(context, null, "正在重置...", true, false);
        ResponseCallback confirmCallback = new ResetPasswordCallback(this, loadingDialog);
        model.resetPassword(confirmCallback, phone, code, password, context);
    }

}
