/*
 * Coordinates subscription sync through SubscriptionModel2. fetchSubscriptions loads the server's
 * list, and LocalSubscriptionCallback turns it into local beans. Those beans go into
 * syncSubscriptions, which stamps and saves them. SyncMediaCallback then reports the synced media
 * to the view. loadSubscriptions and subscribe are separate requests whose callbacks answer
 * through the same view interface.
 */
package com.telrotra.module.main.presenter;

import android.content.Context;
import android.os.Handler;

import com.telrotra.common.application.MyApplication;
import com.telrotra.common.bean.SubscribeLocalDBBean;
import com.telrotra.common.util.CacheUtil;
import com.telrotra.module.main.bean.SubscribeBean;
import com.telrotra.module.main.model.SubscriptionModel2;

import java.util.List;

public class LocalSubscribePresenter {
    LocalSubscribeView view;
    private SubscriptionModel2 model;

    private Handler handler = new Handler();

    private Context context;

    public LocalSubscribePresenter(LocalSubscribeView view, Context context) {
        this.view = view;
        this.model = new SubscriptionModel2();
        this.context = context;
    }

    public void syncSubscriptions(List<SubscribeLocalDBBean> subList) {
        // Every bean gets the time of the last successful sync, which SyncMediaCallback saves as
        // now. So all items sent in one sync carry the previous sync's time.
        long lastSyncTime = CacheUtil.getSyncTime(MyApplication.getInstance());
        for (int i = 0; i < subList.size(); i++) {
            subList.get(i).setLastViewTime(lastSyncTime);
        }
        model.saveSubscriptions(subList, new SyncMediaCallback(this));
    }

    public void loadSubscriptions() {
        model.loadAllSubscriptions(new MediaListCallback2(this));
    }

    public void fetchSubscriptions(int pageOffset) {
        model.loadLocalSubscriptions(pageOffset, new LocalSubscriptionCallback(this));
    }

    public void subscribe(long mediaSid, String type) {
        model.syncSubscription(mediaSid, type, new SubscribeCallback(this, mediaSid));
    }

    /**
     * Each callback answer reaches one of these methods, with null standing for failure.
     */
    public interface LocalSubscribeView {
        void onMediaLoaded(List<SubscribeLocalDBBean> subscribeBeans);

        void onSynced(List<SubscribeLocalDBBean> subscribeBeans);

        void onSubscribed(SubscribeBean subscribeBean);

    }

}
