/*
 * Turns a reply for the day's discover list into a DiscoverTodayRequestBean for TodayPresenter's
 * view. Success parses the whole response, fills display fields on each item and marks the bean
 * successful. Failure sends a new bean marked unsuccessful. Both outcomes arrive through
 * onTodayLoaded, so the view must read the success flag.
 */
package com.telrotra.module.discover.presenter;

import android.text.TextUtils;

import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.common.util.TimeUtils;
import com.telrotra.module.discover.bean.DiscoverTodayBean;
import com.telrotra.module.discover.bean.DiscoverTodayRequestBean;
import com.telrotra.module.discover.bean.ImageUrlBean;
import com.telrotra.module.main.bean.VideoSourceBean;

import org.json.JSONObject;

class TodayCallback implements ResponseCallback{
    final TodayPresenter presenter;

    TodayCallback(TodayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject response) {
        DiscoverTodayRequestBean requestBean = ApiConfig.gson.fromJson(response.toString(), DiscoverTodayRequestBean.class);
        for(DiscoverTodayBean discoverTodayBean : requestBean.getResultList()){
            // createTime must hold a decimal number string; otherwise Long.parseLong throws
            // NumberFormatException out of onSuccess. The parsed value goes to TimeUtils.timeAgo,
            // and the result replaces the field.
            discoverTodayBean.setCreateTime(TimeUtils.timeAgo(Long.parseLong(discoverTodayBean.getCreateTime())));
            String imageUrlsStr = discoverTodayBean.getCoverUrl();
            if (!TextUtils.isEmpty(imageUrlsStr)) {
                // coverUrl and videoUrl contain JSON text. Each is parsed only when non-empty,
                // into ImageUrlBean or VideoSourceBean, and its setter is skipped otherwise.
                discoverTodayBean.setImageUrls(ApiConfig.gson.fromJson(imageUrlsStr, ImageUrlBean.class));
            }
            if(discoverTodayBean.getVideoUrl() != null && !"".equals(discoverTodayBean.getVideoUrl())){
                discoverTodayBean.setVideoSourceBean(ApiConfig.gson.fromJson(discoverTodayBean.getVideoUrl(), VideoSourceBean.class));
            }
        }
        requestBean.setSuccess(true);
        presenter.view.onTodayLoaded(requestBean);
    }

    @Override
    public void onFailure(ErrorResponeBean error) {
        DiscoverTodayRequestBean requestBean = new DiscoverTodayRequestBean();
        requestBean.setSuccess(false);
        if(error != null){
            // A null error still produces a bean marked unsuccessful, just without an error
            // attached.
            requestBean.setErrorBean(error);
        }
        presenter.view.onTodayLoaded(requestBean);
    }
}
