/*
 * Handles a channel refresh: parses the news list and snapshot number, then compares the snapshot
 * with the one stored for the channel. A matching snapshot means nothing new, so the view gets an
 * empty list. Otherwise a non-empty list replaces the channel's cache and timestamp before the
 * view gets it. Parse errors and failed requests call onRefreshComplete.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.common.util.NewsConverter;
import com.telrotra.module.main.bean.NewBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class RefreshNewsCallback implements ResponseCallback {
    final NewsPagePresenter presenter;
    final int channelId;

    RefreshNewsCallback(NewsPagePresenter presenter, int channelId) {
        this.presenter = presenter;
        this.channelId = channelId;
    }

    @Override
    public void onSuccess(JSONObject resultObj) {
        List<NewBean> newBeanList = null;
        try {
            Type typeList = new RefreshNewsTypeToken(this).getType();
            newBeanList = ApiConfig.gson.fromJson(resultObj.getString("newsList"), typeList);
            long snapShot = resultObj.getLong("snapShotNumber");
            // For example, a stored value of 1000 and a reply of 1000 give an empty list, while a
            // reply of 1005 goes on to the cache update.
            if (snapShot == presenter.model.getNewsTimestamp(presenter.context, channelId)) {
                ArrayList<NewBean> _data = new ArrayList<NewBean>();
                presenter.view.onNewsLoaded(_data, snapShot);
            } else {
                NewsConverter.normalizeList(newBeanList);
                // An empty reply leaves the old cache and timestamp in place but still reaches the
                // view.
                if (newBeanList.size() != 0) {
                    // Removing first means the saved cache holds this reply's items and none of
                    // the earlier ones.
                    presenter.model.removeCachedNews(presenter.context, channelId);
                    presenter.model.saveNewsList(presenter.context, newBeanList, channelId);
                    presenter.model.saveNewsTimestamp(presenter.context, channelId, snapShot, 2);
                }
                presenter.view.onNewsLoaded(newBeanList, snapShot);
            }

        } catch (Exception e) {
            e.printStackTrace();
            presenter.view.onRefreshComplete();
        }
    }

    @Override
    public void onFailure(ErrorResponeBean errorResponeBean) {
        presenter.view.onRefreshComplete();
    }
}
