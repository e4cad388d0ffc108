/*
 * Handles a tap on one share-board entry by building and launching a Umeng ShareAction whose
 * picture comes from a file. onclick first reports the tapped entry through
 * ShareHelper.dispatchOptionClick. It then stops if the chosen QQ or WeChat target is not
 * installed, and otherwise fills in title, text, image and target URL before sharing. The outcome
 * reaches the caller's ShareCallback through a ShareFileResultListener, which reads resultListener
 * back from this object, so the fields are package-visible rather than private.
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

import java.io.File;

final class ShareFileClickListener implements ShareBoardlistener {
    /**
     * May be null; ShareFileResultListener checks it before forwarding each share outcome.
     */
    final ShareCallback resultListener;
    final Activity activity;
    final String title;
    final String text;
    final File imageFile;
    final String targetUrl;

    ShareFileClickListener(ShareCallback resultListener, Activity activity, String title, String text, File imageFile, String targetUrl) {
        this.resultListener = resultListener;
        this.activity = activity;
        this.title = title;
        this.text = text;
        this.imageFile = imageFile;
        this.targetUrl = targetUrl;
    }

    @Override
    public void onclick(SnsPlatform platform, SHARE_MEDIA share_media) {

        // The entry is reported before the install checks, so the caller hears of the tap even
        // when the share then stops early.
        ShareHelper.dispatchOptionClick(platform.mShowWord, resultListener);

        // Only a missing QQ shows a toast; the two WeChat targets below return without any
        // message.
        if (share_media == SHARE_MEDIA.QQ) {
            if (!MyApplication.getInstance().shareApi.isInstall(activity, share_media)) {
                ToastUtil2.show(activity, "请安装QQ");
                return;
            }
        }
        if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            if (!MyApplication.getInstance().shareApi.isInstall(activity, share_media)) {
                return;
            }
        }
        if (share_media == SHARE_MEDIA.WEIXIN) {
            if (!MyApplication.getInstance().shareApi.isInstall(activity, share_media)) {
                return;
            }
        }
        // A null or empty title or text is left unset instead of being passed to the action.
        ShareAction shareAction = new ShareAction(activity);
        if (!TextUtils.isEmpty(title)) {
            shareAction.withTitle(title);
        }
        if (!TextUtils.isEmpty(text)) {
            shareAction.withText(text);
        }

        // A null or non-existent file falls back to the bundled logo resource, so every share
        // carries an image.
        if (imageFile != null && imageFile.exists()) {//如有图片则分享图片
            UMImage image = new UMImage (activity, imageFile);
            shareAction.withMedia(image);
        }else {//否则分享默认图片
            UMImage image = new UMImage (activity, BitmapFactory.decodeResource(activity.getResources(), R.drawable.tnapp_logo));
            shareAction.withMedia(image);
        }

        // The user id and the IMEI-prefixed device id are appended with "&", so targetUrl is
        // expected to carry a query already. For example, "a?id=5" with no signed-in user becomes
        // "a?id=5&userId=0&deviveId=IMEI_" plus the device id, and is then passed through
        // encodeQueryParams. An empty targetUrl sets no target URL at all.
        String urlStr = "";
        if (!TextUtils.isEmpty(targetUrl)) {
            AccountServiceImpl accountService = new AccountServiceImpl();
            UserBean userBean = accountService.getCurrentUser(MyApplication.getInstance());
            if (userBean != null) {//如果用户登录了则将用户信息加到url上
                urlStr = targetUrl + "&userId=" + userBean.getUserid() + "&deviveId=IMEI_" + MyApplication.getInstance().getDeviceId2();
                shareAction.withTargetUrl(UrlUtils.encodeQueryParams(urlStr));
            }else{//否则userId传一个0
                urlStr = targetUrl + "&userId=" + "0" + "&deviveId=IMEI_" + MyApplication.getInstance().getDeviceId2();
                shareAction.withTargetUrl(UrlUtils.encodeQueryParams(urlStr));
            }
        }
        // Passing this listener lets the result listener reach resultListener when Umeng reports
        // the outcome.
        shareAction.setPlatform(share_media).setCallback(new ShareFileResultListener(this)).share();

    }
}
