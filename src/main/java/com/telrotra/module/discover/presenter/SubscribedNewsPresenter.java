/*
 * Drives the subscribed-news screen. It fetches the user's subscription list, news for those
 * subscriptions, and a general refresh and load-more feed. Each request goes through DiscoverModel
 * with a callback from this package, and the callback reports to the package-private view field.
 * loadSubscribedNews and loadSubscribedNewsPage both take the SubscribeLocalDBBean list that
 * onSubscriptionIdsLoaded delivers.
 */
package com.telrotra.module.discover.presenter;

import com.telrotra.common.bean.SubscribeLocalDBBean;
import com.telrotra.module.discover.model.DiscoverModel;
import com.telrotra.module.main.bean.NewBean;

import java.util.ArrayList;
import java.util.List;

public class SubscribedNewsPresenter {
    final SubscribedNewsView view;
    private DiscoverModel model;
    public SubscribedNewsPresenter(SubscribedNewsView view) {
        this.view = view;
        model = new DiscoverModel();
    }


    public interface SubscribedNewsView{
        void onSubscriptionIdsLoaded(List<SubscribeLocalDBBean> list);
        void onRefreshed(List<NewBean>  list);
        void onMoreLoaded(List<NewBean>  list);
        void onSubscribedNewsLoaded(List<NewBean>  list);
        void onSubscribedNewsPageLoaded(List<NewBean>  list);
    }

    public void loadSubscriptionIds(int userType) {
        model.getSubscriptionId(userType, new SubscribedIdsCallback(this));
    }

    public void refresh() {
        model.mediaNewsReFresh(new SubscribedRefreshCallback(this));
    }

    /**
     * Ids here are Integer, while the subscribed loaders use Long. Each shown item contributes its
     * WeMediaSid, in order.
     */
    public void loadMore(List<NewBean> list){
        List<Integer> parameNewsList = new ArrayList<Integer>();
        for(int i = 0 ;i < list.size();i++){
            parameNewsList.add(list.get(i).getWeMediaSid());
        }

        model.mediaNewsLoadMore(parameNewsList, new SubscribedLoadMoreCallback(this));
    }


    /**
     * A null list throws NullPointerException in the loop before any request is made. An empty
     * list sends an empty id list.
     */
    public void loadSubscribedNews(List<SubscribeLocalDBBean> list) {
        ArrayList<Long> subscriptionList = new ArrayList<Long>();
        for (SubscribeLocalDBBean subscribeLocalDBBean : list) {
            subscriptionList.add(subscribeLocalDBBean.getWeMediaSid());
        }
        // -1 takes the place of a page number. The first load and the paged load also differ in
        // which callback they use.
        model.subscribedMediaNews(subscriptionList, -1, new NewBeanListCallback(SubscribedNewsPresenter.this));
    }

    public void loadSubscribedNewsPage(List<SubscribeLocalDBBean> list, int page) {
        ArrayList<Long> subscriptionList = new ArrayList<Long>();
        for (SubscribeLocalDBBean subscribeLocalDBBean : list) {
            subscriptionList.add(subscribeLocalDBBean.getWeMediaSid());
        }
        model.subscribedMediaNews(subscriptionList, page, new NewBeanPageCallback(SubscribedNewsPresenter.this));
    }
}
