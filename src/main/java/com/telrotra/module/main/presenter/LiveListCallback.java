/*
 * Parses a first page of live channels, adjusts each item, and shows the list with its total in
 * the live list view. An item's avatar field may hold JSON whose "bg" entry becomes the photo URL,
 * and its valid time is shifted from relative to absolute. A parse failure or a request failure
 * ends the load through finishLoading.
 */
package com.telrotra.module.main.presenter;

import android.text.TextUtils;

import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.module.live.bean.LiveListItemBean;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class LiveListCallback implements ResponseCallback {
    final LivePresenter2 presenter;

    LiveListCallback(LivePresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject resultObj) {
        List<LiveListItemBean> beans = null;
        try {
            Type typeList = new LiveListTypeToken(this).getType();
            // getString throws on a missing "items", which also lands in finishLoading.
            beans = ApiConfig.gson.fromJson(resultObj.getString("items"), typeList);
            // Gson returns null for a JSON null "items", so size() throws here and the whole load
            // ends in finishLoading.
            for (int k = 0; k < beans.size(); k++) {
                if (!TextUtils.isEmpty(beans.get(k).getAvatarUrl())) {
                    try {
                        // The avatar string is tried as JSON; a plain URL makes the constructor
                        // throw, which is logged and skipped, so that item keeps its photo URL.
                        JSONObject obj = new JSONObject(beans.get(k).getAvatarUrl());
                        if (!TextUtils.isEmpty(obj.optString("bg"))) {
                            beans.get(k).setPhotoUrl(obj.optString("bg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // -1 is left as is; any other value is taken as relative to now, so 60000 becomes
                // the current epoch millis plus 60000.
                if (beans.get(k).getVideoValidTime() != -1) {
                    beans.get(k).setVideoValidTime(beans.get(k).getVideoValidTime() + System.currentTimeMillis());
                }
            }
            // total arrives as a string; a non-numeric value throws and ends the load in
            // finishLoading, so no list is shown.
            int total = Integer.parseInt(resultObj.getString("total"));
            presenter.view.showLiveList(beans, total);
        } catch (Exception e) {
            e.printStackTrace();
            presenter.view.finishLoading();
        }
    }

    @Override
    public void onFailure(ErrorResponeBean errorResponeBean) {
        presenter.view.finishLoading();

    }
}
