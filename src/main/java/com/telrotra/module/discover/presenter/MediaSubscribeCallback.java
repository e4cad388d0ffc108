/*
 * Tells DiscoverMediaPresenter's view whether a subscribe request for one media item succeeded.
 * Success passes back the item and the list position captured when the request was made. Failure
 * passes null and -1, which the view must treat as no update.
 */
package com.telrotra.module.discover.presenter;

import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.module.discover.bean.DiscoverMediaBean;

import org.json.JSONObject;

class MediaSubscribeCallback implements ResponseCallback{
    final DiscoverMediaPresenter presenter;
    final DiscoverMediaBean mediaBean;
    final int position;

    MediaSubscribeCallback(DiscoverMediaPresenter presenter, DiscoverMediaBean mediaBean, int position) {
        this.presenter = presenter;
        this.mediaBean = mediaBean;
        this.position = position;
    }

    @Override
    public void onSuccess(JSONObject response) {
        presenter.view.onMediaItemUpdated(mediaBean, position);
    }

    @Override
    public void onFailure(ErrorResponeBean error) {
        presenter.view.onMediaItemUpdated(null, -1);
    }
}
