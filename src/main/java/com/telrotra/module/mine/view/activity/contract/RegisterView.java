package com.telrotra.module.mine.view.activity.contract;

/**
 * Register screen contract: called after the new user has been saved.
 */
public interface RegisterView {
    void onRegisterSuccess();
}
