/*
 * Handles the share panel's custom buttons in MediaNODetialActivity. Only the subscribe button
 * does work; every other custom button shows the toast "建设中". Subscribe toggles the subscription
 * along one of two paths. With no user, or a user id of 0, the change is made in local storage, a
 * toast confirms it, dialogLayout is hidden and the subscribed flag is flipped here. For a
 * logged-in user the request goes to presenter.subscribe or presenter.unsubscribe, and in this
 * method dialogLayout stays visible. Either way the result is set to -1, Android's RESULT_OK.
 */
package com.telrotra.module.main.view.activity;

import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.CacheUtil;
import com.telrotra.common.util.ToastUtil2;
import com.telrotra.common.util.share.ShareCallback;
import com.telrotra.common.util.share.SharePlatform;
import com.telrotra.module.mine.bean.UserBean;

import java.util.Map;

class MediaNODetailActionCallback implements ShareCallback {
    final MediaNODetialActivity activity;

    MediaNODetailActionCallback(MediaNODetialActivity activity) {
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
        if (SharePlatform.SUBSCRIBE == sharePlatform) {
            Map localLists;
            if (this.activity.subscribed) {
                UserBean user = this.activity.getUserBean();
                // dialogLayout is shown before either path; only the local path hides it again
                // within this method.
                this.activity.dialogLayout.setVisibility(0);
                if (user == null || user.getId() == 0) {
                    // Not logged in: drop the media from the locally cached subscriptions
                    localLists = this.activity.getSubscriptionLocalList();
                    // The cached map may be null or empty, and then nothing is removed. The key is
                    // the weMediaSid converted to a string, so sid 42 removes the key "42".
                    if (localLists != null && localLists.size() > 0) {
                        localLists.remove("" + this.activity.subscribeBean.getWeMediaSid());
                    }
                    // The map is written back as JSON even when nothing was removed.
                    CacheUtil.saveSubscriptionLocalJson(this.activity, ApiConfig.gson.toJson(localLists));
                    ToastUtil2.show(this.activity, "已取消订阅");
                    this.activity.dialogLayout.setVisibility(8);
                    MediaNODetialActivity mediaNODetialActivity = this.activity;
                    // subscribed is true in this branch, so this sets it false. The logged-in
                    // branch leaves the flag unchanged in this method.
                    boolean toggled = this.activity.subscribed ? false : true;
                    mediaNODetialActivity.subscribed = toggled;
                } else {
                    this.activity.presenter.unsubscribe(this.activity.subscribeBean, "" + user.getId());
                }
            } else {
                UserBean user = this.activity.getUserBean();
                this.activity.dialogLayout.setVisibility(0);
                if (user == null || user.getId() == 0) {
                    // A local subscription is marked as checked, and both its last-view and update
                    // times are set to the current time before it is saved.
                    this.activity.subscribeBean.setMediaCheck(true);
                    this.activity.subscribeBean.setLastViewTime(System.currentTimeMillis());
                    this.activity.subscribeBean.setUpdateTime(System.currentTimeMillis());
                    this.activity.saveSubscriptionLocalList(this.activity.subscribeBean);
                    ToastUtil2.show(this.activity, "已订阅");
                    this.activity.dialogLayout.setVisibility(8);
                    MediaNODetialActivity mediaNODetialActivity = this.activity;
                    boolean toggled = this.activity.subscribed ? false : true;
                    mediaNODetialActivity.subscribed = toggled;
                } else {
                    this.activity.presenter.subscribe(this.activity.subscribeBean, "" + user.getId());
                }
            }
            // This runs after every subscribe or unsubscribe, logged in or not.
            this.activity.setResult(-1);
        } else {
            ToastUtil2.show(this.activity, "建设中");
        }
    }
}
