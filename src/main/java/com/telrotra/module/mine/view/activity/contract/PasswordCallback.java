package com.telrotra.module.mine.view.activity.contract;

/**
 * Reset-password screen contract: called after the server accepted the new password.
 */
public interface PasswordCallback {
    void onResetSuccess();
}
