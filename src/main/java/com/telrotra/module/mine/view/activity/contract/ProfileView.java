package com.telrotra.module.mine.view.activity.contract;

/**
 * Profile edit contract: the outcome of a nickname, signature or avatar change, with the message
 * to show.
 */
public interface ProfileView {
    void onNickNameResult(boolean result, String message);

    void onSignatureResult(boolean result, String message);

    void onUploadFinished(boolean success, String message);
}
