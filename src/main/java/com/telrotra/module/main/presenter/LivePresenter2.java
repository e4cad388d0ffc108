/*
 * Starts live channel searches through the live service, with a first-page callback for
 * loadLiveList and a further-page callback for loadMoreLive. Both callbacks write to the
 * package-visible view field. Nothing here tracks pages, so the caller passes the index on each
 * call.
 */
package com.telrotra.module.main.presenter;

import android.content.Context;
import android.os.Handler;

import com.telrotra.module.live.network.LiveService;
import com.telrotra.module.live.network.LiveServiceImpl;
import com.telrotra.module.main.view.news.callback.LiveListView;

public class LivePresenter2 {

    LiveListView view;
    private Context context;
    private LiveService model;
    private Handler handler = new Handler();

    public LivePresenter2(LiveListView view, Context context) {
        this.view = view;
        this.model = new LiveServiceImpl();
        this.context = context;
    }

    public void loadLiveList(String keyword, int page) {
        model.searchChannels(new LiveListCallback(this), keyword, page);
    }

    public void loadMoreLive(String keyword, final int pageIndex) {
        model.searchChannels(new LiveMoreCallback(this), keyword, pageIndex);
    }

}
