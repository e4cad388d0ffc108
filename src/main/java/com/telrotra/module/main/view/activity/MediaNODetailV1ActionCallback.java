/*
 * Handles the subscribe button of the share panel in MediaNODetialActivity_v1. Other custom
 * buttons and the share result callbacks do nothing. A logged-in user is subscribed or
 * unsubscribed through the presenter, using weMediaSid and the user id. Otherwise the change is
 * made in SubscribeLocalDao, confirmed with a toast and logged with LogUploader. In every
 * subscribe case the activity then broadcasts ACTION_REFRESH_SUBSCRIBED and returns the same
 * intent with result -1.
 */
package com.telrotra.module.main.view.activity;

import android.content.Intent;

import com.telrotra.common.application.MyApplication;
import com.telrotra.common.db.SubscribeLocalDao;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.LogUploader;
import com.telrotra.common.util.ToastUtil2;
import com.telrotra.common.util.share.ShareCallback;
import com.telrotra.common.util.share.SharePlatform;

class MediaNODetailV1ActionCallback implements ShareCallback {
    final MediaNODetialActivity_v1 activity;

    MediaNODetailV1ActionCallback(MediaNODetialActivity_v1 activity) {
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
            if (this.activity.subscribed) {
                // The logged-in paths show dialogLayout and leave it visible here; the local paths
                // hide it.
                if (this.activity.isLogin()) {
                    this.activity.dialogLayout.setVisibility(0);
                    this.activity.presenter.unsubscribeById(this.activity.mediaDetail.getWeMediaSid(), "" + this.activity.getUserBean().getId());
                } else {
                    // The local row is deleted by mediaDetail's weMediaSid, and the log entry uses
                    // that sid converted to a string.
                    new SubscribeLocalDao(MyApplication.getInstance()).deleteByWeMediaSid(this.activity.mediaDetail);
                    ToastUtil2.show(this.activity, "已取消订阅");
                    this.activity.dialogLayout.setVisibility(8);
                    LogUploader.upload(LogUploader.LogAction.mediaUnSubscibe, "" + this.activity.mediaDetail.getWeMediaSid(), ApiConfig.getApiVersion(LogUploader.LogAction.mediaUnSubscibe));
                }
            } else if (this.activity.isLogin()) {
                this.activity.dialogLayout.setVisibility(0);
                this.activity.presenter.subscribeById(this.activity.mediaDetail.getWeMediaSid(), "" + this.activity.getUserBean().getId());
            } else {
                new SubscribeLocalDao(MyApplication.getInstance()).saveOrUpdate(this.activity.mediaDetail);
                ToastUtil2.show(this.activity, "已订阅");
                this.activity.dialogLayout.setVisibility(8);
                LogUploader.upload(LogUploader.LogAction.mediaSubscribe, "" + this.activity.mediaDetail.getWeMediaSid(), ApiConfig.getApiVersion(LogUploader.LogAction.mediaSubscribe));
            }
            Intent intent = new Intent();
            intent.setAction("ACTION_REFRESH_SUBSCRIBED");
            // This extra takes the activity's own weMediaSid field, not mediaDetail's, so
            // receivers get whatever value that field holds.
            intent.putExtra("weMediaSid", this.activity.weMediaSid);
            // subscribed is not changed in this method, so the extra carries the new, toggled
            // state.
            intent.putExtra("isSubscribed", !this.activity.subscribed);
            this.activity.sendBroadcast(intent);
            // The same intent serves both as the broadcast and as the result data.
            this.activity.setResult(-1, intent);
        }
    }
}
