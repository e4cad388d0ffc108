/*
 * Static entry points for social sharing and sign-in through the share API kept on MyApplication.
 * Every share variant opens the same board of five platforms and may add custom subscribe, collect
 * and report buttons built from ShareOptions. Each variant also attaches a click listener that
 * holds the share data; that listener later uses toSharePlatform to report results, and the
 * option-aware ones use dispatchOptionClick to turn custom button taps into ShareCallback calls.
 * The CUSTOM_ keys tie both ends together, and reportShare posts a share event to the server.
 */
package com.telrotra.common.util.share;

import android.app.Activity;

import com.telrotra.common.application.MyApplication;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.VolleyRequests;
import com.telrotra.common.util.LogUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;

public class ShareHelper {

    /**
     * Button keys registered by addOptionButtons and matched in dispatchOptionClick. A subscribed
     * or collected item gets its own key, so the tap handler can tell which state the button
     * showed.
     */
    public final static String CUSTOM_SUBSCRIBE = "umeng_sharebutton_custom_subscribe";
    public final static String CUSTOM_SUBSCRIBED = "umeng_sharebutton_custom_subscribed";
    public final static String CUSTOM_REPORT = "umeng_sharebutton_custom_report";
    public final static String CUSTOM_COLLECT = "umeng_sharebutton_custom_collect";

    public final static String CUSTOM_COLLECTED = "umeng_sharebutton_custom_collected";

    /**
     * Starts OAuth sign-in for the platform; the result arrives on the listener, as with
     * deleteAuthorization and fetchPlatformInfo below.
     */
    public static void authorize(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        MyApplication.getInstance().shareApi.doOauthVerify(activity, platform, listener);
    }

    public static void deleteAuthorization(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        MyApplication.getInstance().shareApi.deleteOauth(activity, platform, listener);
    }

