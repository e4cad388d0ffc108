/*
 * Answers VideoPresenter.checkVideoCollected when the item is not in local favorites and a user is
 * logged in. It parses the server's favorite list and tells the view whether newsId appears in it.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.module.mine.bean.CollectIdTimeBean;
import com.telrotra.module.mine.bean.MineCollectIdsRequestBean;

import java.util.Iterator;

import org.json.JSONObject;

class CollectStatusCallback implements ResponseCallback {
    final VideoPresenter owner;
    final long newsId;

    CollectStatusCallback(VideoPresenter owner, long newsId) {
        this.owner = owner;
        this.newsId = newsId;
    }

    @Override
    public void onSuccess(JSONObject response) {
        MineCollectIdsRequestBean bean = (MineCollectIdsRequestBean) ApiConfig.gson.fromJson(response.toString(), MineCollectIdsRequestBean.class);
        boolean collected = false;
        // A null bean or a null or empty list leaves collected false.
        if (bean != null && bean.getFavoriteList() != null && bean.getFavoriteList().size() > 0) {
            Iterator iterator = bean.getFavoriteList().iterator();

            // The scan stops at the first entry whose id equals newsId. For example, ids [7, 12]
            // with newsId 12 match on the second item, while newsId 9 runs the iterator out and
            // leaves false.
            search:
            while (true) {
                CollectIdTimeBean item;
                do {
                    if (!iterator.hasNext()) {
                        break search;
                    }

                    item = (CollectIdTimeBean) iterator.next();
                } while (item.getNewsId() != this.newsId);

                collected = true;
                break;
            }
        }

        this.owner.view.setEmptyState(collected);
    }

    @Override
    public void onFailure(ErrorResponeBean error) {
        // A failed request is reported as not collected, the same as an empty list.
        this.owner.view.setEmptyState(false);
    }
}
