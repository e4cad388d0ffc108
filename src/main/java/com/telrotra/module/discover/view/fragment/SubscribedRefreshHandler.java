/*
 * Reloads the subscribed feed on pull-down. For a logged-in user it sets refreshing, so that
 * onSubscriptionIdsLoaded keeps the current header, and requests the subscription ids again.
 * Otherwise it reads the local table again and requests subscribed news directly.
 */
package com.telrotra.module.discover.view.fragment;

import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.bean.SubscribeLocalDBBean;
import com.telrotra.common.db.SubscribeLocalDao;

import java.util.List;

class SubscribedRefreshHandler extends PtrDefaultHandler {

    final DiscoverFragment2 owner;

    SubscribedRefreshHandler(DiscoverFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if(owner.isLoggedIn()){
            owner.refreshing = true;
            owner.presenter.loadSubscriptionIds(owner.getUserId());
        }else {
            SubscribeLocalDao dao = new SubscribeLocalDao(MyApplication.getInstance());
            List<SubscribeLocalDBBean> subscriptions = dao.queryAll();
            owner.presenter.loadSubscribedNews(subscriptions);
        }
    }
}
