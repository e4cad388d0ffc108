/*
 * Decides whether one news id is among the signed-in user's favorites fetched from the server, and
 * reports the answer to the view through onLoaded.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.module.mine.bean.CollectIdTimeBean;
import com.telrotra.module.mine.bean.MineCollectIdsRequestBean;

import java.util.Iterator;

import org.json.JSONObject;

class CollectCheckCallback implements ResponseCallback {
    final CollectPresenter presenter;
    final int newsId;

    CollectCheckCallback(CollectPresenter presenter, int newsId) {
        this.presenter = presenter;
        this.newsId = newsId;
    }

    @Override
    public void onSuccess(JSONObject object) {
        // The whole response object is parsed into MineCollectIdsRequestBean, not just a single
        // field.
        MineCollectIdsRequestBean requestBean = (MineCollectIdsRequestBean)ApiConfig.gson.fromJson(object.toString(), MineCollectIdsRequestBean.class);
        if (requestBean != null && requestBean.getFavoriteList() != null && requestBean.getFavoriteList().size() > 0) {
            Iterator iterator = requestBean.getFavoriteList().iterator();

            // look for the news id among the user's favorites
            CollectIdTimeBean item;
            // The loop reports false and returns once the iterator runs out. It exits to report
            // true at the first item whose news id equals newsId; for example, ids [3, 7] with
            // newsId 7 stop at the second item.
            do {
                if (!iterator.hasNext()) {
                    this.presenter.view.onLoaded(false);
                    return;
                }

                item = (CollectIdTimeBean)iterator.next();
            } while(item.getNewsId() != this.newsId);

            this.presenter.view.onLoaded(true);
        } else {
            this.presenter.view.onLoaded(false);
        }
    }

    @Override
    public void onFailure(ErrorResponeBean bean) {
        // A failed fetch is reported the same way as "not a favorite".
        this.presenter.view.onLoaded(false);
    }
}
