/*
 * Handles a tap on the share board opened by ShareHelper.shareWithOptions. The tap is first routed
 * to the custom button dispatcher. Then, for a platform whose app is installed, a ShareAction is
 * filled with the stored title, text and image, plus a target URL tagged with user and device ids.
 * The outcome goes to a ShareButtonResultListener, which reads this object's callback.
 */
package com.telrotra.common.util.share;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.example.touchtv.R;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.util.ToastUtil2;
import com.telrotra.common.util.UrlUtils;
import com.telrotra.module.mine.bean.UserBean;
import com.telrotra.module.mine.sync.AccountServiceImpl;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

final class ShareButtonClickListener implements ShareBoardlistener {
    final ShareCallback callback;
    final Activity activity;
    /**
     * These values are captured once at construction, and every tap on the board reuses them.
     */
    final String title, text, imageUrl, targetUrl;

    ShareButtonClickListener(ShareCallback callback_, Activity activity_, String title_, String text_, String icon, String url) {
        callback = callback_;
        activity = activity_;
        title = title_;
        text = text_;
        imageUrl = icon;
        targetUrl = url;
    }

    @Override
    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
        //弹框里按钮的点击响应
        ShareHelper.dispatchOptionClick(snsPlatform.mShowWord, callback);

        // A missing QQ shows a toast, while the two WeChat targets return silently; other
        // platforms are shared without an install check.
        if (share_media == SHARE_MEDIA.QQ) {
            if (!MyApplication.getInstance().shareApi.isInstall(activity, share_media)) {
                ToastUtil2.show(activity, "请安装QQ");
                return;
            }
        } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            if (!MyApplication.getInstance().shareApi.isInstall(activity, share_media)) {
                return;
            }
        } else if (share_media == SHARE_MEDIA.WEIXIN) {
            if (!MyApplication.getInstance().shareApi.isInstall(activity, share_media)) {
                return;
            }
        }

        ShareAction sa = new ShareAction(activity);
        if (!TextUtils.isEmpty(title)) {
            sa.withTitle(title);
        }
        if (!TextUtils.isEmpty(text)) {
            sa.withText(text);
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            sa.withMedia(new UMImage(activity, imageUrl));
        } else {
            // With no image URL the app logo drawable is shared instead, so every share from this
            // listener carries an image.
            sa.withMedia(new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), R.drawable.tnapp_logo)));
        }
        if (!TextUtils.isEmpty(targetUrl)) {
            String targetUrlStr = "";
            UserBean user = new AccountServiceImpl().getCurrentUser(MyApplication.getInstance());
            if (user != null) {
                // Parameters are appended with "&", so targetUrl is expected to already hold a
                // query string. For example, "…/page?id=5" with user 42 becomes
                // "…/page?id=5&userId=42&deviveId=IMEI_" followed by the device id, and is then
                // query-encoded.
                targetUrlStr = targetUrl + "&userId=" + user.getUserid() + "&deviveId=IMEI_" + MyApplication.getInstance().getDeviceId2();
            } else {
                // Without a signed-in user the id is sent as 0.
                targetUrlStr = targetUrl + "&userId=0&deviveId=IMEI_" + MyApplication.getInstance().getDeviceId2();
            }
            sa.withTargetUrl(UrlUtils.encodeQueryParams(targetUrlStr));
        }
        sa.setPlatform(share_media).setCallback(new ShareButtonResultListener(this)).share();
    }
}
