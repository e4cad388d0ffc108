/*
 * Board tap handler for ShareHelper.share. It checks that QQ is installed, fills a ShareAction
 * with whichever of title, text, image URL and target URL are non-empty, and hands the outcome to
 * a ShareResultListener that reports to the stored callback. Unlike ShareButtonClickListener, it
 * does no custom-button dispatch, no WeChat install check and no fallback image.
 */
package com.telrotra.common.util.share;

import android.app.Activity;
import android.text.TextUtils;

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

final class ShareClickListener implements ShareBoardlistener {
    final Activity activity;
    final String title, text, imageUrl, targetUrl;
    final ShareCallback callback;

    ShareClickListener(Activity activity_, String title_, String text_, String icon, String url, ShareCallback callback_) {
        activity = activity_;
        title = title_;
        text = text_;
        imageUrl = icon;
        targetUrl = url;
        callback = callback_;
    }

    @Override
    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
        // Only QQ is checked for installation here; a missing app aborts the share after a toast.
        if (share_media == SHARE_MEDIA.QQ) {
            if (!MyApplication.getInstance().shareApi.isInstall(activity, share_media)) {
                ToastUtil2.show(activity, "请安装QQ");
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
        // An empty image URL leaves the share without any media.
        if (!TextUtils.isEmpty(imageUrl)) {
            sa.withMedia(new UMImage(activity, imageUrl));
        }
        if (!TextUtils.isEmpty(targetUrl)) {
            String targetUrlStr = "";
            UserBean user = new AccountServiceImpl().getCurrentUser(MyApplication.getInstance());
            if (user != null) {
                targetUrlStr = targetUrl + "&userId=" + user.getUserid() + "&deviveId=IMEI_" + MyApplication.getInstance().getDeviceId2();
            } else {
                // Same tagging as ShareButtonClickListener: userId is 0 when nobody is signed in,
                // and the query is encoded after the ids are appended.
                targetUrlStr = targetUrl + "&userId=0&deviveId=IMEI_" + MyApplication.getInstance().getDeviceId2();
            }
            sa.withTargetUrl(UrlUtils.encodeQueryParams(targetUrlStr));
        }
        sa.setPlatform(share_media).setCallback(new ShareResultListener(this)).share();
    }
}
