/*
 * Merges the server's subscription entries with subscriptions kept locally, then hands the
 * combined list to MediaNoDetailPresenter.loadSubscriptionList, which starts a further request.
 * Each server entry becomes a fresh SubscribeBean that carries only the media id, as weMediaSid,
 * and the timestamp, as lastViewTime. A JSON, Gson or network failure ends in
 * showSubscriptionList(null), so the view must accept null.
 */
package com.telrotra.module.main.presenter;

import com.google.gson.JsonParseException;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.module.main.bean.SubscribeBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

class SubscriptionMergeCallback implements ResponseCallback {
    final MediaNoDetailPresenter presenter;
    /**
     * This is a raw Map whose values are read as SubscribeBean. Its keys are never used, and a
     * null or empty map adds nothing.
     */
    final Map localSubscriptions;

    SubscriptionMergeCallback(MediaNoDetailPresenter presenter, Map weMediaIds) {
        this.presenter = presenter;
        this.localSubscriptions = weMediaIds;
    }
    @Override
    public void onSuccess(JSONObject response) {
        try {
            Type type = new SubscriptionListTypeToken(this).getType();
            List<SubscribeBean> list = ApiConfig.gson.fromJson(response.getString("subscriptionList"), type);
            // A JSON null for subscriptionList makes Gson return null. The code then uses an empty
            // list, so only the local entries, if any, are passed on.
            if (null==list) list = new ArrayList<SubscribeBean>();
            ArrayList<SubscribeBean> weMedias = new ArrayList<>();
            for (int i=0;i<list.size();i++){
                SubscribeBean subscribeBean = new SubscribeBean();
                // mediaId and timestamp arrive as strings. A null or non-numeric value throws
                // NumberFormatException, which the catch below does not list, so the exception
                // leaves onSuccess.
                subscribeBean.setWeMediaSid(Long.parseLong(list.get(i).getMediaId()));
                subscribeBean.setLastViewTime(Long.parseLong(list.get(i).getTimestamp()));
                weMedias.add(subscribeBean);
            }
            // append the locally kept subscriptions to the server list
            if (null!=localSubscriptions && localSubscriptions.size()>0){
                Set<Map.Entry<String, SubscribeBean>> tmpEntry = localSubscriptions.entrySet();
                for (Map.Entry<String, SubscribeBean> entry:tmpEntry){
                    // Entries are not de-duplicated. If the server returns sids 5 and 7 and the
                    // map also holds 5, the list passed on is 5, 7, 5.
                    weMedias.add(entry.getValue());
                }
            }
            presenter.loadSubscriptionList(weMedias);
        } catch (JSONException | JsonParseException e) {
            e.printStackTrace();
            presenter.view.showSubscriptionList(null);
        }
    }

    @Override
    public void onFailure(ErrorResponeBean error) {
        presenter.view.showSubscriptionList(null);
    }
}
