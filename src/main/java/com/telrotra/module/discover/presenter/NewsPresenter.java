/*
 * Drives the discover news feed. Each public method turns the caller's items into a list of media
 * ids and asks DiscoverRepository for news. It passes a callback from this package, and that
 * callback reads the package-private view field. Success goes to the matching NewsView method, and
 * failures go to onNewsError or onMoreNewsError with an empty list.
 */
package com.telrotra.module.discover.presenter;

import android.content.Context;

import com.telrotra.common.application.MyApplication;
import com.telrotra.module.discover.model.DiscoverModel;
import com.telrotra.module.discover.model.DiscoverRepository;
import com.telrotra.module.main.bean.NewBean;
import com.telrotra.module.main.bean.SubscribeBean;

import java.util.ArrayList;
import java.util.List;

public class NewsPresenter {
    final NewsView view;
    private Context context;
    private DiscoverRepository model;
    public NewsPresenter(NewsView view) {
        this.view = view;
        model = new DiscoverModel();
        context = MyApplication.getInstance();
    }

    public interface NewsView{
        void onNewsRefreshed(List<NewBean>  list);
        void onMoreNewsLoaded(List<NewBean>  list);
        void onSubscribedNewsLoaded(List<NewBean>  list);
        void onSubscribedNewsPageLoaded(List<NewBean>  list);
        void onNewsError(List<NewBean>  list);
        void onMoreNewsError(List<NewBean>  list);
    }

    public void refresh() {
        model.mediaNewsReFresh(new NewsRefreshCallback(NewsPresenter.this));
    }

    /**
     * Sends the WeMediaSid of each item already shown, in list order. For example, items with ids
     * 3 and 7 give [3, 7]. An empty list sends an empty id list.
     */
    public void loadMore(List<NewBean> list){
        List<Integer> parameNewsList = new ArrayList<Integer>();
        for(int i = 0 ;i < list.size();i++){
            parameNewsList.add(list.get(i).getWeMediaSid());
        }

        model.mediaNewsLoadMore(parameNewsList, new NewsLoadMoreCallback(NewsPresenter.this));
    }


    public void loadSubscribedNews(List<SubscribeBean> list) {
        ArrayList<Long> subscriptionList = new ArrayList<Long>();
        for (SubscribeBean subscribeBean : list) {
            subscriptionList.add(subscribeBean.getWeMediaSid());
        }
        // The first load passes -1 as the page and uses SubscribedNewsCallback, so its failures
        // reach onNewsError. The paged load uses onMoreNewsError instead.
        model.subscribedMediaNews(subscriptionList, -1, new SubscribedNewsCallback(NewsPresenter.this));
    }

    public void loadSubscribedNewsPage(List<SubscribeBean> list, int page) {
        ArrayList<Long> subscriptionList = new ArrayList<Long>();
        for (SubscribeBean subscribeBean : list) {
            subscriptionList.add(subscribeBean.getWeMediaSid());
        }
        model.subscribedMediaNews(subscriptionList, page, new SubscribedNewsPageCallback(NewsPresenter.this));
    }
}
