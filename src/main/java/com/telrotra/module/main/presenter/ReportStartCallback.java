/*
 * Callback passed with VideoUrlPresenter's watch-start report. It holds the presenter but never
 * touches its view, so the player is unaffected by whatever the server answers.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;

import org.json.JSONObject;

class ReportStartCallback implements ResponseCallback {
    final VideoUrlPresenter presenter;

    ReportStartCallback(VideoUrlPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject resultObj) {
        // 记录开始观看数据，服务器返回的数据都没有用到。
    }

    @Override
    public void onFailure(ErrorResponeBean errorResponeBean) {
        // 记录开始观看数据，服务器返回的数据都没有用到。这里可以不用处理
    }
}
