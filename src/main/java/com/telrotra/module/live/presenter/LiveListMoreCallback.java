/*
 * Handles a next-page load of the live list screen. It follows the same steps as the first-load
 * callback, but delivers through onMoreChannelsLoaded, so the view can append the items instead of
 * replacing its list.
 */
package com.telrotra.module.live.presenter;

import android.text.TextUtils;

import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.module.live.bean.LiveListItemBean;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class LiveListMoreCallback implements ResponseCallback {
    final LiveListPresenter presenter;

    LiveListMoreCallback(LiveListPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            Type type = new LiveListMoreType(this).getType();
            // The next page request should use this newly stored snapshot number, so paging stays
            // on one server snapshot.
            presenter.view.setChannelsSnapShotNumber(response.getInt("channelsSnapShotNumber"));
            ArrayList<LiveListItemBean> list = ApiConfig.gson.fromJson(response.getString("tvChannels"), type);
            for(int i=0;i<list.size();i++){
                LiveListItemBean data = list.get(i);
                // Only a non-empty bg inside the avatar JSON replaces the item's photo URL.
                if(!TextUtils.isEmpty(data.getAvatarUrl())){
                    try {
                        JSONObject object = new JSONObject(data.getAvatarUrl());
                        if(!TextUtils.isEmpty(object.optString("bg"))){
                            data.setPhotoUrl(object.optString("bg"));
                        }
                    } catch (JSONException e) {
                        // A bad avatar string is logged, and that item stays in the page with its
                        // original photo.
                        e.printStackTrace();
                    }
                }
                // 计算视频过期时间点
                if(data.getVideoValidTime() != -1) {
                    // For example 60000 remaining at 5,000,000 gives 5,060,000; -1 means no expiry
                    // and is not changed.
                    list.get(i).setVideoValidTime(data.getVideoValidTime() + System.currentTimeMillis());
                }
            }
            presenter.view.onMoreChannelsLoaded(list);
        } catch (JSONException e) {
            e.printStackTrace();
            // A missing snapshot number or tvChannels key is reported the same way as a network
            // failure.
            presenter.view.onLoadFailed();
        }
    }

    @Override
    public void onFailure(ErrorResponeBean errorResponseBean) {
        presenter.view.onLoadFailed();
    }
}
