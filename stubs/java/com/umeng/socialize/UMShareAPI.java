// Stand-in for Umeng social UMShareAPI: third-party sign-in completes with an account made from the platform name; isInstall asks the package manager for the platform's client app.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UMShareAPI {

    private static UMShareAPI instance;

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        String clientPackage;
        if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE || platform == SHARE_MEDIA.WEIXIN_FAVORITE) {
            clientPackage = "com.tencent.mm";
        } else if (platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE) {
            clientPackage = "com.tencent.mobileqq";
        } else if (platform == SHARE_MEDIA.SINA) {
            clientPackage = "com.sina.weibo";
        } else {
            return true;
        }
        try {
            activity.getPackageManager().getPackageInfo(clientPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Completes (action 0) with uid/openid "<platform>_user", access_token and expires_in. */
    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        complete(platform, 0, account(platform), listener);
    }

    /** Completes (action 1) with an empty map. */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        complete(platform, 1, new HashMap<String, String>(), listener);
    }

    /** Completes (action 2) with the account and screen_name "<PLATFORM> user". */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> profile = account(platform);
        profile.put("screen_name", platform + " user");
        complete(platform, 2, profile, listener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static Map<String, String> account(SHARE_MEDIA platform) {
        String id = platform.name().toLowerCase(Locale.ROOT) + "_user";
        Map<String, String> data = new HashMap<>();
        data.put("uid", id);
        data.put("openid", id);
        data.put("access_token", id + "_token");
        data.put("expires_in", "7776000");
        return data;
    }

    private void complete(final SHARE_MEDIA platform, final int action, final Map<String, String> data,
            final UMAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, action, data);
            }
        });
    }
}
