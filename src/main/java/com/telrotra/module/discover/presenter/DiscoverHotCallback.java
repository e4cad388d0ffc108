/*
 * Turns the hot list response into a DiscoverHotRequestBean and hands it to the presenter's view.
 * On success each item is rewritten in place before delivery. On failure the view instead gets an
 * empty bean with success false and the error bean, if one was given.
 */
package com.telrotra.module.discover.presenter;

import android.text.TextUtils;

import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.common.util.TimeUtils;
import com.telrotra.module.discover.bean.DiscoverHotBean;
import com.telrotra.module.discover.bean.DiscoverHotRequestBean;
import com.telrotra.module.discover.bean.ImageUrlBean;
import com.telrotra.module.main.bean.VideoSourceBean;

import org.json.JSONObject;

class DiscoverHotCallback implements ResponseCallback {
    final DiscoverHotPresenter presenter;

    DiscoverHotCallback(DiscoverHotPresenter presenter) { this.presenter = presenter; }

    @Override
    public void onSuccess(JSONObject response) {
        DiscoverHotRequestBean requestBean = ApiConfig.gson.fromJson(response.toString(),DiscoverHotRequestBean.class);
        // Expects a resultList in the response. Each item is changed in place, so the delivered
        // beans no longer hold the raw server values.
        for(DiscoverHotBean bean:requestBean.getResultList()){
            // createTime must be a numeric string that Long.parseLong accepts; it is replaced by
            // the text that TimeUtils.timeAgo returns.
            bean.setCreateTime(TimeUtils.timeAgo(Long.parseLong(bean.getCreateTime())));
            String coverUrl = bean.getCoverUrl();
            if (!TextUtils.isEmpty(coverUrl)) {
                // coverUrl holds JSON text that is decoded into an ImageUrlBean, not a plain URL.
                ImageUrlBean imageUrlBean = ApiConfig.gson.fromJson(coverUrl, ImageUrlBean.class);
                bean.setImageUrls(imageUrlBean);
            }
            if (bean.getVideoUrl()!=null&&!"".equals(bean.getVideoUrl())) {
                VideoSourceBean videoSourceBean = ApiConfig.gson.fromJson(bean.getVideoUrl(),VideoSourceBean.class);
                bean.setVideoSourceBean(videoSourceBean);
            }
        }
        requestBean.setSuccess(true);
        presenter.view.onHotResult(requestBean);
    }

    @Override
    public void onFailure(ErrorResponeBean errorBean) {
        DiscoverHotRequestBean requestBean = new DiscoverHotRequestBean();
        requestBean.setSuccess(false);
        if(errorBean!=null) {
            requestBean.setErrorBean(errorBean);
        }
        presenter.view.onHotResult(requestBean );
    }
}
