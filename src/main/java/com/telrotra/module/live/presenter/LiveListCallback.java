/*
 * Handles the first channel-list load of the live list screen. A success stores the snapshot
 * number, parses tvChannels, adjusts each item's photo and expiry, and delivers the list; a
 * missing key or a network failure calls onLoadFailed.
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

class LiveListCallback implements ResponseCallback {
    final LiveListPresenter presenter;

    LiveListCallback(LiveListPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            Type type = new LiveListType(this).getType();
            // Stored before parsing, so the snapshot number changes even if the list parse then
            // fails.
            presenter.view.setChannelsSnapShotNumber(response.getInt("channelsSnapShotNumber"));
            ArrayList<LiveListItemBean> list = ApiConfig.gson.fromJson(response.getString("tvChannels"), type);
            for(int i=0;i<list.size();i++){
                LiveListItemBean data = list.get(i);
                // avatarUrl holds a JSON object; only a non-empty bg value replaces the photo URL,
                // otherwise the parsed photo is kept.
                if(!TextUtils.isEmpty(data.getAvatarUrl())){
                    try {
                        JSONObject object = new JSONObject(data.getAvatarUrl());
                        if(!TextUtils.isEmpty(object.optString("bg"))){
                            data.setPhotoUrl(object.optString("bg"));
                        }
                    } catch (JSONException e) {
                        // A bad avatar string affects only that item, which keeps its original
                        // photo and stays in the list.
                        e.printStackTrace();
                    }
                }
                // 计算视频过期时间点
                if(data.getVideoValidTime() != -1) {
                    // Relative ms become an absolute expiry, for example 60000 at 2,000,000 gives
                    // 2,060,000; -1 stays as the never-expires mark.
                    list.get(i).setVideoValidTime(data.getVideoValidTime() + System.currentTimeMillis());
                }
            }
            presenter.view.onChannelsLoaded(list);
        } catch (JSONException e) {
            e.printStackTrace();
            // Only JSONException reaches here; a Gson parse error is not caught in this method.
            presenter.view.onLoadFailed();
        }
    }

    @Override
    public void onFailure(ErrorResponeBean errorResponseBean) {
        presenter.view.onLoadFailed();
    }
}
