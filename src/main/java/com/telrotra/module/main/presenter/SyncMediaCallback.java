/*
 * Completes a subscription sync for LocalSubscribePresenter. It saves the current time as the last
 * sync time, parses the mediaList field of the reply and gives that list to the view. The saved
 * time is what syncSubscriptions stamps onto beans in the next sync.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.common.application.MyApplication;
import com.telrotra.common.bean.SubscribeLocalDBBean;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.common.util.CacheUtil;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

class SyncMediaCallback implements ResponseCallback {

    final LocalSubscribePresenter presenter;

    SyncMediaCallback(LocalSubscribePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject json) {
        try {
            // The sync time is saved before parsing, so it is kept even when the reply cannot be
            // read.
            CacheUtil.saveSyncTime(MyApplication.getInstance(), System.currentTimeMillis());
            TypeToken<List<SubscribeLocalDBBean>> typeToken = new SyncMediaTypeToken(this);
            Type type = typeToken.getType();
            List<SubscribeLocalDBBean> allList = ApiConfig.gson.fromJson(json.getString("mediaList"), type);
            presenter.view.onSynced(allList);
        } catch (Exception e) {
            e.printStackTrace();
            // If the view is null, the onSynced call above throws and execution lands here, where
            // this check skips a second call.
            if (presenter.view != null) {
                presenter.view.onSynced(null);
            }
        }
    }

    @Override
    public void onFailure(ErrorResponeBean error) {
        presenter.view.onSynced(null);
    }
}
