package com.telrotra.common.util.share;

/**
 * Platform arguments are null for platforms that toSharePlatform does not map.
 */
public interface ShareCallback {
    //分享成功 result 分享平台

    void onResult(SharePlatform result);

    //分享出错 platform 分享平台
    void onError(SharePlatform platform, Throwable t);

    //分享取消 platform 分享平台
    void onCancel(SharePlatform platform);

    //自定义按钮（订阅、收藏、举报）点击
    void onCustomButtomClick(SharePlatform platform);
}
