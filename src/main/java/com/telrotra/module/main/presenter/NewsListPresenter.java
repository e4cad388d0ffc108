/*
 * Routes news requests for a channel id to a MainModel and delivers the results to a NewsListView.
 * Each network load builds its own callback. loadFirstPage uses NewsFirstPageCallback,
 * loadPageWithSnapshot uses NewsPageCallback, which reports to showMoreNews, and loadMore uses
 * NewsRefreshCallback, which reports to showRefreshNews. Cache reads and saves go straight through
 * the model with the application context.
 */
package com.telrotra.module.main.presenter;

import android.content.Context;
import android.os.Handler;

import com.telrotra.common.application.MyApplication;
import com.telrotra.common.util.NewsConverter;
import com.telrotra.module.main.bean.NewBean;
import com.telrotra.module.main.model.ChannelModel;
import com.telrotra.module.main.model.MainModel;
import com.telrotra.module.main.view.news.callback.NewsListView;

import java.util.List;

public class NewsListPresenter {

    private ChannelModel model;
    private Context context;
    NewsListView view;
    private Handler mainHandler = new Handler();

    public NewsListPresenter(NewsListView view) {
        this.view = view;
        this.model = new MainModel();
        // The application-wide instance serves as the context for cache reads and writes, so this
        // presenter keeps no reference to the view's own context.
        context = MyApplication.getInstance();
    }

    public void loadFirstPage(int id) {
        model.loadChannelsByType(new NewsFirstPageCallback(this), id);
    }

    public void loadPageWithSnapshot(int id, int flag, long snapShotNumber) {
        model.loadNewsByTime(new NewsPageCallback(this), id, flag, snapShotNumber);
    }

    /**
     * Runs synchronously on the caller's thread. The list shown is the same object that was given
     * to NewsConverter.normalizeList.
     */
    public void loadCachedNews(int id) {
        List<NewBean> cachedNews = model.getCachedNews(context, id);
        NewsConverter.normalizeList(cachedNews);
        view.showCachedNews(cachedNews);
    }

    public void cacheNews(List<NewBean> news, int channelId) {
        model.saveNewsList(context, news, channelId);
    }

    public void loadMore(int id, long snapShot, int flags, int index) {
        model.loadNewsPage(id, snapShot, flags, index, new NewsRefreshCallback(this));
    }
}
