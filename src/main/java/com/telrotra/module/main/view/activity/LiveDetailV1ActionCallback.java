/*
 * Responds to the custom buttons of the share panel in LiveDetailActivity_v1. The result, error
 * and cancel callbacks have empty bodies.
 */
package com.telrotra.module.main.view.activity;

import com.telrotra.common.util.share.ShareCallback;
import com.telrotra.common.util.share.SharePlatform;

class LiveDetailV1ActionCallback implements ShareCallback {
    final LiveDetailActivity_v1 activity;

    LiveDetailV1ActionCallback(LiveDetailActivity_v1 activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SharePlatform sharePlatform) {
    }

    @Override
    public void onError(SharePlatform sharePlatform, Throwable throwable) {
    }

    @Override
    public void onCancel(SharePlatform sharePlatform) {
    }

    @Override
    public void onCustomButtomClick(SharePlatform sharePlatform) {
        if (SharePlatform.REPORT.equals(sharePlatform)) {
            // Report opens ComplaintActivity with the live item's sid as a string and the type
            // "news". The collect and subscribe buttons land in empty branches and have no effect.
            ComplaintActivity.start(this.activity, "" + this.activity.liveBean.getSid(), "news", -100, -100);
        } else if (SharePlatform.COLLECT.equals(sharePlatform)) {
        } else {
            if (SharePlatform.SUBSCRIBE.equals(sharePlatform)) {
            }
        }
    }
}
