/*
 * Turns a favourites reply into the set of favourited news ids and hands it to the news view. The
 * JSON object is re-serialised and parsed by Gson into a bean whose favourite list supplies the
 * ids, and a failed request is dropped.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.module.mine.bean.CollectIdTimeBean;
import com.telrotra.module.mine.bean.MineCollectIdsRequestBean;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

class CollectIdsCallback implements ResponseCallback {
    final NewsPresenter presenter;

    CollectIdsCallback(NewsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject json) {
        // A Gson parse error here is not caught, so it leaves this method and the view is not
        // called.
        MineCollectIdsRequestBean list = ApiConfig.gson.fromJson(json.toString(),
                MineCollectIdsRequestBean.class);
        // A set, so a news id listed twice is passed only once.
        Set<Integer> collectIds = new HashSet<>();
        if (list != null && list.getFavoriteList() != null
                && list.getFavoriteList().size() > 0)  {
            for (CollectIdTimeBean timeBean : list.getFavoriteList()) {
                collectIds.add((int) timeBean.getNewsId());
            }
            // Reached only when at least one favourite came back; a missing or empty list does not
            // call the view at all.
            presenter.view.onCollectIdsUpdated(collectIds);
        }
    }

    @Override
    public void onFailure(ErrorResponeBean errorResponeBean) {
        // Silently handle collection IDs failure
    }
}
