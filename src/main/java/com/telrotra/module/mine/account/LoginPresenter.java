/*
 * Starts the two login paths for a LoginView: phone number with verification code, and third-party
 * account. Each call hands the account service a callback that keeps a reference back to this
 * presenter and reads its package-private loginView, accountService and context fields when the
 * reply arrives.
 */
package com.telrotra.module.mine.account;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.telrotra.module.mine.bean.ThirdPartyAccountBean;
import com.telrotra.module.mine.sync.AccountService;
import com.telrotra.module.mine.sync.AccountServiceImpl;
import com.telrotra.module.mine.view.activity.contract.LoginView;

public class LoginPresenter {
    LoginView loginView;
    AccountService accountService;
    Context context;
    private Handler handler = new Handler();


    public LoginPresenter(LoginView loginView, Context context) {
        this.loginView = loginView;
        this.accountService = new AccountServiceImpl();
        this.context = context;
    }

    public void login(String phoneNum, final String verifyCode) {
        // The dialog is indeterminate and cannot be cancelled; LoginCallback dismisses it on
        // either outcome.
        final ProgressDialog proDialog = ProgressDialog.show(context, null, "正在登录...", true, false);
        accountService.login(new LoginCallback(this, proDialog), phoneNum, verifyCode);
    }

    public void thirdPartyLogin(final ThirdPartyAccountBean thirdPartyAccount) {
        accountService.loginThirdParty(context, new ThirdPartyLoginCallback(this, thirdPartyAccount),
                thirdPartyAccount);
    }


}
