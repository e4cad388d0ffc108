package com.telrotra.module.mine.view.activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Result of revoking the third-party authorisation on logout. Logout goes on whatever the result,
 * so nothing is done here.
 */
class ThirdPartyAuthListener implements UMAuthListener {
    final UserInfoActivity activity;

    ThirdPartyAuthListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
    }
}
