/*
 * Completes MinePresenter's favorite count for a signed-in user. The server's favorite ids are
 * added to a set that already holds the local ids, so an item saved on both sides counts once, and
 * the set's size is shown. A failed request shows nothing.
 */
package com.telrotra.module.mine.account;

import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.module.mine.bean.CollectIdTimeBean;
import com.telrotra.module.mine.bean.MineCollectIdsRequestBean;

import java.util.Set;

import org.json.JSONObject;

class FavoriteIdsCallback implements ResponseCallback {
    final MinePresenter presenter;
    final Set favoriteIds;

   FavoriteIdsCallback (MinePresenter param, Set favoriteIds) {
        this.presenter = param;

        this.favoriteIds = favoriteIds;
    }

    @Override
    public void onSuccess(JSONObject result) {
        MineCollectIdsRequestBean idsBean = ApiConfig.gson.fromJson(result.toString(),
                MineCollectIdsRequestBean.class);
        if (idsBean != null && (idsBean.getFavoriteList() != null && idsBean.getFavoriteList().size() > 0)) {
            for (CollectIdTimeBean remote : idsBean.getFavoriteList()) {
                favoriteIds. add(remote. getNewsId());
            }
        }
        // 个人中心界面的收藏数
        if (presenter. view!=null){
            // Example: local ids {1, 2} and server ids {2, 3} show a count of 3. An empty server
            // list shows only the local count.
            presenter. view.showCollectCount(favoriteIds.size());
        }
    }

    @Override
    public void onFailure(ErrorResponeBean error) {

    }
}
