/*
 * Parses a network response for the owning ChannelListPresenter's view. On success Gson turns the
 * string under "viewList" into a List<LiveListItemBean>, using ViewCountTypeToken to carry the
 * generic type, and the string under "viewCount" into an int total, then both go to
 * onMoreChannelsLoaded.
 */
package com.telrotra.module.live.presenter;

import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

class ViewCountCallback
    implements ResponseCallback
{

    final ChannelListPresenter owner;

    ViewCountCallback(ChannelListPresenter channellistpresenter)
    {
        owner = channellistpresenter;
    }

    @Override
    public void onSuccess(JSONObject response)
    {
        int total;
        try
        {
            Type type = (new ViewCountTypeToken(this)).getType();
            List videoViews = (List)ApiConfig.gson.fromJson(response.getString("viewList"), type);
            total = ((Integer)ApiConfig.gson.fromJson(response.getString("viewCount"), Integer.class)).intValue();
            owner.view.onMoreChannelsLoaded(videoViews, total);
        }
        catch (Exception e)
        {
            // A missing key, malformed JSON or a null count that fails unboxing all land here and
            // report a null list and zero, the same as onFailure.
            owner.view.onMoreChannelsLoaded(null, 0);
        }
    }

    @Override
    public void onFailure(ErrorResponeBean errorresponsebean)
    {
        owner.view.onMoreChannelsLoaded(null, 0);
    }
}
