package com.telrotra.module.mine.view.activity.contract;

/**
 * Feedback screen contract: the outcome of the feedback request.
 */
public interface OpinionView {
    void onSubmitSuccess();

    void onSubmitFailed();
}
