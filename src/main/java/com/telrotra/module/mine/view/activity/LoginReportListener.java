/*
 * Share callback for LoginActivity that reacts only to the custom button. A click reporting
 * SharePlatform.REPORT opens ComplaintActivity from the login activity, while result, error and
 * cancel events are ignored.
 */
package com.telrotra.module.mine.view.activity;

import com.telrotra.common.util.share.ShareCallback;
import com.telrotra.common.util.share.SharePlatform;
import com.telrotra.module.main.view.activity.ComplaintActivity;

class LoginReportListener implements ShareCallback {
    final LoginActivity activity;

    LoginReportListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SharePlatform platform) {
    }

    @Override
    public void onError(SharePlatform platform, Throwable error) {
    }

    @Override
    public void onCancel(SharePlatform platform) {
    }

    @Override
    public void onCustomButtomClick(SharePlatform platform) {
        // The enum constant is compared first; any other platform on the custom button falls
        // through with no action.
        if (SharePlatform.REPORT == platform) {
            ComplaintActivity.start(activity, "74", "news", -100, -100);
        }
    }
}