    /**
     * Reads the platform's user profile through the same shared share API.
     */
    public static void fetchPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        MyApplication.getInstance().shareApi.getPlatformInfo(activity, platform, listener);
    }


    /**
     * 分享
     *
     * @param activity
     * @param title    分享标题
     * @param text     分享内容
     * @param url      分享url
     * @param icon     分享icon url
     * @param callback 分享回调
     */
    public static void share(final Activity activity, final String title, final String text, final String url, final String icon, final ShareCallback callback) {

        // Plain share board without custom buttons. Taps go to ShareClickListener, which does not
        // consult dispatchOptionClick.
        new ShareAction(activity)
                .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setShareboardclickCallback(new ShareClickListener(activity, title, text, icon, url, callback))
                .open();
    }

    /**
     * 分享带按钮,有个性化按钮状态
     *
     * @param activity
     * @param title      分享标题
     * @param text       分享内容
     * @param url        分享url
     * @param icon       分享icon url
     * @param shareArgs  分享参数,设置按钮状态
     * @param shareClick 分享or按钮点击回调
     */
    public static void shareWithOptions(final Activity activity, final String title, final String text, final String url, final String icon, ShareOptions shareArgs, ShareCallback shareClick) {

        // Builds the board in order: platform list, then custom buttons, then the click listener.
        // The board is opened last, after everything has been added.
        ShareAction shareAction = new ShareAction(activity);
        shareAction.setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);
        addOptionButtons(shareArgs, shareAction);

        // ShareButtonClickListener also forwards custom button taps through dispatchOptionClick,
        // so shareClick receives both share outcomes and option taps.
        shareAction.setShareboardclickCallback(new ShareButtonClickListener(shareClick, activity, title, text, icon, url)).open();
    }

    /**
     * 本地ICON文件分享(指定文件)
     *
     * @param activity
     * @param title      分享标题
     * @param text       分享内容
     * @param url        分享url
     * @param icon       分享icon url
     * @param shareArgs  分享参数
     * @param shareClick 监听器
     */
    public static void shareImageFile(final Activity activity, final String title, final String text, final String url, final File icon, ShareOptions shareArgs, ShareCallback shareClick) {

        ShareAction shareAction = new ShareAction(activity);
        shareAction.setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);
        addOptionButtons(shareArgs, shareAction);

        // Same board as shareWithOptions, but the icon is a local file handed to
        // ShareFileClickListener.
        shareAction.setShareboardclickCallback(new ShareFileClickListener(shareClick, activity, title, text, icon, url)).open();
    }

    /**
     * 本地ICON资源分享(指定资源ID)
     *
     * @param activity
     * @param title      分享标题
     * @param text       分享内容
     * @param url        分享url
     * @param icon       分享icon res id
     * @param shareArgs  分享参数
     * @param shareClick 监听器
     */
    public static void shareImageResource(final Activity activity, final String title, final String text, final String url, final int icon, ShareOptions shareArgs, ShareCallback shareClick) {

        ShareAction shareAction = new ShareAction(activity);
        shareAction.setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);
        addOptionButtons(shareArgs, shareAction);

        // As above, with the icon given as a drawable resource id for ShareResIdClickListener.
        shareAction.setShareboardclickCallback(new ShareResIdClickListener(shareClick, activity, title, text, icon, url)).open();
    }


    //转换枚举类型
    public static SharePlatform toSharePlatform(SHARE_MEDIA platform) {
        // Stays null for a null argument or for any SHARE_MEDIA value not listed below, and the
        // result listeners pass that null on to ShareCallback. Each listed value maps to the
        // SharePlatform constant of the same name; for example, SHARE_MEDIA.QQ gives
        // SharePlatform.QQ.
        SharePlatform result = null;
        if (platform == SHARE_MEDIA.GOOGLEPLUS) {
            result = SharePlatform.GOOGLEPLUS;
        } else if (platform == SHARE_MEDIA.GENERIC) {
            result = SharePlatform.GENERIC;
        } else if (platform == SHARE_MEDIA.SMS) {
            result = SharePlatform.SMS;
        } else if (platform == SHARE_MEDIA.EMAIL) {
            result = SharePlatform.EMAIL;
        } else if (platform == SHARE_MEDIA.SINA) {
            result = SharePlatform.SINA;
        } else if (platform == SHARE_MEDIA.QZONE) {
            result = SharePlatform.QZONE;
        } else if (platform == SHARE_MEDIA.QQ) {
            result = SharePlatform.QQ;
        } else if (platform == SHARE_MEDIA.RENREN) {
            result = SharePlatform.RENREN;
        } else if (platform == SHARE_MEDIA.WEIXIN) {
            result = SharePlatform.WEIXIN;
        } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            result = SharePlatform.WEIXIN_CIRCLE;
        } else if (platform == SHARE_MEDIA.WEIXIN_FAVORITE) {
            result = SharePlatform.WEIXIN_FAVORITE;
        } else if (platform == SHARE_MEDIA.TENCENT) {
            result = SharePlatform.TENCENT;
        } else if (platform == SHARE_MEDIA.DOUBAN) {
            result = SharePlatform.DOUBAN;
        } else if (platform == SHARE_MEDIA.FACEBOOK) {
            result = SharePlatform.FACEBOOK;
        } else if (platform == SHARE_MEDIA.TWITTER) {
            result = SharePlatform.TWITTER;
        } else if (platform == SHARE_MEDIA.LAIWANG) {
            result = SharePlatform.LAIWANG;
        } else if (platform == SHARE_MEDIA.LAIWANG_DYNAMIC) {
            result = SharePlatform.LAIWANG_DYNAMIC;
        } else if (platform == SHARE_MEDIA.YIXIN) {
            result = SharePlatform.YIXIN;
        } else if (platform == SHARE_MEDIA.YIXIN_CIRCLE) {
            result = SharePlatform.YIXIN_CIRCLE;
        } else if (platform == SHARE_MEDIA.INSTAGRAM) {
            result = SharePlatform.INSTAGRAM;
        } else if (platform == SHARE_MEDIA.PINTEREST) {
            result = SharePlatform.PINTEREST;
        } else if (platform == SHARE_MEDIA.EVERNOTE) {
            result = SharePlatform.EVERNOTE;
        } else if (platform == SHARE_MEDIA.POCKET) {
            result = SharePlatform.POCKET;
        } else if (platform == SHARE_MEDIA.LINKEDIN) {
            result = SharePlatform.LINKEDIN;
        } else if (platform == SHARE_MEDIA.FOURSQUARE) {
            result = SharePlatform.FOURSQUARE;
        } else if (platform == SHARE_MEDIA.YNOTE) {
            result = SharePlatform.YNOTE;
        } else if (platform == SHARE_MEDIA.WHATSAPP) {
            result = SharePlatform.WHATSAPP;
        } else if (platform == SHARE_MEDIA.LINE) {
            result = SharePlatform.LINE;
        } else if (platform == SHARE_MEDIA.FLICKR) {
            result = SharePlatform.FLICKR;
        } else if (platform == SHARE_MEDIA.TUMBLR) {
            result = SharePlatform.TUMBLR;
        } else if (platform == SHARE_MEDIA.ALIPAY) {
            result = SharePlatform.ALIPAY;
        } else if (platform == SHARE_MEDIA.KAKAO) {
            result = SharePlatform.KAKAO;
        }
        return result;
    }

    //设置按钮状态
    private static void addOptionButtons(ShareOptions shareArgs, ShareAction shareAction) {
        // Null options add no custom buttons, leaving only the five platforms.
        if (shareArgs != null) {
            // Each button's key, label and both icons follow the current state. For example,
            // subscribable and subscribed gives key CUSTOM_SUBSCRIBED, label "已订阅" and the "_pre"
            // icon, while not yet subscribed gives CUSTOM_SUBSCRIBE, "订阅" and "_nor". The
            // subscribed flag has no effect when subscribable is false.
            if (shareArgs.isSubscribable()) {
                shareAction.addButton(shareArgs.isSubscribed() ? CUSTOM_SUBSCRIBED : CUSTOM_SUBSCRIBE,
                        shareArgs.isSubscribed() ? "已订阅" : "订阅",
                        shareArgs.isSubscribed() ? "moremenu_btn_subscribe_pre" : "moremenu_btn_subscribe_nor",
                        shareArgs.isSubscribed() ? "moremenu_btn_subscribe_pre" : "moremenu_btn_subscribe_nor");
            }
            if (shareArgs.isCollectable()) {
                shareAction.addButton(shareArgs.isCollected() ? CUSTOM_COLLECTED : CUSTOM_COLLECT,
                        shareArgs.isCollected() ? "已收藏" : "收藏",
                        shareArgs.isCollected() ? "moremenu_btn_collect_pre" : "moremenu_btn_collect_nor",
                        shareArgs.isCollected() ? "moremenu_btn_collect_pre" : "moremenu_btn_collect_nor");
            }

            // Report shows by default because reportHidden starts false; shareDisabled is not read
            // here.
            if (!shareArgs.isReportHidden()) {
                shareAction.addButton(ShareHelper.CUSTOM_REPORT, "举报", "moremenu_btn_report", "moremenu_btn_report");
            }
        }
    }

    //分发自定义按钮的点击
    static void dispatchOptionClick(String state, ShareCallback shareClick) {
        // A state that matches none of the keys, such as a platform button's word, falls through
        // without any callback.
        switch (state) {
            case ShareHelper.CUSTOM_REPORT:
                // Logging happens before the null check, so custom taps are logged even when no
                // callback was given.
                LogUtil.logVerbose("mxs", "mxs " + "举报");
                if (shareClick != null) {
                    shareClick.onCustomButtomClick(SharePlatform.REPORT);
                }
                break;

            // Collect and collected both report COLLECT, just as subscribe and subscribed both
            // report SUBSCRIBE. The receiver must therefore use its own state to decide between
            // adding and removing.
            case CUSTOM_COLLECT:
                LogUtil.logVerbose("mxs", "mxs " + "收藏");
                if (shareClick != null) {
                    shareClick.onCustomButtomClick(SharePlatform.COLLECT);
                }
                break;
            case CUSTOM_COLLECTED:
                LogUtil.logVerbose("mxs", "mxs " + "取消收藏");
                if (shareClick != null) {
                    shareClick.onCustomButtomClick(SharePlatform.COLLECT);
                }
                break;
            case CUSTOM_SUBSCRIBED:
                LogUtil.logVerbose("mxs", "mxs " + "取消订阅");
                if (shareClick != null) {
                    shareClick.onCustomButtomClick(SharePlatform.SUBSCRIBE);
                }
                break;
            case ShareHelper.CUSTOM_SUBSCRIBE:
                LogUtil.logVerbose("mxs", "mxs " + "订阅");
                if (shareClick != null) {
                    shareClick.onCustomButtomClick(SharePlatform.SUBSCRIBE);
                }
                break;
        }
    }

    // 分享,同时带有订阅，收藏，举报按钮，按钮状态不会变化，只抛出回调
    public static void shareWithCallback(final Activity activity, final String title, final String text, final String url, final String icon, ShareOptions shareArgs, ShareCallback subscribeClick) {
        // Same board and buttons as shareWithOptions, but every tap goes to
        // ShareSubscribeClickListener, which is given only the callback.
        ShareAction shareAction = new ShareAction(activity);
        shareAction.setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);

        addOptionButtons(shareArgs, shareAction);

        shareAction.setShareboardclickCallback(new ShareSubscribeClickListener(subscribeClick)).open();
    }

    /**
     * 上报
     *
     * @param shareId
     * @param platform
     */
    public static void reportShare(String shareId, SharePlatform platform) {
        // The path is newsShareUrl followed by "/", shareId, "/" and the platform's string form.
        // For example, shareId "abc" with QQ gives newsShareUrl + "/abc/" + QQ's string form. The
        // reply is handled by ShareReportCallback, which also receives the id and platform.
        VolleyRequests.sendRequest(2, ApiConfig.newsShareUrl + "/" + shareId + "/" + platform, "", null, new ShareReportCallback(shareId, platform));
    }


}
