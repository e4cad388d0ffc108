/*
 * Builds the favorites list from the server's detail reply to syncFavorites. Each id/time entry
 * becomes a fallback row keyed by news id and marked netDel 1. A server item whose sid is already
 * among those keys takes over the key with netDel 0 and keeps the saved favorite time. The rows
 * are then sorted newest first and handed to the view. A null parse result or a failed request
 * gives the view a null list and an error message.
 */
package com.telrotra.module.mine.account;

import android.text.TextUtils;

import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.common.util.TimeUtils;
import com.telrotra.module.discover.bean.ImageUrlBean;
import com.telrotra.module.mine.bean.CollectIdTimeBean;
import com.telrotra.module.mine.bean.MineCollectBean;
import com.telrotra.module.mine.bean.MineCollectListRequestBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

class FetchCollectListCallback implements ResponseCallback {
    final CollectPresenter presenter;
 
    /**
     * The id/time entries passed to syncFavorites. The list is raw and is cast to
     * CollectIdTimeBean when read.
     */
    final List localItems;

   FetchCollectListCallback (CollectPresenter presenter,List localItems) {
        this.presenter = presenter;
        this.localItems = localItems;
    }

    @Override
    public void onSuccess(JSONObject result) {
        // Without a view nothing is built or reported.
        if(presenter. view==null){
            return;
        }
        MineCollectListRequestBean listBean = ApiConfig.gson.fromJson(result.toString(),
                MineCollectListRequestBean.class);
        if (listBean != null) {
            List<MineCollectBean> items = listBean.getNewsList();
            // Keyed by news id, so each favorite gives at most one row. Server items only replace
            // keys that are already present.
            Map<Long, MineCollectBean> merged = new HashMap<Long, MineCollectBean>();
            MineCollectBean newsItem;
            if (localItems != null && localItems.size() > 0) {
                for (CollectIdTimeBean idTime : (List<CollectIdTimeBean>) localItems) {
                    newsItem = new MineCollectBean();
                    newsItem.setSid(idTime.getNewsId());
                    newsItem.setTitle(idTime.getTitle());
                    newsItem.setWeMediaName(idTime.getWeMediaName());
                    newsItem.setImageUrl(idTime.getImageUrl());
                    // The stored time must be a decimal millisecond string, or Long.parseLong
                    // below throws.
                    newsItem.setSortTimestamp(idTime.getTimestamp());
                    // 收藏时间用于排序，显示时格式化为日期。
                    newsItem.setTimestamp(TimeUtils.formatDate(
                            Long.parseLong(idTime.getTimestamp()), "yyyy-MM-dd"));
                    newsItem.setVideoTimeLength(idTime.getVideoTimeLength());
                    // 1 marks a row built only from local data. It becomes 0 when the server
                    // returns the item.
                    newsItem.setNetDel(1);
                    // An empty or null saved image url gives layout 0, and any other url gives 1.
                    if (TextUtils.isEmpty(newsItem.getImageUrl())) {
                        newsItem.setType(0);
                    } else {
                        newsItem.setType(1);
                    }
                    merged.put(idTime.getNewsId(), newsItem);
                }
            }
            if (items != null && items.size() > 0) {
                for (MineCollectBean item : items) {
                    // coverUrl holds JSON. The first entry of getS() is used first, then the first
                    // entry of getL(); if both are empty the row becomes type 0. An item with no
                    // coverUrl keeps the type the server sent.
                    String coverUrl = item.getCoverUrl();
                    if (!TextUtils.isEmpty(coverUrl)) {
                        ImageUrlBean urlBean = ApiConfig.gson.fromJson(coverUrl, ImageUrlBean.class);
                        if (urlBean.getS() != null && urlBean.getS().size() > 0) {
                            item.setType(1);
                            item.setImageUrl(urlBean.getS().get(0));
                        } else if (urlBean.getL() != null && urlBean.getL().size() > 0) {
                            item.setType(1);
                            item.setImageUrl(urlBean.getL().get(0));
                        } else {
                            item.setType(0);
                        }
                    }
                    // A server item whose sid is not in the id/time list never enters merged, so
                    // it is dropped.
                    if (merged.containsKey(item.getSid())) {
                        item.setTimestamp(TimeUtils.formatDate(
                                Long.parseLong(merged.get(item.getSid()).getSortTimestamp()),
                                "yyyy-MM-dd"));
                        item.setNetDel(0);
                        item.setSortTimestamp(merged.get(item.getSid()).getSortTimestamp());

                        // The server item replaces the local fallback row under the same key, and
                        // carries over the favorite time taken from the local entry.
                        merged.remove(item.getSid());
                        merged.put(item.getSid(), item);
                    }
                }
            }
            List<MineCollectBean> ret = new ArrayList<MineCollectBean>();

            // HashMap order is arbitrary, so the sort below alone sets the display order.
            for (Map.Entry<Long, MineCollectBean> next : merged.entrySet()) {
                ret.add(next.getValue());
            }
            // 按收藏时间排序
            Collections.sort(ret, presenter.mineCollectComparator);
            presenter. view.onCollectsLoaded(ret, null);
        } else {
            // A null bean from Gson is reported as a network error with a null list, not as an
            // empty list.
            presenter. view.onCollectsLoaded(null, "网络异常,获取失败");
        }
    }

    @Override
    public void onFailure(ErrorResponeBean error) {
        if(presenter. view==null){
            return;
        }
        presenter. view.onCollectsLoaded(null, "网络异常");

    }
}
