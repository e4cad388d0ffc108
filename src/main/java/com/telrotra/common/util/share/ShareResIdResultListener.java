/*
 * Passes Umeng's result, error and cancel events on to the ShareCallback stored in the
 * ShareResIdClickListener that launched the share. The SHARE_MEDIA value is mapped through
 * ShareHelper.toSharePlatform on the way. When no ShareCallback was supplied, each event is
 * ignored.
 */
package com.telrotra.common.util.share;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResIdResultListener implements UMShareListener {
    final ShareResIdClickListener shareListener;

    ShareResIdResultListener(ShareResIdClickListener shareListener) {
        this.shareListener = shareListener;
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        if (shareListener.resultListener != null) {
            shareListener.resultListener.onResult(ShareHelper.toSharePlatform(share_media));
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        if (shareListener.resultListener != null) {
            shareListener.resultListener.onError(ShareHelper.toSharePlatform(share_media), throwable);
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        if (shareListener.resultListener != null) {
            shareListener.resultListener.onCancel(ShareHelper.toSharePlatform(share_media));
        }
    }
}
