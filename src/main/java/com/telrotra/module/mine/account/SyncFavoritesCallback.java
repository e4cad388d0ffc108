/*
 * Reconciles local favorites with the server's favorite ids for a signed-in user during
 * loadCollects. Server ids not known locally are appended to merged, and ids found on both sides
 * are taken out of local. Whatever is left in local is uploaded. merged is then sorted newest
 * first and passed to syncFavorites for details, or an empty list is shown if merged is empty.
 */
package com.telrotra.module.mine.account;

import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.module.mine.bean.CollectIdTimeBean;
import com.telrotra.module.mine.bean.MineCollectBean;
import com.telrotra.module.mine.bean.MineCollectIdsRequestBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

class SyncFavoritesCallback implements ResponseCallback {
    final CollectPresenter presenter;
    /**
     * Maps news id to local entry, built by loadCollects. It is used to find which local bean to
     * drop.
     */
    final Map favoriteMap;

    /**
     * Starts as a copy of the local entries and gains the entries that exist only on the server.
     */
    final List merged;


    /**
     * Changed here: entries also found on the server are removed, so at the end it holds only the
     * local-only favorites.
     */
    final List local;

   SyncFavoritesCallback (CollectPresenter param, Map favoriteMap, List merged, List local) {
        this.presenter = param;

        this.favoriteMap = favoriteMap;
        this.merged = merged;
        this.local = local;
    }

    @Override
    public void onSuccess(JSONObject result) {
        MineCollectIdsRequestBean idsBean = ApiConfig.gson.fromJson(result.toString(),
                MineCollectIdsRequestBean.class);
        if (idsBean != null && (idsBean.getFavoriteList() != null && idsBean.getFavoriteList().size() > 0)) {
            for (CollectIdTimeBean remote : idsBean.getFavoriteList()) {
                if (!favoriteMap.containsKey(remote.getNewsId())) {
                    merged. add(remote);
                } else {
                    // Example: local {1, 2} and server {2, 3} make merged {1, 2, 3}, shrink local
                    // to {1}, and upload only 1.
                    local. remove(favoriteMap. get(remote. getNewsId()));
                }
            }
        }
        // What is left in local is not on the server yet (e.g. collected as a guest): upload it.
        if (local != null && local.size() > 0) {
            // Detail loading below starts without waiting for this upload to finish.
            presenter.repository.uploadFavorites(local, new BatchCollectCallback(presenter));
        }
        Collections.sort(merged, presenter.timeComparator);
        if (merged.size() > 0) {
            // 按收藏id拉取收藏详情
            List<Long> ids = new ArrayList<Long>();
            for (CollectIdTimeBean idTime : (List<CollectIdTimeBean>) merged) {
                ids.add(idTime.getNewsId());
            }
            presenter.syncFavorites(ids,merged);
        }else{
            if(presenter.view!=null){
                presenter.view.onCollectsLoaded(new ArrayList<MineCollectBean>(), null);
            }
        }
    }

    @Override
    public void onFailure(ErrorResponeBean error) {
        if(presenter. view!=null){
            presenter. view.onCollectsLoaded(null, "网络异常,获取失败");
        }
    }
}
