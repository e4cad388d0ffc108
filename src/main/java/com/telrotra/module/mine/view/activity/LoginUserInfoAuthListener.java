/*
 * Handles the second step of third-party login, once the platform profile arrives. It tags the
 * shared thirdPartyAccount with a platform type string and copies the avatar URL and nickname from
 * the returned map. It then hands the filled account to loginPresenter.thirdPartyLogin. On error
 * or cancel it dismisses the activity's progress dialog and shows a failure toast.
 */
package com.telrotra.module.mine.view.activity;

import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class LoginUserInfoAuthListener implements UMAuthListener {
    final LoginActivity activity;

    LoginUserInfoAuthListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        // Any platform other than WEIXIN, QQ or SINA leaves the type as an empty string.
        String thirdPartyType = "";
        if (platform == SHARE_MEDIA.WEIXIN) {
            thirdPartyType = "weixin";
        } else if (platform == SHARE_MEDIA.QQ) {
            thirdPartyType = "qq";
        } else if (platform == SHARE_MEDIA.SINA) {
            thirdPartyType = "weibo";
        }
        activity.thirdPartyAccount.setThirdPartyType(thirdPartyType);
        activity.thirdPartyAccount.setThirdPartyAvatarUrl(data.get("profile_image_url"));
        activity.thirdPartyAccount.setThirdPartyNickName(data.get("screen_name"));
        // Only type, avatar and nickname are added here; id, token and expiry must already be set
        // on the account.
        activity.loginPresenter.thirdPartyLogin(activity.thirdPartyAccount);
        Log.d("user info", "platform=" + platform + "user info:" + data.keySet());
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        // Dismissing first keeps the progress dialog from staying on screen after a failed profile
        // fetch.
        activity.dismissProgressDialog();
        Toast.makeText(activity.getApplicationContext(), "登陆失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        activity.dismissProgressDialog();
        Toast.makeText(activity.getApplicationContext(), "登陆失败", Toast.LENGTH_SHORT).show();
    }
}
