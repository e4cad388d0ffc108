/*
 * Parses the whole version-check response into AppVersionBean. It tells ChannelPresenter's view
 * whether the check worked and whether a target version is set.
 */
package com.telrotra.module.main.presenter;

import android.text.TextUtils;

import com.telrotra.common.bean.AppVersionBean;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;

import org.json.JSONObject;

/**
 * Reports the version check to the view as (ok, bean, flag). Every path makes exactly one
 * onVersionChecked call.
 */
class VersionCheckCallback implements ResponseCallback {
    final ChannelPresenter presenter;

    VersionCheckCallback(ChannelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject object) {
        try {
            AppVersionBean versionBean = (AppVersionBean)ApiConfig.gson.fromJson(object.toString(), AppVersionBean.class);
            // A non-empty target version gives the flag false, and an empty or null one gives
            // true. For example, a response without targetVersion yields (true, bean, true).
            if (!TextUtils.isEmpty(versionBean.getTargetVersion())) {
                this.presenter.view.onVersionChecked(true, versionBean, false);
            } else {
                this.presenter.view.onVersionChecked(true, versionBean, true);
            }
        } catch (Exception e) {
            // A parse error is reported with the same (false, null, false) values as a network
            // failure.
            e.printStackTrace();
            this.presenter.view.onVersionChecked(false, (AppVersionBean)null, false);
        }

    }

    @Override
    public void onFailure(ErrorResponeBean bean) {
        this.presenter.view.onVersionChecked(false, (AppVersionBean)null, false);
    }
}
