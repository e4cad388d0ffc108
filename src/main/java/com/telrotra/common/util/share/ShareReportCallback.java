/*
 * Receives the server's reply to a share report and only writes a verbose log line on success or
 * failure. The logged path is built from ApiConfig.newsShareUrl, shareId and the platform, and
 * neither outcome is passed on to any caller.
 */
package com.telrotra.common.util.share;

import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.common.util.LogUtil;

import org.json.JSONObject;

final class ShareReportCallback implements ResponseCallback {
    final String shareId;
    /**
     * Concatenated through its toString as the last segment of the logged path.
     */
    final SharePlatform shareContent;

    ShareReportCallback(String shareId, SharePlatform shareContent) {
        this.shareId = shareId;
        this.shareContent = shareContent;
    }

    @Override
    public void onSuccess(JSONObject obj){
        LogUtil.logVerbose("dev", "dev 分享上报成功url=" + ApiConfig.newsShareUrl + "/" + shareId +
                "/" + shareContent);
    }

    @Override
    public void onFailure(ErrorResponeBean bean){
        LogUtil.logVerbose("dev", "分享上报失败url=" + ApiConfig.newsShareUrl + "/" + shareId +
                "/" + shareContent);
    }
}
