package com.telrotra.module.discover.presenter;

import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.module.discover.bean.DiscoverMediaBean;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

/**
 * Delivers the next page of media to onMediaListAppended.
 */
class MediaListMoreCallback implements ResponseCallback{
    final DiscoverMediaPresenter presenter;

    MediaListMoreCallback(DiscoverMediaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            Type type = new MediaListMoreType(this).getType();
            List<DiscoverMediaBean> discoverMediaBeen = ApiConfig.gson.fromJson(response.getString("mediaList"), type);
            presenter.view.onMediaListAppended(discoverMediaBeen);
        } catch (Exception e) {
            // Parse errors and network failures both go to clearMediaList, the same method the
            // refresh path uses, so the view sees one failure path for both requests.
            presenter.view.clearMediaList();
        }
    }

    @Override
    public void onFailure(ErrorResponeBean error) {
        presenter.view.clearMediaList();
    }
}
