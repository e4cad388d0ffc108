/*
 * Drives the registration screen: it sends a verification code to a phone number, and it submits
 * the registration with that code and a password. Each request shows its own progress dialog,
 * which cannot be cancelled, and passes it to a callback that dismisses it when the reply arrives.
 */
package com.telrotra.module.mine.account;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.telrotra.module.mine.sync.AccountService;
import com.telrotra.module.mine.sync.AccountServiceImpl;
import com.telrotra.module.mine.view.activity.contract.RegisterView;

public class RegisterPresenter {
    RegisterView registerView;
    AccountService accountService;
    Context context;
    private Handler handler = new Handler();

    public RegisterPresenter(RegisterView registerView, Context context) {
        this.registerView = registerView;
        this.accountService = new AccountServiceImpl();
        this.context = context;
    }

    public void sendCode(String phoneNum) {
        final ProgressDialog proDialog = ProgressDialog.show(context, null, "正在发送...", true, false);
        // SendCodeCallback only shows toasts; the register view is not told that the code was
        // sent.
        accountService.sendCode(new SendCodeCallback(this, proDialog), phoneNum, true);
    }

    public void register(String phoneNum, String verifyCode, String password) {
        final ProgressDialog proDialog = ProgressDialog.show(context, null, "正在注册...", true, false);
        accountService.register(new RegisterCallback(this, proDialog), phoneNum, verifyCode, password, context);
    }

}
