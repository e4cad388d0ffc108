/*
 * Connects a LiveView to the discover repository for the live tab. loadLiveLists and loadMoreLive
 * each start a repository request with a callback bound to this presenter. That callback reads the
 * package-private view field to deliver results, and detachView clears the field. loadCachedLive
 * and saveLiveCache read and write the list through the application instance, serializing it with
 * the shared ApiConfig.gson.
 */
package com.telrotra.module.discover.presenter;

import android.os.Handler;

import com.telrotra.common.application.MyApplication;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.CacheUtil;
import com.telrotra.module.discover.bean.DiscoverLiveRequestBean;
import com.telrotra.module.discover.model.DiscoverModel;
import com.telrotra.module.discover.model.DiscoverRepository;
import com.telrotra.module.discover.view.discoverlist.contract.LiveView;

/**
 * p层
 */

public class DiscoverLivePresenter {
    LiveView view;
    private DiscoverRepository repository;

    public DiscoverLivePresenter(LiveView view) {
        this.view = view;
        this.repository = new DiscoverModel();
    }

    private Handler handler = new Handler();

    public void detachView() {
        this.view = null;
    }

    public void loadLiveLists(String markDate){
        repository.getLiveLists(markDate, new DiscoverLiveCallback(this));
    }


    public DiscoverLiveRequestBean loadCachedLive() {
        return repository.getLiveCache(MyApplication.getInstance());
    }

    public void saveLiveCache(DiscoverLiveRequestBean requestBean) {
        CacheUtil.saveLiveCache(MyApplication.getInstance(), ApiConfig.gson.toJson(requestBean));
    }

    /**
     * Results reach view.onLiveMoreResult through DiscoverMoreLiveCallback.
     */
    public void loadMoreLive() {
        repository.getMoreLiveLists(new DiscoverMoreLiveCallback(this));
    }
}
