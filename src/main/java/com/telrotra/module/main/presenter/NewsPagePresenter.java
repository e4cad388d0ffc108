/*
 * Loads one news channel's list. refreshNews fetches the latest page, loadMoreNews fetches a
 * further page tied to a snapshot number, and showCachedNews rebuilds the view from the model's
 * local cache. The model, view and context are package-visible so the refresh and load-more
 * callbacks can read and write the cache through them.
 */
package com.telrotra.module.main.presenter;

import android.content.Context;
import android.os.Handler;

import com.telrotra.common.application.MyApplication;
import com.telrotra.common.util.NewsConverter;
import com.telrotra.module.main.bean.NewBean;
import com.telrotra.module.main.model.ChannelModel;
import com.telrotra.module.main.model.MainModel;
import com.telrotra.module.main.view.news.callback.NewsView;

import java.util.List;

public class NewsPagePresenter {

    com.telrotra.module.main.view.news.callback.NewsView view;
    ChannelModel model;
    Context context;
    private Handler handler = new Handler();

    public NewsPagePresenter(NewsView view) {
        this.view = view;
        this.model = new MainModel();
        // Uses the application context, so the cache calls do not depend on the view's context.
        context = MyApplication.getInstance();
    }

    public void refreshNews(int channelId) {
        model.loadChannelPage(new RefreshNewsCallback(this, channelId), channelId);
    }

    public void loadMoreNews(int channelId, int page, long snapShot) {
        model.loadNewsPageByTime(new LoadMoreNewsCallback(this, channelId), channelId, page, snapShot);
    }


    public void showCachedNews(int channelId) {
        List<NewBean> newsList = model.getCachedNews(context, channelId);
        NewsConverter.normalizeList(newsList);
        this.view.onCachedNewsLoaded(newsList);
        // The stored timestamp becomes the view's request time; RefreshNewsCallback later compares
        // the server's snapshot number with this same stored value.
        long snapShot = model.getNewsTimestamp(context, channelId);
        this.view.setRequestTime(snapShot);
        // The cached item count goes to the view as its page value.
        this.view.setPage(model.getNewsCount(context, channelId));
    }

    public void saveNews(List<NewBean> newsList, int channelId) {
        model.saveNewsList(context, newsList, channelId);
    }
}
