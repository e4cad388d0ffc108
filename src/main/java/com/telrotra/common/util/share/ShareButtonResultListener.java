/*
 * Relays the share SDK's result, error and cancel events to the ShareCallback held by the
 * ShareButtonClickListener that started the share, converting the platform to SharePlatform first.
 */
package com.telrotra.common.util.share;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareButtonResultListener implements UMShareListener {
    final ShareButtonClickListener clickListener;

    ShareButtonResultListener(ShareButtonClickListener clickListener_) {
        clickListener = clickListener_;
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        if (clickListener.callback != null) {
            // toSharePlatform returns null for a platform it does not map, so the callback may
            // receive null. Events are dropped when no callback was given.
            clickListener.callback.onResult(ShareHelper.toSharePlatform(share_media));
        }

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        if (clickListener.callback != null) {
            clickListener.callback.onError(ShareHelper.toSharePlatform(share_media), throwable);
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        if (clickListener.callback != null) {
            clickListener.callback.onCancel(ShareHelper.toSharePlatform(share_media));
        }
    }
}
