/*
 * Merges the server's subscription list with the caller's locally held subscriptions and hands the
 * combined list to SubscribePresenter.onSubscriptionsLoaded. Server entries come first, rebuilt
 * from their string media id and timestamp. The map's values follow in the map's iteration order.
 * An item present in both sources is not combined, so it appears once from each.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.module.main.bean.SubscribeBean;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

class SubscribeMergeCallback implements ResponseCallback {

    final SubscribePresenter presenter;

    /**
     * A raw Map from the caller's cache. Its values must be SubscribeBean, or the cast in
     * onSuccess throws ClassCastException.
     */
    final Map localSubscriptions;

    SubscribeMergeCallback(SubscribePresenter presenter, Map cacheMap) {
        this.presenter = presenter;
        this.localSubscriptions = cacheMap;
    }

    @Override
    public void onSuccess(JSONObject json) {
        try {
            TypeToken<List<SubscribeBean>> typeToken = new SubscribeMergeTypeToken(this);
            Type type = typeToken.getType();
            List<SubscribeBean> serverSubscriptions = ApiConfig.gson.fromJson(json.getString("subscriptionList"), type);
            // A JSON null list is treated as empty, so the cached local entries are still
            // returned.
            if (serverSubscriptions == null) {
                serverSubscriptions = new ArrayList<>();
            }

            ArrayList<SubscribeBean> result = new ArrayList<>();
            for (int i = 0; i < serverSubscriptions.size(); i++) {
                SubscribeBean beanFromServer = new SubscribeBean();
                // For example, "123" becomes 123. A null or non-numeric id or timestamp throws
                // NumberFormatException, which the catch below does not handle.
                beanFromServer.setWeMediaSid(Long.parseLong(serverSubscriptions.get(i).getMediaId()));
                beanFromServer.setLastViewTime(Long.parseLong(serverSubscriptions.get(i).getTimestamp()));
                result.add(beanFromServer);
            }

            // Two server entries and three cached values give five items, with the server ones
            // first.
            if (localSubscriptions != null && localSubscriptions.size() > 0) {
                Set localElementSet = localSubscriptions.entrySet();
                Iterator iterator = localElementSet.iterator();
                while (iterator.hasNext()) {
                    Map.Entry mapEntry = (Map.Entry) iterator.next();
                    result.add((SubscribeBean) mapEntry.getValue());
                }
            }

            presenter.onSubscriptionsLoaded(result);

        } catch (JSONException | JsonParseException e) {
            e.printStackTrace();
            // A missing subscriptionList or bad JSON skips the merge and reports null, so the
            // local entries are not delivered either.
            presenter.view.onSubscribesLoaded(null);
        }

    }

    @Override
    public void onFailure(ErrorResponeBean error) {
        presenter.view.onSubscribesLoaded(null);
    }
}
