/*
 * Presenter for searching media and subscribing from the discover screen. Each method starts one
 * DiscoverRepository request with a fresh callback that reports back to the view. search and
 * searchMore differ only in that callback, which sends results to the view's refresh or load-more
 * method.
 */
package com.telrotra.module.main.presenter;

import android.content.Context;
import android.os.Handler;

import com.telrotra.common.bean.SubscribeLocalDBBean;
import com.telrotra.module.discover.model.DiscoverModel;
import com.telrotra.module.discover.model.DiscoverRepository;
import com.telrotra.module.main.view.news.callback.SubscribeLocalView;

public class DiscoverSubscribePresenter {
    SubscribeLocalView view;
    private DiscoverRepository model;
    private Context context;
    private Handler handler = new Handler();

    public DiscoverSubscribePresenter(SubscribeLocalView view, Context context) {
        this.view = view;
        this.model = new DiscoverModel();
        this.context = context;
    }

    public void search(String keyword, int page) {
        this.model.searchMediaList(new SearchMediaCallback(this), keyword, page);
    }

    public void searchMore(String keyword, int page) {
        this.model.searchMediaList(new SearchMediaMoreCallback(this), keyword, page);
    }

    /**
     * The bean and position travel inside AddSubscriptionCallback, so the view can update that row
     * once the server replies.
     */
    public void subscribe(int position, SubscribeLocalDBBean bean, String source) {
        long weMediaSid = bean.getWeMediaSid();
        this.model.addSubscription(weMediaSid, source, new AddSubscriptionCallback(this, bean, position));
    }

    public void loadSubscriptionIds(int id) {
        this.model.getSubscriptionId(id, new SubscriptionIdCallback(this));
    }
}
