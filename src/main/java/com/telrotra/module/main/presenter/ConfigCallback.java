/*
 * Receives the default-channel fetch result for AppStartPresenter. A success is posted to the
 * presenter's handler, so ConfigResultRunnable applies it on that handler's thread. A failure is
 * handled directly on the calling thread.
 */
package com.telrotra.module.main.presenter;

import android.text.TextUtils;

import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.common.util.CacheUtil;

import org.json.JSONObject;

class ConfigCallback implements ResponseCallback {
    final AppStartPresenter presenter;

    ConfigCallback(AppStartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(final JSONObject json) {
        presenter.handler.post(new ConfigResultRunnable(this, json));
    }

    @Override
    public void onFailure(ErrorResponeBean error) {
        // With no cached channel result, an empty config is stored and the view is told offline.
        // With a cached result, the cache is kept and the view is only told offline.
        String config = CacheUtil.getChannelResult(presenter.context);
        if (TextUtils.isEmpty(config)) {
            presenter.applyConfig("", false);
        } else if (presenter.view != null) {
            presenter.view.onVisibilityChanged(false);
        }
    }
}
