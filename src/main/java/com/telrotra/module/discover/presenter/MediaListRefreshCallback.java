/*
 * Parses the mediaList field of a refresh reply into DiscoverMediaBean objects and gives them to
 * DiscoverMediaPresenter's view as its new list. Any error, whether from the network or from
 * parsing, clears the view's list instead.
 */
package com.telrotra.module.discover.presenter;

import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.module.discover.bean.DiscoverMediaBean;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

class MediaListRefreshCallback implements ResponseCallback{
    final DiscoverMediaPresenter presenter;

    MediaListRefreshCallback(DiscoverMediaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            Type type = new MediaListRefreshType(this).getType();

            // getString throws JSONException when mediaList is absent, and the catch below turns
            // that into a cleared list.
            List<DiscoverMediaBean> discoverMediaBeen = ApiConfig.gson.fromJson(response.getString("mediaList"), type);
            presenter.view.onMediaListUpdated(discoverMediaBeen);
        } catch (Exception e) {
            presenter.view.clearMediaList();
        }
    }

    @Override
    public void onFailure(ErrorResponeBean error) {
        presenter.view.clearMediaList();
    }
}
