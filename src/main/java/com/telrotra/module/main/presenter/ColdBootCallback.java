/*
 * Marks the stored app-info record as cold-booted after the channel reload started on a version
 * change succeeds. On failure the flag stays false, so the next start tries again.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.common.bean.AppInfoBean;
import com.telrotra.common.db.AppInfoDao;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;

import org.json.JSONObject;

class ColdBootCallback implements ResponseCallback {
    final AppStartPresenter presenter;
    final AppInfoDao appDb;

    ColdBootCallback(AppStartPresenter presenter, AppInfoDao appInfoDao) {
        this.presenter = presenter;
        this.appDb = appInfoDao;
    }

    @Override
    public void onSuccess(JSONObject json) {
        // There is no null check here. onAppStart only uses this callback inside the branch where
        // a record already exists.
        AppInfoBean appInfo = appDb.queryFirst();
        appInfo.setColdBoot(true);
        appDb.replace(appInfo);
    }

    @Override
    public void onFailure(ErrorResponeBean error) {
    }
}
