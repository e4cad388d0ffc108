/*
 * Runs keyword news searches through the channel model, using NewsListCallback3 for a first page
 * and MoreNewsCallback for later ones. Both write to the package-visible view. The two methods
 * make the same model call and differ only in the callback.
 */
package com.telrotra.module.main.presenter;

import android.content.Context;
import android.os.Handler;

import com.telrotra.module.main.model.ChannelModel;
import com.telrotra.module.main.model.MainModel;
import com.telrotra.module.main.view.news.callback.NewsTabView;

public class NewsListPresenter2 {

    NewsTabView view;
    private Context context;
    private ChannelModel model;
    private Handler handler = new Handler();

    public NewsListPresenter2(NewsTabView view, Context context) {
        this.view = view;
        this.model = new MainModel();
        this.context = context;
    }

    public void loadNews(String keyword, int pageIndex) {
        model.loadChannelByName(new NewsListCallback3(this), keyword, pageIndex);
    }

    public void loadMoreNews(String keyword, int pageIndex) {
        model.loadChannelByName(new MoreNewsCallback(this), keyword, pageIndex);
    }
}
