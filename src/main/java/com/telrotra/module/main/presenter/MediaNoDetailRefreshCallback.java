/*
 * Parses a refresh response for one media page the same way as MediaNoDetailLoadMoreCallback, but
 * reports to the view's showNewsList instead of showMoreNews. A network failure or any exception
 * leads to showNewsList with an empty list and snapshot 0.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.module.main.bean.MediaNODetialBean;
import com.telrotra.module.main.bean.VideoSourceBean;

import java.util.ArrayList;

import org.json.JSONObject;

class MediaNoDetailRefreshCallback implements ResponseCallback {
    final MediaNoDetailPresenter presenter;

    MediaNoDetailRefreshCallback(MediaNoDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            MediaNODetialBean mediaNODetialBean = ApiConfig.gson.fromJson(response.toString(), MediaNODetialBean.class);
            for (int i = 0; i < mediaNODetialBean.getNewsList().size(); i++) {
                // videoUrl carries nested JSON, which Gson parses into a VideoSourceBean. Null or
                // empty values are skipped, so those items keep no source bean.
                if (mediaNODetialBean.getNewsList().get(i).getVideoUrl() != null && !"".equals(mediaNODetialBean.getNewsList().get(i).getVideoUrl())) {
                    mediaNODetialBean.getNewsList().get(i).setVideoSourceBean(ApiConfig.gson.fromJson(mediaNODetialBean.getNewsList().get(i).getVideoUrl(), VideoSourceBean.class));
                }
            }
            presenter.view.showNewsList(mediaNODetialBean.getNewsList(),mediaNODetialBean.getSnapShotNumber());
        } catch (Exception e) {
            presenter.view.showNewsList(new ArrayList<MediaNODetialBean>(),0);
        }
    }

    @Override
    public void onFailure(ErrorResponeBean error) {
        presenter.view.showNewsList(new ArrayList<MediaNODetialBean>(),0);
    }
}
