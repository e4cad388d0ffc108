/*
 * Asks the presenter for the next page of subscribed news, using the sid of the last listed item
 * as the point to continue from.
 */
package com.telrotra.module.discover.view.fragment;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.bean.SubscribeLocalDBBean;
import com.telrotra.common.db.SubscribeLocalDao;

import java.util.List;

class SubscribedLoadMoreListener implements OnLoadMoreListener {

    final DiscoverFragment2 owner;

    SubscribedLoadMoreListener(DiscoverFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void loadMore() {
        if(owner.isLoggedIn()){
            // Logged-in users page with localSubscriptions from onSubscriptionIdsLoaded, others
            // with the local table read again. An empty subscribedNews makes get(-1) throw
            // IndexOutOfBoundsException.
            owner.presenter.loadSubscribedNewsPage(owner.localSubscriptions, owner.subscribedNews.get(owner.subscribedNews.size() - 1).getSid());
        }else {
            SubscribeLocalDao dao = new SubscribeLocalDao(MyApplication.getInstance());
            List<SubscribeLocalDBBean> subscriptions = dao.queryAll();
            owner.presenter.loadSubscribedNewsPage(subscriptions, owner.subscribedNews.get(owner.subscribedNews.size() - 1).getSid());
        }
    }
}
