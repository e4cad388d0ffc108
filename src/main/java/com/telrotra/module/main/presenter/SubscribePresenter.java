/*
 * Drives the subscription screen through SubscriptionModel2, used here as a SubscribeLocalModel.
 * Each request gets its own callback, which reports to the view. fetchSubscriptions passes the
 * caller's cache map to SubscribeMergeCallback, which adds the map's values to the server list and
 * returns the result through onSubscriptionsLoaded.
 */
package com.telrotra.module.main.presenter;

import android.content.Context;
import android.os.Handler;

import com.telrotra.module.main.bean.SubscribeBean;
import com.telrotra.module.main.model.SubscribeLocalModel;
import com.telrotra.module.main.model.SubscriptionModel2;
import com.telrotra.module.main.view.news.callback.SubscribeView;

import java.util.List;
import java.util.Map;

public class SubscribePresenter {
    SubscribeView view;
    private SubscribeLocalModel model;

    private Handler handler = new Handler();

    private Context context;

    public SubscribePresenter(SubscribeView view, Context context) {
        this.view = view;
        this.model = new SubscriptionModel2();
        this.context = context;
    }


    public void loadSubscriptions() {
        model.loadAllSubscriptions(new SubscribeListCallback(this));
    }

    public void onSubscriptionsLoaded(List<SubscribeBean> subscribeBeans) {
        view.onSubscribesLoaded(subscribeBeans);
    }

    public void fetchSubscriptions(int pageOffset, Map<String, SubscribeBean> cacheMap) {
        model.loadLocalSubscriptions(pageOffset, new SubscribeMergeCallback(this, cacheMap));
    }

    /**
     * The callback keeps this same bean and returns it to the view on success, so the view knows
     * which item changed; on failure it returns null.
     */
    public void subscribe(final SubscribeBean bean, String type) {
        long wemediaSid = bean.getWeMediaSid();
        model.syncSubscription(wemediaSid, type, new SubscribeResultCallback2(this, bean));
    }

}
