package com.telrotra.module.mine.view.activity.contract;

/**
 * Login screen contract: phone login success, and the result of a third-party login.
 */
public interface LoginView {
    void onLoginSuccess();

    void onLoginResult(boolean loginResult);
}
