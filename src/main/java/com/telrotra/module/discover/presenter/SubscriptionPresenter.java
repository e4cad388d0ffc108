/*
 * Drives the media subscription screen. It loads pages of subscribable media and the user's
 * current subscriptions, and sends subscribe requests. Each request goes through DiscoverModel
 * with a callback from this package, and the callback reports to the package-private view field.
 */
package com.telrotra.module.discover.presenter;

import com.telrotra.common.bean.SubscribeLocalDBBean;
import com.telrotra.module.discover.model.DiscoverModel;

import java.util.List;

public class SubscriptionPresenter {
    SubscriptionView view;
    private DiscoverModel model;
    public SubscriptionPresenter(SubscriptionView view) {
        this.view = view;
        model = new DiscoverModel();
    }

    public interface SubscriptionView{
        void onMediaListsLoaded(List<SubscribeLocalDBBean> list);
        void onMoreMediaListsLoaded(List<SubscribeLocalDBBean> list);
        void onSubscriptionIdsLoaded(List<SubscribeLocalDBBean> list);
        void onSubscribed(int position, SubscribeLocalDBBean subscribeLocalDBBean);
    }

    public void loadMediaLists() {
        model.getMediaLists(new MediaListsCallback(this));
    }

    public void loadMoreMediaLists(int readyNum) {
        model.getMoreMediaLists(readyNum, new MoreMediaListsCallback(this));
    }

    public void loadSubscriptionIds(int userType) {
        model.getSubscriptionId(userType, new SubscriptionIdCallback(this));
    }

    public void subscribe(int position, SubscribeLocalDBBean bean, long subscribe, String token){
        // The subscribe id is used twice: it is sent to the model with the token, and it is kept
        // in the callback as the id to log on success. Position and bean travel only in the
        // callback.
        model.addSubscription(subscribe, token, new AddSubscriptionCallback(this, position, bean, subscribe));
    }
}
