/*
 * Presenter for a news page backed by a local cache. fetchNews calls the same
 * loadRecommendedChannels as ChannelNewsPresenter, but its NewsListCallback reads a "set" field
 * and shows either the items or an error. showCachedNews and cacheNews read and write the cache
 * with the same -5 argument.
 */
package com.telrotra.module.main.presenter;

import android.content.Context;
import android.os.Handler;

import com.telrotra.common.application.MyApplication;
import com.telrotra.common.util.NewsConverter;
import com.telrotra.module.main.bean.NewBean;
import com.telrotra.module.main.model.ChannelModel;
import com.telrotra.module.main.model.MainModel;
import com.telrotra.module.main.view.news.callback.NewsPageView;

import java.util.List;

public class NewsCachePresenter {
    NewsPageView view;
    private ChannelModel model;
    private Context context;
    private Handler handler = new Handler();

    public NewsCachePresenter(NewsPageView view) {
        this.view = view;
        this.model = new MainModel();
        this.context = MyApplication.getInstance();
    }

    public void fetchNews() {
        this.model.loadRecommendedChannels(new NewsListCallback(this));
    }

    /**
     * Cached items get the same normalizeList step as network items. They go to showNews, a
     * different view method from showNewsList, which the network path uses.
     */
    public void showCachedNews() {
        List<NewBean> list = this.model.getCachedNews(this.context, -5);
        NewsConverter.normalizeList(list);
        this.view.showNews(list);
    }

    public void cacheNews(List<NewBean> list) {
        this.model.saveNewsList(this.context, list, -5);
    }
}
