/*
 * Parses a network response for the owning ChannelListPresenter's view into onChannelsLoaded.
 * "viewList" becomes a List<LiveListItemBean> through ViewListTypeToken, and "viewCount" becomes
 * an int total.
 */
package com.telrotra.module.live.presenter;

import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

class ViewListCallback implements ResponseCallback {
    final ChannelListPresenter owner;

    ViewListCallback(ChannelListPresenter channellistpresenter) {
        owner = channellistpresenter;
    }

    @Override
    public void onSuccess(JSONObject response){
        try {
            Type type = (new ViewListTypeToken(this)).getType();
            List videoViews = (List)ApiConfig.gson.fromJson(response.getString("viewList"), type);
            int total = ((Integer)ApiConfig.gson.fromJson(response.getString("viewCount"), Integer.class)).intValue();
            owner.view.onChannelsLoaded(videoViews, total);
        } catch(Exception e) {
            // Any exception from getString or Gson, including unboxing a null count, reports a
            // null list and zero total, matching onFailure.
            owner.view.onChannelsLoaded(null, 0);
        }
    }

    @Override
    public void onFailure(ErrorResponeBean errorresponsebean) {
        owner.view.onChannelsLoaded(null, 0);
    }
}
