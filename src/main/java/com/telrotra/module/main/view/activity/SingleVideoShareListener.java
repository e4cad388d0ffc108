/*
 * Share callback for the single video screen. A finished share is logged and reported by video
 * sid, while errors and cancels are ignored. The panel's report and collect buttons open the
 * complaint screen or toggle the favorite.
 */
package com.telrotra.module.main.view.activity;

import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.LogUploader;
import com.telrotra.common.util.share.ShareCallback;
import com.telrotra.common.util.share.ShareHelper;
import com.telrotra.common.util.share.SharePlatform;

/**
 * 分享回调实现
 */
class SingleVideoShareListener implements ShareCallback {
    private final SingleVideoDetailActivity_v1 activity;

    SingleVideoShareListener(SingleVideoDetailActivity_v1 activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SharePlatform platform) {
        // The log payload is the plate id, channel id, video sid and platform code, joined by '$'.
        LogUploader.upload(LogUploader.LogAction.share,
                LogUploader.intOrBlank(activity.plateId) + "$" + LogUploader.intOrBlankCode(activity.channelId) + "$" + activity.newVideo.getSid() + "$" + LogUploader.sharePlatformCode(platform),
                ApiConfig.getApiVersion(LogUploader.LogAction.share));
        ShareHelper.reportShare(activity.newVideo.getSid() + "", platform);
    }

    @Override
    public void onError(SharePlatform platform, Throwable error) {
        // 分享失败，可不处理
    }

    @Override
    public void onCancel(SharePlatform platform) {
        // 分享取消，可不处理
    }

    @Override
    public void onCustomButtomClick(SharePlatform platform) {
        // Report opens the complaint screen with type "news" and the sid as a string. Subscribe
        // and any other platform fall through with no action.
        if (SharePlatform.REPORT.equals(platform)) {
            // 跳转到举报界面
            ComplaintActivity.start(activity, activity.newVideo.getSid() + "", "news", activity.plateId, activity.channelId);
        } else if (SharePlatform.COLLECT.equals(platform)) {
            // 处理收藏操作
            activity.toggleCollect();
        } else if (SharePlatform.SUBSCRIBE.equals(platform)) {
            // 订阅不做处理
        }
    }
}
