/*
 * Sets the cold-boot flag after the first-start channel load succeeds, and creates the app-info
 * record if queryFirst finds none. On failure the flag keeps the false value saved at first start.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.common.bean.AppInfoBean;
import com.telrotra.common.db.AppInfoDao;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;

import org.json.JSONObject;

class ColdBootFlagCallback implements ResponseCallback {
    final AppStartPresenter presenter;
    final AppInfoDao appDb;

    ColdBootFlagCallback(AppStartPresenter presenter, AppInfoDao appInfoDao) {
        this.presenter = presenter;
        this.appDb = appInfoDao;
    }

    @Override
    public void onSuccess(JSONObject json) {
        AppInfoBean appInfo = appDb.queryFirst();
        if (appInfo != null) {
            appInfo.setColdBoot(true);
            appDb.replace(appInfo);
        } else {
            // A record created here carries only the flag; its version and boot time are not
            // filled in.
            appInfo = new AppInfoBean();
            appInfo.setColdBoot(true);
            appDb.replace(appInfo);
        }
    }

    @Override
    public void onFailure(ErrorResponeBean error) {
    }
}
