/*
 * Handles the first step of third-party login. When Umeng authorization succeeds, it copies the
 * platform id, access token and expiry into the activity's shared thirdPartyAccount and shows a
 * progress dialog. It then asks ShareHelper to fetch the platform profile, with the result going
 * to activity.authListener. Errors and cancellation only show a short toast and leave the account
 * untouched.
 */
package com.telrotra.module.mine.view.activity;

import android.util.Log;
import android.widget.Toast;

import com.telrotra.common.util.share.ShareHelper;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class LoginUmengAuthListener implements UMAuthListener {
    final LoginActivity activity;

    LoginUmengAuthListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        Toast.makeText(activity.getApplicationContext(), "授权成功", Toast.LENGTH_SHORT).show();
        Log.d("user info", "user info:" + data.keySet());
        // SINA returns its id under "uid"; every other platform is read from "openid".
        if (platform == SHARE_MEDIA.SINA) {
            // If the key is absent, Map.get yields null and that null is stored as the id.
            activity.thirdPartyAccount.setThirdPartyId(data.get("uid"));
        } else {
            activity.thirdPartyAccount.setThirdPartyId(data.get("openid"));
        }
        activity.thirdPartyAccount.setAccessToken(data.get("access_token"));
        activity.thirdPartyAccount.setExpire(data.get("expires_in"));
        activity.showProgressDialog("提示", "正在登陆,请稍等", false);
        // The account must already hold id and token before the profile fetch, since later steps
        // reuse this same object.
        ShareHelper.fetchPlatformInfo(activity, platform, activity.authListener);
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        Toast.makeText(activity.getApplicationContext(), "授权失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        Toast.makeText(activity.getApplicationContext(), "授权取消", Toast.LENGTH_SHORT).show();
    }
}
