/*
 * Handles the response of a home-screen refresh. It works like the first-load callback, except
 * that items go to onMoreChannelsLoaded and a failure posts the two-item fallback task.
 */
package com.telrotra.module.live.presenter;

import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.module.live.bean.LiveListItemBean;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class HomeMoreCallback implements ResponseCallback {
    final LiveHomePresenter presenter;

    HomeMoreCallback(LiveHomePresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        try {
            Type type = new HomeMoreType(this).getType();
            // Updating the snapshot number here keeps the next refresh on the snapshot the server
            // just returned.
            presenter.view.setChannelsSnapShotNumber(jsonObject.getInt("channelsSnapShotNumber"));
            ArrayList<LiveListItemBean> list = ApiConfig.gson.fromJson(jsonObject.getString("tvChannels"), type);
            // Every parsed item gets the same fixed photo URL in place of any sent value.
            for(int i=0;i<list.size();i++){
                list.get(i).setPhotoUrl("http://img3.imgtn.bdimg.com/it/u=3007645819,177455456&fm=21&gp=0.jpg");
            }
            presenter.view.onMoreChannelsLoaded(list);


        } catch (JSONException e) {
            // A missing key is only logged; the view gets neither items nor an error.
            e.printStackTrace();

        }
    }

    @Override
    public void onFailure(ErrorResponeBean errorResponseBean) {

        // The fallback runs on the Handler's thread, the one that created the presenter.
        presenter.handler.post(new HomeMoreFallbackTask(this));

    }
}
