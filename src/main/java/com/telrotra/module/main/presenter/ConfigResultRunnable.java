/*
 * Applies a successful config response on the handler's thread. If applying it throws, it falls
 * back as ConfigCallback does on a network failure. With nothing cached it stores an empty config;
 * otherwise it only tells the view offline.
 */
package com.telrotra.module.main.presenter;

import android.text.TextUtils;

import com.telrotra.common.util.CacheUtil;

import org.json.JSONObject;

class ConfigResultRunnable implements Runnable {
    final ConfigCallback callback;
    final JSONObject json;

    ConfigResultRunnable(ConfigCallback callback, JSONObject json) {
        this.callback = callback;
        this.json = json;
    }

    public void run() {
        try {
            // Any exception from storing the config, including one from the model or the view,
            // leads into the fallback below.
            callback.presenter.applyConfig(json.toString(), true);
        } catch (Exception e) {
            e.printStackTrace();
            String config = CacheUtil.getChannelResult(callback.presenter.context);
            if (TextUtils.isEmpty(config)) {
                callback.presenter.applyConfig("", false);
            } else if (callback.presenter.view != null) {
                callback.presenter.view.onVisibilityChanged(false);
            }
        }
    }
}
