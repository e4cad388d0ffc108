/*
 * Presenter for the recommended channel page. fetchChannelNews starts a network load whose result
 * ChannelNewsCallback delivers to the view. The other methods read, write and alter the local news
 * cache through the model, always passing the argument -5.
 */
package com.telrotra.module.main.presenter;

import android.content.Context;
import android.os.Handler;

import com.telrotra.common.application.MyApplication;
import com.telrotra.common.util.NewsConverter;
import com.telrotra.module.main.bean.NewBean;
import com.telrotra.module.main.model.ChannelModel;
import com.telrotra.module.main.model.MainModel;
import com.telrotra.module.main.view.news.callback.RecommendView;

import java.util.List;

public class ChannelNewsPresenter {
    /**
     * Package-private so the callbacks in this package can call the view directly.
     */
    RecommendView view;
    private ChannelModel model;
    private Context context;
    private Handler handler = new Handler();

    public ChannelNewsPresenter(RecommendView view) {
        this.view = view;
        this.model = new MainModel();
        this.context = MyApplication.getInstance();
    }

    public void fetchChannelNews() {
        this.model.loadRecommendedChannels(new ChannelNewsCallback(this));
    }

    public void showCachedChannelNews() {
        // Cached items go through the same normalizeList step as network items before they reach
        // the view.
        List<NewBean> list = this.model.getCachedNews(this.context, -5);
        NewsConverter.normalizeList(list);
        this.view.onRecommendLoaded(list);
    }

    public void cacheChannelNews(List<NewBean> list) {
        this.model.saveNewsList(this.context, list, -5);
    }

    /**
     * The position goes to saveNewsPage with the same -5 argument; the model decides what that
     * does to the cached page.
     */
    public void removeCachedNews(int position) {
        this.model.saveNewsPage(this.context, position, -5);
    }
}
